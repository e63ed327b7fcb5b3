/*
 * Paged list of one user's items in a two-column staggered grid with pull-to-refresh and
 * load-more. newInstance stores the list type and user id as arguments; onCreateView inflates the
 * layout, binds the views and calls initView, which reads the arguments back, picks the adapter
 * for the type and starts an automatic refresh. Refresh and load-more both go through getDatalist,
 * which asks for length items from offset start, and the shared httpCallback either replaces the
 * list (start 0) or appends to it, then moves start forward by length. startRefresh swaps the user
 * id and reloads from the top.
 */
package com.prinovik.guangguang.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.adapter.DataAdapter2;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OtherUserFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and initView.
     */
    private static final String TYPE = "type";
    private static final String USER_ID = "user_id";
    /**
     * 列表
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_page)
    SmartRefreshLayout smartRefresh;

    private DataAdapter2 adapter;
    /**
     * List handed to the adapter; the success callback replaces it on a refresh and appends to it
     * on load-more.
     */
    List<OriginData> originDataList = new ArrayList<>();
    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    //请求数据
    private int start = 0;
    /**
     * Page size: each request asks for 10 items beginning at start.
     */
    private int length = 10;
    /**
     * 0 lists works, 1 likes, 2 comments; decides which endpoint path the adapter is built with.
     */
    private int type = 0;
    private int user_id;
    private View view;

    /**
     * Shared by every request, so the branch taken depends on start when the reply arrives: with
     * start 0 the reply replaces the list and sets the empty view, otherwise it is appended.
     * Either way start then grows by length, e.g. 0 to 10 after the first page and 10 to 20 after
     * the next.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String url, Object result) {
            if (start == 0) {
                // The reply object is expected to be a List of OriginData; a refresh swaps in the
                // whole new list.
                originDataList = (List<OriginData>) result;
                Log.e("smartRefresh: ", "加载网络数据..." + originDataList.size());
                adapter.refreshData(originDataList);
                // The empty placeholder is hidden when the page has items and shown when it has
                // none.
                if (originDataList != null && originDataList.size() != 0) {
                    empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Load-more adds the page both to the local list and to the adapter.
                originDataList.addAll((List<OriginData>) result);
                adapter.loadMore((List<OriginData>) result);
            }
            Log.e("smartRefresh: ", "加载网络数据... " + originDataList.toString());
            start += length;
        }

        @Override
        public void onNetFailed(String url, Object msg) {
            url.equals("/api-video/video-anon/storeinfos");
        }
    };

    /**
     * 支持选择显示内容
     */
    public static OtherUserFragment newInstance(int type, int user_id) {
        // Type and id travel in the argument Bundle because arguments are restored when the system
        // recreates the fragment, unlike constructor parameters.
        OtherUserFragment workFragment = new OtherUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putInt(USER_ID, user_id);
        workFragment.setArguments(bundle);
        return workFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_user_zan_pinglun, container, false);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    protected void initView() {
        // getArguments() is set only for instances made by newInstance.
        type = getArguments().getInt(TYPE);
        user_id = getArguments().getInt(USER_ID);
        // A fresh list, shared with the adapter created below.
        originDataList = new ArrayList<OriginData>();
        switch (type) {
            case 0: //作品
                adapter = new DataAdapter2(getContext(), originDataList, "/api-video/video-anon/products", -1, 1);
                break;
            case 1: //赞
                adapter = new DataAdapter2(getContext(), originDataList, "/api-video/video-anon/user/diggs", -1, 1);
                break;
            case 2:
                adapter = new DataAdapter2(getContext(), originDataList, "/api-video/video-anon/user/comments", -1, 1);
                break;
        }
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        smartRefresh.setEnableAutoLoadMore(true);//开启自动加载功能
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        // Both gestures end their animation after a fixed 1000 ms delay, whenever the request
        // finishes; refresh passes true so getDatalist resets start to 0, and load-more passes
        // false to continue from the current offset.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e("smartRefresh:", "onLoadMore");
                smartRefresh.finishLoadMore(1000);
                getDatalist(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e("smartRefresh:", "onRefresh");
                smartRefresh.finishRefresh(1000);
                getDatalist(true);
            }
        });
        // Triggers onRefresh, so the first page loads without a user gesture.
        smartRefresh.autoRefresh();
    }

    /**
     * Changes the user and reloads through autoRefresh, which calls onRefresh and resets start;
     * needs the views to be bound, since smartRefresh is null before onCreateView.
     */
    public void startRefresh(int user_id){
        this.user_id = user_id;
        smartRefresh.autoRefresh();

    }
    /**
     * A refresh resets start to 0 so the reply replaces the list; otherwise the current start
     * fetches the next page, e.g. offset 10 for the second page of 10.
     */
    public void getDatalist(boolean isForceRefresh) {
        if (isForceRefresh) { //刷新
            start = 0;
        }
        switch (type) {
            case 0://作品
                HttpRequest.getVideoProducts(user_id, start, length, httpCallback);
                break;
            case 1://赞
                HttpRequest.getUserDiggs(user_id, start, length, httpCallback);
                break;


        }
    }


}
