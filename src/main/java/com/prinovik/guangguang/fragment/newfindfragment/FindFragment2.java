/*
 * Shows a vertically paged feed of items in a RecyclerView under a pull-to-refresh layout, fetched
 * ten at a time. initView sets up the refresh layout and the shared originDataList, then the
 * adapter over that same list, and registers for a login broadcast. A refresh clears the list and
 * asks for offset 0, while pulling up or scrolling to the end asks for the offset equal to the
 * list size. Each page that passes current() is appended by httpCallback. The scroll listener
 * tells the adapter which item is visible so the old and new items are rebound.
 */
package com.prinovik.guangguang.fragment.newfindfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.BaseFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.LatestCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.jpush.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment2 extends BaseFragment {
    @BindView(R.id.vvp_back_play)
    RecyclerView recyclerView;
    private int start = 0;
    /**
     * Page size sent with every list request.
     */
    private int length = 10;
    private int type = -1;
    private String url = "/api-video/video-anon/storeinfos";
    private String lon = "0";
    private String lat = "0";
    /**
     * Position last reported visible; 0 until the scroll listener reports one.
     */
    private int cur_position;
    FindFragmentAdapter adapter;
    @BindView(R.id.srl_page)
    SmartRefreshLayout smartRefresh;
    private List<OriginData> originDataList;
    private boolean first_loaded_data;
    private int who_work;
    private OriginListDataInfo originListDataInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // initActivity must run first: it creates originDataList, which initViewPager hands to the
        // adapter.
        initActivity();
        initViewPager();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in initView so the receiver does not outlive the view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("login_success")) {
                // Rebinds the first fully visible item so it is redrawn now that the user is
                // logged in.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                adapter.setCurPostion(position);
                adapter.notifyItemChanged(position);
            }

        }
    };

    private void initActivity() {
        originDataList = new ArrayList<>();
        // With auto load off, a further page is fetched only on a pull-up or when the scroll
        // listener reaches the end.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the footer animation after 1000 ms whether or not the page has arrived; for
                // example, with 20 items shown the request is for offset 20.
                smartRefresh.finishLoadMore(1000);
                getVideolist(originDataList.size());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first makes the page from offset 0 replace the feed instead of
                // appending to it; the adapter is told at once, as it shows this list.
                smartRefresh.finishRefresh(1000);
                originDataList.clear();
                adapter.notifyDataSetChanged();
                getVideolist(0);
            }
        });
        // Starts the first load by running onRefresh.
        smartRefresh.autoRefresh();

    }

    private void initViewPager() {
        adapter = new FindFragmentAdapter(recyclerView, originDataList);

        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                LogUtil.w("onLoadMore");
                getVideolist(originDataList.size());
            }

            @Override
            public void onVisilbileItem(int position) {
                LogUtil.w("第" + position + "可见了");
                // The old item is rebound before cur_position moves, then the new one; going from
                // 2 to 3 rebinds items 2 and 3.
                adapter.notifyItemChanged(cur_position);
                cur_position = position;
                adapter.setVisiblepositon(cur_position);
                adapter.notifyItemChanged(cur_position);

            }


        });
        recyclerView.setAdapter(adapter);
    }

    public void getVideolist(final int start) {
        // The start parameter shadows the field of the same name; the request asks for length
        // items from that offset.
        HttpRequest.getVideoList( start, length, new LatestCallback(httpCallback) {
            // A page asked for before a refresh, or asked for twice, no longer follows the
            // list's end, so it is dropped.
            @Override
            protected boolean current() {
                return start == originDataList.size();
            }
        });
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String url, Object result) {
            // Assumes the result is a List of OriginData; the page is appended, the adapter
            // redrawn, and the whole list handed to AppData.
            List<OriginData> temp = ( List<OriginData>)result;
            originDataList.addAll(temp);
            adapter.notifyDataSetChanged();
            AppData.getInstance().setOriginDataList(originDataList);
        }

        @Override
        public void onNetFailed(String url, Object errorCode) {
            // Failures change nothing: the list stays as it was, and the refresh layout has
            // already been told to finish.
            switch (url) {
                case "/api-video/video-anon/storeinfos":
                    break;
            }
        }
    };

}
