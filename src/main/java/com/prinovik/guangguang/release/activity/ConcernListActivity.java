/*
 * Shows one user's follow relations in pages of ten: the users they follow (type 0) or their
 * followers (type 1), both read from the launching intent. initViews wires the adapter, the
 * pull-to-refresh layout and an empty view, then asks for the first page. loadData requests ten
 * rows from offset start, and the shared httpCallback either replaces or extends list and then
 * moves start on by ten. Refresh and load-more share the one start cursor, so its value decides
 * whether an answer replaces or appends rows.
 */
package com.prinovik.guangguang.release.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.LatestCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.adapter.ConcernAdapter;
import com.prinovik.guangguang.release.bean.response.FollowResp;
import com.prinovik.guangguang.release.widget.MyEmptyView;
import com.prinovik.guangguang.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ConcernListActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    ConcernAdapter concernAdapter;
    //0：关注 1：粉丝
    int type;
    /**
     * Whose relations are listed; 0 when the intent carries no user_id.
     */
    int user_id;
    MyEmptyView myEmptyView;
    /**
     * Rows shown by concernAdapter and indexed by tap position; a refresh replaces this reference
     * with the response list rather than copying into it.
     */
    List<FollowResp> list = new ArrayList<>();
    /**
     * Offset of the next page to request: reset to 0 by a refresh and raised by 10 after each
     * successful answer, so after two pages it is 20.
     */
    private int start;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_concern_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        user_id = getIntent().getIntExtra("user_id", 0);
        type = getIntent().getIntExtra("type", 0);
        concernAdapter = new ConcernAdapter(list, this);
        listView.setAdapter(concernAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, so list and the adapter must hold the same rows
                // in the same order; the tapped row's user id opens that user's profile.
                int userId = list.get(position).getUser().getId();
                OtherUserInfoActivity.startToOtherUser(ConcernListActivity.this, userId);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableLoadMore(true);//开启上拉加载
        refreshLayout.setEnableRefresh(true);//开启下拉刷新

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes after 500 ms whatever the request does, so a slow or failed
                // request does not keep it showing.
                refreshLayout.finishLoadMore(500);
                loadData(false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                loadData(true);

            }
        });
        // Title and empty view depend on the list kind and on whether user_id is the signed-in
        // user; for example, type 1 with another user's id gives the plain followers title and
        // empty view variant 3.
        if (type == 0) {
            if (user_id == AppData.getInstance().getUser().getId()) {
                title.setText("我的关注");
                myEmptyView = new MyEmptyView(this, 0);
            } else {
                title.setText("关注");
                myEmptyView = new MyEmptyView(this, 1);
            }
        } else if (type == 1) {
            if (user_id == AppData.getInstance().getUser().getId()) {
                title.setText("我的粉丝");
                myEmptyView = new MyEmptyView(this, 2);
            } else {
                title.setText("粉丝");
                myEmptyView = new MyEmptyView(this, 3);
            }

        }

        // Only the type 0 and type 1 branches create myEmptyView, so type must be one of them
        // here. The view starts hidden and is added to the list's parent because
        // ListView.setEmptyView only toggles the visibility of a view that is already in the
        // layout.
        myEmptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(myEmptyView);
        listView.setEmptyView(myEmptyView);
        // The first load goes through the refresh path, so start is 0 and the answer replaces
        // list.
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        // Load-more keeps start as the last success left it; a failed page leaves start unchanged,
        // so the next pull asks for the same offset again.
        if (isRefresh) start = 0;
        // Captured so current() can compare the offset asked for with the live cursor: a refresh
        // asks at 0, its answer moves start to 10, and a second answer for 0 then fails the check.
        final int offset = start;
        HttpRequest.followFansList(type, user_id, start, 10, new LatestCallback(httpCallback) {
            // Only the answer for the offset the list is at counts. One for an offset it has
            // left (a refresh restarted it, or another answer for it came first) is dropped.
            @Override
            protected boolean current() {
                return offset == start;
            }
        });
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String msg, Object absBase) {
            // Stale answers are filtered before this point, so start still equals this page's
            // offset; 0 means a first page, which replaces all rows.
            if (start == 0) {
                list.clear();
                // list now refers to the response list itself, so later load-more pages are
                // appended into it.
                list = (List<FollowResp>) absBase;
                concernAdapter.refreshData(list);
                LogUtils.d("myurl:===============================size:", "" + list.size());
            } else {
                list.addAll((List<FollowResp>) absBase);
                concernAdapter.loadMore((List<FollowResp>) absBase);
            }
            // Advances by the page size even when fewer than 10 rows came back.
            start += 10;
        }

        @Override
        public void onNetFailed(String msg, Object absBase) {

        }
    };

    @OnClick({R.id.back_icon, R.id.title})
    public void onViewClicked(View view) {
        // Only back closes the screen; a tap on the title is bound but does nothing.
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.title:
                break;
        }
    }
}
