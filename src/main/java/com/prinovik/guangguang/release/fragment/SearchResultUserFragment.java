/*
 * Shows users found for a keyword and search type in a paged list, filling a UserItemAdapter from
 * each response's user list. initView reads the arguments, sets up the empty view and refresh
 * listeners, and loads the first page. loadData(boolean) sends one search for length items at
 * offset start, and httpCallback replaces the list when start is 0 or appends otherwise, then
 * moves start on by length. changeKeywords, through the layout's auto refresh, and
 * setUserVisibleHint both start a fresh first-page load.
 */
package com.prinovik.guangguang.release.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.fragment.BaseFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.LatestCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.adapter.UserItemAdapter;
import com.prinovik.guangguang.release.bean.response.SearchResultResp;
import com.prinovik.guangguang.release.widget.MyEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultUserFragment extends BaseFragment {
    //参数中搜索类型和关键词的键
    private static final String SEARCH_TYPE = "type";
    private static final String SEARCH_DATA = "data";
    @BindView(R.id.srl_page)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Passed unchanged into each search request.
     */
    int type;
    //记录当前加载的起始位置
    private int start = 0;
    //记录现在每页条数
    private int length = 10;
    //记录刷新次数，用于丢弃刷新前发出的请求结果
    private int refreshes = 0;
    private View view;
    //适配器
    UserItemAdapter adapter;
    //记录关键词
    String keywords;

    SearchResultResp resultResp;
    /**
     * Starts empty and is given to the adapter; a refresh points it at the response's user list,
     * to which later pages are appended.
     */
    List<OriginData> list = new ArrayList<>();




    /**
     * 创建用户搜索结果页
     *
     * @param type  搜索类型
     * @param datas 搜索关键词
     * @return 新的SearchResultUserFragment实例
     */
    public static SearchResultUserFragment newInstance(int type, String datas) {
        SearchResultUserFragment fragment = new SearchResultUserFragment();
        Bundle args = new Bundle();
        args.putInt(SEARCH_TYPE, type);
        args.putString(SEARCH_DATA, datas);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView() {
        // Relies on the Bundle that newInstance sets; a fragment created any other way has no
        // arguments here.
        type = getArguments().getInt(SEARCH_TYPE);
        keywords = getArguments().getString(SEARCH_DATA);
        adapter = new UserItemAdapter(list, getContext(), listView);
        listView.setAdapter(adapter);
        //设置空数据背景
        MyEmptyView view = new MyEmptyView(getContext(), 4);
        view.setVisibility(View.GONE);
        //把空视图加到列表的父布局中
        ((ViewGroup) listView.getParent()).addView(view);
        listView.setEmptyView(view);
        //开启自动加载更多、上拉加载和下拉刷新
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        //设置头部和底部加载样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        // Both handlers set the adapter's search words before loading and end their animation
        // after 500 ms whatever the request does; load-more keeps start, refresh resets it to 0.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                adapter.setSearchWords(keywords);
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                adapter.setSearchWords(keywords);
                refreshLayout.finishRefresh(500);
                loadData(true);
            }
        });

        adapter.setSearchWords(keywords);
        // First page on view creation, with the keywords from the arguments.
        loadData(true);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment stops being visible to the user, the first page is requested
        // again and start goes back to 0. The hint can arrive before initView, with no keywords
        // or adapter yet; nothing is loaded then.
        if (!isVisibleToUser && adapter != null) {
            loadData(true);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A refresh resets the offset and bumps refreshes, then both are frozen for current().
     * Example: two load-mores sent at 10; the first accepted moves start to 20, so the second no
     * longer matches and is dropped.
     */
    private void loadData(boolean isFresh) {
        if (isFresh) {
            start = 0;
            refreshes++;
        }
        final int from = start, round = refreshes;
        HttpRequest.search(type, keywords, start, length, new LatestCallback(httpCallback) {
            // A page asked for before the latest refresh, or one whose offset has already
            // been filled, is dropped.
            @Override
            protected boolean current() {
                return round == refreshes && from == start;
            }
        });
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String url, Object result) {
            resultResp = (SearchResultResp) result;
            // start == 0 marks a refresh result (loadData passes on only the answer to the latest
            // request for the current offset). list then refers to the response's own user list,
            // and later pages are appended to it.
            if (start == 0) {
                list = resultResp.getUsers();
                adapter.refreshData(resultResp.getUsers());
                }else {
                list.addAll(resultResp.getUsers());
                adapter.loadMore(resultResp.getUsers());
            }
            // Advances one page per accepted answer, empty or not, so after a refresh start is 10.
            start += length;

        }

        @Override
        public void onNetFailed(String url, Object result) {

        }
    };

    /**
     * Stores the new keywords and triggers the layout's automatic refresh, whose onRefresh reloads
     * from offset 0; refreshLayout must already be bound.
     */
    public void changeKeywords(String keywords) {
        this.keywords=keywords;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The base class's no-argument hook is empty here; loading goes through loadData(boolean).
     */
    @Override
    protected void loadData() {

    }


}
