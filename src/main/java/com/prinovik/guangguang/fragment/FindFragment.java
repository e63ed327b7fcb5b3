/*
 * Shows a vertically paged feed of videos, with one VideoFragment per OriginData item, in a
 * VerticalViewPager wrapped by a SmartRefreshLayout. Items come either from the network or, when
 * the "from" argument is 1, from an OriginListDataInfo JSON passed as the "data" argument, which
 * also supplies url, type and start position. getVideolist chooses a HttpRequest call by url, and
 * httpCallback receives the result: it replaces both lists when start is 0 and appends otherwise,
 * then advances start by length. Selecting the last page requests the next batch, and
 * pull-to-refresh is re-enabled only when page 0 is selected. The item list is published to
 * AppData after each load.
 */
package com.prinovik.guangguang.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.adapter.DynamicFragmentAdapter;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.WeakHandler;
import com.prinovik.guangguang.widget.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    /**
     * Built anew on every initViewPager call and null before the first one.
     */
    private DynamicFragmentAdapter pagerAdapter;
    @BindView(R.id.vvp_back_play)
    VerticalViewPager viewPager;
    @BindView(R.id.srl_page)
    SmartRefreshLayout smartRefresh;


    /**
     * Holds one fragment per entry of originDataList, in the same order; httpCallback and
     * initActivity replace the reference rather than filling it.
     */
    private List<VideoFragment> mFragmentList = new ArrayList<VideoFragment>();
    private List<OriginData> originDataList;
    /**
     * Index of the selected page, written by onPageSelected or restored from the passed data when
     * from is 1.
     */
    private int cur_position;

    /**
     * Offset for the next request: reset to 0 on refresh and advanced by length after each load,
     * so the second request after a fresh load asks for start 10, length 10.
     */
    private int start = 0;
    private int length = 10;
    /**
     * from is 0 for the plain feed and 1 when opened with passed data; who_work is copied into
     * every VideoFragment's arguments.
     */
    private int from,who_work;

    /**
     * Sent with the nearby and storeinfos requests; it stays -1 unless the passed data sets it.
     */
    private int type = -1;
    private String url = "/api-video/video-anon/storeinfos";
    /**
     * Defaults used for the nearby request when AppData has no location.
     */
    private String lon = "0";
    private String lat = "0";
    private boolean first_loaded_data;
    /**
     * Set only in the from == 1 branch of initActivity; while it is null, getVideolist uses the
     * plain feed request.
     */
    private OriginListDataInfo originListDataInfo;
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String url, Object data) {
            // The cast assumes every request used here returns a List<OriginData>.
            List<OriginData> tempOriginDataList = (List<OriginData>) data;
            Log.e("smartRefresh: ", "加载网络数据:" + tempOriginDataList.size());
            Log.e("smartRefresh:", tempOriginDataList.toString());

            // A start of 0 means a first load or a refresh, so both lists are replaced wholesale
            // and the adapter is rebuilt; any later batch is appended.
            if (start == 0) {
                originDataList.clear();
                mFragmentList.clear();
                originDataList = tempOriginDataList;
                mFragmentList = data2fragments(tempOriginDataList);

                if (!first_loaded_data && !mFragmentList.isEmpty()) {
                    initViewPager();
                    first_loaded_data = true;
                    mFragmentList.get(cur_position).setUserVisibleHint(false);
                }

                // Runs whether or not the block above did, so on the first load the adapter is
                // built twice.
                initViewPager();
                pagerAdapter.notifyDataSetChanged();

            } else {
                // Appending keeps existing page indices valid, so the user stays on the same page
                // while new ones are added after it.
                originDataList.addAll(tempOriginDataList);
                mFragmentList.addAll(data2fragments(tempOriginDataList));
                pagerAdapter.updateData(mFragmentList);
            }
            // Advances by length, not by the number of items received, so a batch of 3 still moves
            // start from 10 to 20.
            start = start + length;

            // Publishes the merged list, which HomeLeftFragment reads through AppData.
            AppData.getInstance().setOriginDataList(originDataList);
        }

        @Override
        public void onNetFailed(String url, Object data) {
            if (url.equals("/api-video/video-anon/storeinfos")) {
            }
        }
    };

    /**
     * Returns null when no pages are loaded yet.
     */
    public VideoFragment getCurFragment() {
        if (mFragmentList.size() > 0) {
            return mFragmentList.get(cur_position);
        } else
            return null;
    }


    /**
     * Copies the current position and list into the passed info and serializes it, in the same
     * form that initActivity's from == 1 branch parses from "data"; originListDataInfo must
     * already be set.
     */
    public String getOriginListDataInfo() {
        originListDataInfo.setPosition(cur_position);
        originListDataInfo.setOriginDataList(originDataList);
        return new Gson().toJson(originListDataInfo);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        initActivity();
    }

    /**
     * Loading is started from initActivity instead.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Message 0 marks the current page's fragment visible and is sent by the delayed runnable in
     * data2fragments; returning false lets the handler process the message as well.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    VideoFragment videoFragment = mFragmentList.get(cur_position);
                    videoFragment.setUserVisibleHint(true);
                    break;
            }
            return false;
        }
    });


    /**
     * Reads "from" with a default of 0, so a missing argument gives the plain feed.
     */
    private void initActivity() {
        originDataList = new ArrayList<>();
        from = getArguments().getInt("from", 0);
        // Footer loading stays off; more pages are fetched from onPageSelected instead.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Only closes the footer; no data is requested here.
                smartRefresh.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The header closes after one second regardless of whether the request has
                // finished.
                smartRefresh.finishRefresh(1000);
                getVideolist(true);
            }
        });

        switch (from) {
            case 0:
                cur_position = 0;
                // autoRefresh fires onRefresh, which calls getVideolist(true) for the first page.
                smartRefresh.autoRefresh();
                break;

            case 1:
                String origin_info = getArguments().getString("data");
                originListDataInfo = new Gson().fromJson(origin_info, OriginListDataInfo.class);
                who_work = originListDataInfo.getWho_work();
                if (originListDataInfo.getUrl() != null)
                    url = originListDataInfo.getUrl();
                type = originListDataInfo.getType();

                // Restored before data2fragments runs, so it can mark that page visible.
                cur_position = originListDataInfo.getPosition();
                originDataList = originListDataInfo.getOriginDataList();
                mFragmentList.clear();

                mFragmentList = data2fragments(originListDataInfo.getOriginDataList());

                if (!first_loaded_data && !mFragmentList.isEmpty()) {
                    initViewPager();
                    first_loaded_data = true;
                }

                initViewPager();
                pagerAdapter.notifyDataSetChanged();

                // Counts the passed items as the first batch, so the next request continues at
                // start 10.
                start = start + length;
                viewPager.setCurrentItem(cur_position);

                AppData.getInstance().setOriginDataList(originDataList);
                break;

        }
    }

    private void initViewPager() {
        pagerAdapter = new DynamicFragmentAdapter(getActivity().getSupportFragmentManager(), mFragmentList);
        viewPager.setVertical(true);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // This runs again on every refresh: one listener, or the last page asks for the next twice.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                cur_position = position;
                // Reaching the last page fetches the next batch and locks refresh; with a single
                // item, page 0 also takes this branch, so refresh stays off.
                if (position == originDataList.size() - 1) {
                    smartRefresh.setEnableLoadMore(false);
                    smartRefresh.setEnableRefresh(false);
                    smartRefresh.setEnableAutoLoadMore(false);
                    getVideolist(false);
                } else if (position == 0) {
                    smartRefresh.setEnableRefresh(true);
                    smartRefresh.setEnableAutoLoadMore(false);
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableRefresh(false);
                    smartRefresh.setEnableAutoLoadMore(false);
                    smartRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * A refresh resets start to 0 so httpCallback replaces the lists instead of appending.
     */
    public void getVideolist(boolean isReFresh) {
        if (isReFresh)
            start = 0;

        if (url.equals("/api-video/video-anon/storeinfos") && originListDataInfo == null) {
            HttpRequest.getVideoList(start, length, httpCallback);
        } else if (url.equals("/api-video/video-anon/user/comments")) {
            HttpRequest.getUserConmment(start, length, httpCallback);
        } else if (url.equals("/api-video/video-anon/user/diggs")) {
            int id = AppData.getInstance().getUser().getId();
            // A passed other_user_id replaces the signed-in user's id and must parse as an
            // integer.
            id = originListDataInfo.getOther_user_id() != null ? Integer.parseInt(originListDataInfo.getOther_user_id()) : id;
            HttpRequest.getUserDiggs(id, start, length, httpCallback);
        } else if (url.equals("/api-video/video-anon/nearby/videoinfos")) {
            if (AppData.getInstance().getLoc() != null) {
                // The location string is split on a comma, with index 0 taken as lon and index 1
                // as lat.
                String[] loc = AppData.getInstance().getLoc().split(",");
                lon = loc[0];
                lat = loc[1];
            }
            HttpRequest.getVideoListNear(start, length, type, lon, lat, httpCallback);
        }
        else if ((url).equals("/api-video/video-anon/storeinfos")){
            if (originListDataInfo.getPoi_id()!=null)
                HttpRequest.getVideoList(start,length,type,originListDataInfo.getPoi_id(),"desc",httpCallback);
            else
                HttpRequest.getVideoList(start, length, type, httpCallback);
        }
    }

    /**
     * Each item is serialized to JSON in its fragment's arguments. When from is not 0, the item at
     * cur_position is marked visible at once and again about 500 ms later through message 0.
     */
    public List<VideoFragment> data2fragments(@NonNull List<OriginData> originDataList) {
        List<VideoFragment> fragments = new ArrayList<>();
        for (int i = 0; i < originDataList.size(); i++) {
            VideoFragment videoFragment = new VideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", new Gson().toJson(originDataList.get(i)));
            bundle.putInt("who_work", who_work);
            bundle.putInt("from",from);
            videoFragment.setArguments(bundle);
            fragments.add(videoFragment);
            if (i == cur_position && from != 0) {
                videoFragment.setUserVisibleHint(true);
                mWeakHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWeakHandler.sendEmptyMessage(0);
                    }
                }, 500);
            }
        }
        return fragments;
    }


    /**
     * Only logs visibility changes on top of the base behaviour.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("setUserVisibleHint:===", isVisibleToUser + "");

    }


    /**
     * Prepends source to target in order, so target [c,d] with source [a,b] becomes [a,b,c,d]; the
     * copy is taken before clear() empties target.
     */
    public void addStart(List<OriginData> target, List<OriginData> source) {
        List<OriginData> old = new ArrayList<>(target);
        target.clear();
        target.addAll(source);
        target.addAll(old);

    }

    /**
     * Same prepend as addStart, applied to fragment lists.
     */
    public void addStart1(List<VideoFragment> target, List<VideoFragment> source) {
        List<VideoFragment> old = new ArrayList<>(target);
        target.clear();
        target.addAll(source);
        target.addAll(old);

    }

}
