/*
 * Paged list in a two-column staggered grid; the type argument from newInstance picks which of
 * three server lists is shown. onCreateView binds the views with ButterKnife, and initView builds
 * the adapter, sets up pull-to-refresh and load-more, and asks for the first page. getDatalist
 * sends the request for the current type with start and length. The shared httpCallback either
 * replaces the list (start 0) or appends to it, then moves start on by one page. The start offset
 * is the state that getDatalist and the callback share.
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
import com.prinovik.guangguang.core.AppData;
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

public class UserFragment extends Fragment {
    /**
     * Key under which newInstance stores the type that initView reads back.
     */
    private static final String DATA = "data";
    private View view;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private DataAdapter2 adapter;
    @BindView(R.id.srl_page)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    /**
     * Replaced whole on a first-page reply and appended to on later pages.
     */
    List<OriginData> originDataList = new ArrayList<>();


    /**
     * 产生一个功能类UserFragment
     */
    public static UserFragment newInstance(int type) {
        UserFragment f = new UserFragment();
        Bundle args = new Bundle();
        // Type 0, 1 or 2 picks the adapter path in initView and the request in getDatalist.
        args.putInt(DATA, type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_zan_pinglun, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private int type;//让里面的fragment显示不同的样子
    protected void initView() {
        type = getArguments().getInt(DATA);
        originDataList = new ArrayList<>();
        switch (type){
            // Each type gives DataAdapter2 its own path; the other arguments are the same in all
            // three cases.
            case 0://我的作品
                adapter = new DataAdapter2(getContext(),originDataList, "/api-video/video-anon/products", -1,1);
                break;
            case 1:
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
        smartRefresh.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e("smartRefresh:", "onLoadMore");
                // The spinner is told to close after 500 ms before the request is sent, so it does
                // not wait for the reply.
                smartRefresh.finishLoadMore(500);
                // false keeps start, so the request continues from the offset the last reply left.
                getDatalist(false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e("smartRefresh:", "onRefresh");
                smartRefresh.finishRefresh(500);
                // true resets start to 0, so the reply replaces the list instead of adding to it.
                getDatalist(true);
            }
        });

        // Loads the first page as soon as the view is built.
        getDatalist(true);
    }


    /**
     * Offset of the next page. With length 10 the first load asks from 0. After it succeeds start
     * is 10, so load more asks from 10, and a refresh sets it back to 0.
     */
    private int start = 0;
    private int length = 10;
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String tag, Object obj) {
            Log.e("smartRefresh: ", "加载网络数据成功...");
            // start only advances at the end of this method, so 0 here marks a first page or a
            // refresh.
            if (start == 0) {
                // A reply without a list counts as an empty one.
                originDataList = obj == null ? new ArrayList<OriginData>() : (List<OriginData>) obj;
                Log.e("smartRefresh: ", "加载网络数据..." + originDataList.size());
                adapter.refreshData(originDataList);
                if (originDataList==null || originDataList.size() == 0) {
                    empty_view.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    empty_view.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages go both into the local list and into the adapter through loadMore.
                originDataList.addAll((List<OriginData>) obj);
                adapter.loadMore((List<OriginData>) obj);
            }
            Log.e("smartRefresh: ", "加载网络数据... " + originDataList.toString());
            // start grows by length after every success, whatever number of items the reply held.
            start = start + length;
        }

        @Override
        public void onNetFailed(String tag, Object obj) {
        }
    };

    public void getDatalist(boolean refresh) {
        // The user id is read from AppData for each request, but type 2 does not send it.
        int uid = AppData.getInstance().getUser().getId();
        if (refresh) {
            start = 0;
        }
        // A type outside 0 to 2 sends no request.
        switch (type){
            case 0://我的作品
                HttpRequest.getVideoProducts(uid, start, length, httpCallback);
                break;
            case 1:
                HttpRequest.getUserDiggs(uid, start, length, httpCallback);
                break;
            case 2:
                HttpRequest.getUserConmment(start, length, httpCallback);
                break;
        }


    }
}
