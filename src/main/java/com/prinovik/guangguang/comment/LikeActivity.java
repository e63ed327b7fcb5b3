/*
 * Shows a paged list of digg records from HttpRequest.getMyDiggs, reusing the activity_comment
 * layout, InfoAdapter and ConvertBean rows from the comment screen. Paging matches
 * CommentActivity: 20 rows on create, load-more with the current size as offset, and refresh
 * clearing the list first. Each getData call also posts a digg-read request before fetching. Rows
 * have no click handler, and every row gets the same fixed info text.
 */
package com.prinovik.guangguang.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.comment.adapter.InfoAdapter;
import com.prinovik.guangguang.comment.bean.ConvertBean;
import com.prinovik.guangguang.comment.bean.DiggsBean;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LikeActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Rows shared with the adapter; each add or clear is followed by a notify call.
     */
    private ArrayList<ConvertBean> mList = new ArrayList<>();

    InfoAdapter adapter;

    @Override
    protected int getLayoutId() {
        // The shared layout must contain the back_img, title, recyclerview and smartrefresh ids
        // bound here.
        return R.layout.activity_comment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tvTitle.setText("赞");
        adapter = new InfoAdapter(recyclerView, mList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        configrefresh();
        getData(0, 20);
    }

    private void configrefresh() {
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishLoadMore(1000);
                // The row count is the offset, so with 40 rows loaded the next page starts at 40.
                getData(mList.size(), 20);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishRefresh(1000);
                // Cleared before the call so the request starts at offset 0; the rows go with it.
                mList.clear();
                adapter.notifyDataSetChanged();
                getData(mList.size(), 20);
            }
        });
    }

    public void getData(int offset, int limit) {
        //点赞已读
        HttpRequest.postDiggRead(new HttpCallback() {

            @Override
            public void onNetSucceed(String msg, Object result) {

            }

            @Override
            public void onNetFailed(String msg, Object result) {

            }
        });
        HttpRequest.getMyDiggs(offset, limit, new HttpCallback() {

            @Override
            public void onNetSucceed(String msg, Object result) {
                DiggsBean diggsBean = (DiggsBean) result;
                List<DiggsBean.DataBean> data = diggsBean.getData();
                // Both a null and an empty page are skipped, so the redraw runs only when rows
                // were added.
                if (data != null && data.size() > 0) {

                    for (DiggsBean.DataBean bean : data) {
                        ConvertBean convertBean = new ConvertBean();
                        // Without a user, the row keeps no avatar, nickname or read state; the
                        // read state is copied only when the user is present.
                        if (bean.getUser() != null) {
                            convertBean.setAvatarurl(bean.getUser().getHeadImgUrl());
                            convertBean.setNickname(bean.getUser().getNickname());
                            convertBean.setIsread(bean.getDigg().getIsread());
                        }
                        // The same fixed text goes on every row.
                        convertBean.setInfo("赞了你的作品");
                        convertBean.setTimestamp(bean.getDateTime());
                        if (bean.getVideo() != null) {
                            // Only the origin cover is used, with no dynamic-cover fallback as in
                            // the comment list; a missing video leaves the cover unset.
                            convertBean.setCover(bean.getVideo().getOriginCover());
                        }
                        mList.add(convertBean);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNetFailed(String msg, Object result) {
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
