/*
 * Shows a two-column staggered feed of video items filtered by a category chosen in a tab bar,
 * with pull-to-refresh and load-more paging. A tab change stores a server type code and triggers a
 * refresh. Refresh and load-more both call getDatalist, which requests a page at offset start with
 * size length. The shared httpCallback then either replaces or appends the list and advances
 * start. Separately, resetUi restores a saved list and scroll position from JSON through a handler
 * message.
 */
package com.prinovik.guangguang.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.adapter.DataAdapter;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.SpacesItemDecoration;
import com.prinovik.guangguang.utils.WeakHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFindLayout extends LinearLayout {

    @BindView(R.id.search_tab)
    SearchTablayout searchTab;
    @BindView(R.id.srl_page)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Handed to the adapter at setup; a first-page response replaces this field with the response
     * list and passes that list to the adapter.
     */
    List<OriginData> originDataList = new ArrayList<>();
    private Context context;
    private DataAdapter adapter;
    /**
     * Paging offset for the next request. It is reset to 0 on refresh and advanced by length only
     * after a successful response.
     */
    private int start = 0;
    private int length = 10;
    /**
     * The initial code 9 is the same one tab position 7 selects, and it is what the first
     * automatic refresh requests.
     */
    private int type = 9;

    /**
     * Handles only what == 0 messages, whose obj is JSON for an OriginListDataInfo. It swaps the
     * adapter data and jumps to the stored position. Paging state is not touched, so start keeps
     * its previous value.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                String json = (String) msg.obj;
                OriginListDataInfo originListDataInfo = new Gson().fromJson(json, OriginListDataInfo.class);
                adapter.refreshData(originListDataInfo.getOriginDataList());
                mRecyclerView.scrollToPosition(originListDataInfo.getPosition());
            }
            return false;
        }
    });

    /**
     * Data is passed as a message rather than applied directly, so parsing and adapter changes run
     * in the handler callback.
     */
    public void resetUi(String json) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = json;
        mWeakHandler.sendMessage(msg);
    }


    public SearchFindLayout(Context context) {
        super(context);
    }

    /**
     * The layout must be inflated into this view before binding, because the bound fields are
     * looked up inside it; initView needs those fields set.
     */
    public SearchFindLayout(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_search_find, this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化view事件的回调
     */
    protected void initView() {

        // Maps tab positions to server type codes, e.g. position 2 gives type 4. An unmatched
        // position keeps the previous type. autoRefresh then reloads from offset 0.
        searchTab.setListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 7;
                        break;
                    case 2:
                        type = 4;
                        break;
                    case 3:
                        type = 6;
                        break;
                    case 4:
                        type = 5;
                        break;
                    case 5:
                        type = 3;
                        break;
                    case 6:
                        type = 8;
                        break;
                    case 7:
                        type = 9;
                        break;
                    case 8:
                        type = 10;
                        break;
                }
                smartRefresh.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter = new DataAdapter(this, this.getContext(), originDataList);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Padding and item decoration both use 8 px, spacing the grid both at its edges and
        // between cells.
        mRecyclerView.setPadding(8, 8, 8, 8);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this.getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this.getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e("smartRefresh:", "onLoadMore");
                // The footer and header animations are closed after a fixed 1000 ms, independent
                // of when the network reply arrives.
                smartRefresh.finishLoadMore(1000);
                getDatalist(false, type);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e("smartRefresh:", "onRefresh");
                smartRefresh.finishRefresh(1000);
                getDatalist(true, type);

            }
        });
        smartRefresh.autoRefresh();
    }

    public int getType() {
        return type;
    }

    public void scrollToPostion(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * With isRefresh false, the current offset is used. After two successful pages, start is 20,
     * so the request asks for items 20 to 29.
     */
    public void getDatalist(boolean isRefresh, int type) {
        if (isRefresh) {
            start = 0;
        }
        HttpRequest.getVideoList(start, length, type, httpCallback);

    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String requestUrl, Object jsonObject) {
            if (requestUrl.equals("/api-video/video-anon/storeinfos")) {
                Log.e("smartRefresh: ", "重新加载网络数据..." + originDataList.size());
                // An offset of 0 means this reply is the first page, so the list is replaced;
                // otherwise the items are appended. A failed request leaves start unchanged, so
                // the next load-more retries the same offset.
                if (start == 0) {
                    originDataList = (List<OriginData>) jsonObject;
                    adapter.refreshData(originDataList);
                } else {
                    originDataList.addAll((List<OriginData>) jsonObject);
                    adapter.loadMore((List<OriginData>) jsonObject);
                }
                Log.e("smartRefresh: ", "加载网络数据... " + originDataList.size());
                start = start + length;

            }
        }

        @Override
        public void onNetFailed(String requestUrl, Object message) {
            if (requestUrl.equals("/api-video/video-anon/storeinfos")) {

            }
        }

    };
}
