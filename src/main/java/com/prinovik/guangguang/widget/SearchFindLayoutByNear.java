/*
 * Inflates its layout into itself, then sets up a two-column staggered grid over originDataList
 * and a SmartRefreshLayout whose refresh and load-more both call getDatalist. getDatalist reads
 * the stored location, resets start on refresh, and sends the nearby request to the single
 * httpCallback, which replaces or appends the adapter's data and advances start. A tap found by
 * the gesture detector opens VideoPlayActivity with the whole list and the request's path. When
 * AppData runs its onLocStored hook, the list is loaded again from the first page.
 */
package com.prinovik.guangguang.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.VideoPlayActivity;
import com.prinovik.guangguang.adapter.DataAdapter3;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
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

/**
 * The Near feed: a grid of the videos near the stored location, nearest first as the server
 * sends them, each with its distance (DataAdapter3). Pull to refresh, load more at the end; a tap
 * plays the list from that video on.
 */
public class SearchFindLayoutByNear extends LinearLayout {

    SmartRefreshLayout smartRefresh;
    RecyclerView mRecyclerView;

    /**
     * The adapter's own list: refreshData and loadMore change it in place.
     */
    List<OriginData> originDataList = new ArrayList<>();
    private DataAdapter3 adapter;
    /**
     * Offset of the next page; the callback reads 0 as replace, anything else as append.
     */
    private int start = 0;
    private int length = 10;
    /**
     * -1 asks for every category.
     */
    private int type = -1;

    public SearchFindLayoutByNear(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_search_find_near, this);
        // Views are found after the inflate into this and before initView, which uses both.
        smartRefresh = findViewById(R.id.srl_page);
        mRecyclerView = findViewById(R.id.recyclerview);
        initView();
    }

    protected void initView() {
        // The adapter gets this very list, so play serializes what is on screen.
        adapter = new DataAdapter3(getContext(), originDataList);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mRecyclerView.setAdapter(adapter);
        // DataAdapter3 sets no click listener, so a tap is matched to its card here.
        final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The card under the tap point, or null when the tap falls between cards.
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    play(mRecyclerView.getChildAdapterPosition(child));
                }
                return false;
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                tapDetector.onTouchEvent(e);
                // Returning false never intercepts, so the grid still scrolls; the detector only
                // watches the events.
                return false;
            }
        });

        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Closes the footer after one second while the request runs on.
                smartRefresh.finishLoadMore(1000);
                getDatalist(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishRefresh(1000);
                getDatalist(true);
            }
        });
        // Shows the header and triggers onRefresh, which loads the first page.
        smartRefresh.autoRefresh();
        // The first page may go out before MainActivity's location listener stores the fix.
        AppData.getInstance().setOnLocStored(new Runnable() {
            @Override
            public void run() {
                // Reloads from offset 0 with the stored location.
                getDatalist(true);
            }
        });
    }

    /**
     * Opens the player on this list; FindFragment pages on through the same nearby request.
     */
    private void play(int position) {
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        // The list, the tapped position, the category and the request path travel as one JSON
        // string under "data".
        intent.putExtra("data", new Gson().toJson(new OriginListDataInfo(position, originDataList, type, "/api-video/video-anon/nearby/videoinfos")));
        getContext().startActivity(intent);
    }

    /**
     * Refresh resets the offset; load-more keeps it, so the callback appends.
     */
    public void getDatalist(boolean isRefresh) {
        if (isRefresh) {
            start = 0;
        }
        // The stored location is "lon,lat"; without one the server gets 0,0.
        String lon = "0";
        String lat = "0";
        if (AppData.getInstance().getLoc() != null) {
            // The text before the comma is the longitude: "120.1,30.2" gives lon "120.1" and lat
            // "30.2".
            String[] loc = AppData.getInstance().getLoc().split(",");
            lon = loc[0];
            lat = loc[1];
        }
        // Every page answers into the same httpCallback, which reads start when the answer comes.
        HttpRequest.getVideoListNear(start, length, type, lon, lat, httpCallback);
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String requestUrl, Object jsonObject) {
            // The callback's object is cast to a list of OriginData without a check.
            List<OriginData> list = (List<OriginData>) jsonObject;
            if (start == 0) {
                adapter.refreshData(list);
            } else {
                adapter.loadMore(list);
            }
            Log.e("smartRefresh: ", "附近数据... " + originDataList.size());
            // Advances by one page after each success, e.g. 0 to 10 to 20.
            start = start + length;
        }

        @Override
        public void onNetFailed(String requestUrl, Object message) {
        }
    };
}
