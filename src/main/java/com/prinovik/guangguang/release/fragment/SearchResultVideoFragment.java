/*
 * Shows search results as a list of video rows with pull-to-refresh and paged load-more, and hands
 * playback to the first fully visible video when scrolling stops. The base class's loadData hook
 * calls initViews, which reads the type and keywords arguments, wires the adapter, empty view,
 * scroll listener and refresh listeners, and then requests the first page. Each request goes
 * through HttpRequest.search wrapped in a LatestCallback, and httpCallback either replaces or
 * extends the list and then moves start forward by length. The scroll listener records
 * firstVisible and visibleCount, which autoPlayVideo reads. initViews must run before any refresh,
 * load-more or changeKeywords call.
 */
package com.prinovik.guangguang.release.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.home.StoreInfo;
import com.prinovik.guangguang.fragment.BaseFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.LatestCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.adapter.MyVideoListAdapter;
import com.prinovik.guangguang.release.bean.response.SearchResultResp;
import com.prinovik.guangguang.release.widget.MyEmptyView;
import com.prinovik.guangguang.release.widget.MyVideoPlayer;
import com.prinovik.guangguang.release.widget.UserHeadView;
import com.prinovik.guangguang.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultVideoFragment extends BaseFragment {


    /**
     * Search kind read from the arguments and passed to HttpRequest.search; when it is 0, a
     * successful first page also builds or updates the user header.
     */
    int type;
    private static final String SEARCH_TYPE = "type";
    private static final String SEARCH_DATA = "data";

    /**
     * type is stored under "type" and keywords under "data". initViews reads them back with the
     * same keys, so the two must stay in step.
     */
    public static SearchResultVideoFragment newInstance(int type, String keywords) {
        SearchResultVideoFragment fragment = new SearchResultVideoFragment();
        Bundle args = new Bundle();
        args.putInt(SEARCH_TYPE, type);
        args.putString(SEARCH_DATA, keywords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain views with the ids videoList and srl_page, because the binding
        // class looks both up as required views.
        return R.layout.my_video_item;
    }

    @BindView(R.id.srl_page)
    SmartRefreshLayout refreshLayout;


    @Override
    protected void loadData() {
        // All view setup and the first request happen in initViews, so they run whenever the base
        // class invokes this hook.
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // With 1, autoPlayVideo still checks the first row before any scroll event has stored
            // a real count; with 0 its loop checks no rows.
            visibleCount = 1;
            // videoList stays null until the views are bound, so a hint that arrives earlier skips
            // autoplay.
            if (videoList != null) {
                autoPlayVideo(videoList);

            }
        } else {
            visibleCount = 0;
        }
    }

    @Override
    protected void initView() {

    }

    @BindView(R.id.videoList)
    ListView videoList;
    List<OriginData> originDataList = new ArrayList<>();
    MyVideoListAdapter videoListAdapter;
    SearchResultResp resultResp;
    List<OriginData> user_list = new ArrayList<>();
    /**
     * start is the offset of the next page and length is the page size; each success adds length
     * to start, so pages are asked for at 0, 10, 20 and so on.
     */
    private int start = 0, length = 10;
    //记录刷新次数，用于丢弃刷新前发出的请求结果
    private int refreshes = 0;
    public int firstVisible = 0;// 屏幕滑动的时候最上面一个可见的item的position
    public int visibleCount = 0;// 屏幕显示的item的个数
    public int totalCount = 0;// item的总个数
    String keywords = "";
    /**
     * Created by the first type-0 result and reused afterwards, so the list gets one header.
     */
    UserHeadView headView = null;
    private void initViews() {
        // Arguments must have been set, as newInstance does, because they are read here without a
        // null check.
        type = getArguments().getInt(SEARCH_TYPE);
        keywords = getArguments().getString(SEARCH_DATA);
        // The success callback later reassigns originDataList, so new data reaches the adapter
        // through refreshData and loadMore calls.
        videoListAdapter = new MyVideoListAdapter(getContext(), originDataList, videoList);
        videoList.setAdapter(videoListAdapter);

        // The empty view is added to the list's own parent and starts hidden; after setEmptyView,
        // the ListView shows it whenever the adapter has no items.
        MyEmptyView emptyView = new MyEmptyView(getContext(), 4);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) videoList.getParent()).addView(emptyView);
        videoList.setEmptyView(emptyView);

        videoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //当屏幕停止滚动时为0；当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；由于用户的操作，屏幕产生惯性滑动时为2
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        // Autoplay runs only in the idle state, so a video is chosen once the list
                        // comes to rest and not on every frame of a drag or fling.
                        autoPlayVideo(absListView);

                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case SCROLL_STATE_FLING:
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires repeatedly. The counters change only when one of them changes,
                // so a list resting at the top still records how many items it shows.
                if (firstVisible == firstVisibleItem && visibleCount == visibleItemCount && totalCount == totalItemCount) {
                    return;
                }
                // 当滑动的时候把变量都赋值
                firstVisible = firstVisibleItem;
                visibleCount = visibleItemCount;
                totalCount = totalItemCount;
            }
        });

        //刷新及加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more and auto load-more let the footer call onLoadMore when the list reaches its
        // end; refresh enables the pull-down header.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The spinner closes after 500 ms whatever the response; loadData(false) keeps
                // start, so the next page is fetched, while onRefresh's loadData(true) resets it
                // to 0.
                refreshlayout.finishLoadMore(500);
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(500);
                loadData(true);
            }
        });
        // The first page goes out as a refresh, which sets start to 0 and increments refreshes.
        loadData(true);
    }

    /**
     * When start is 0 the response replaces the list and, for type 0, the user header. Otherwise
     * the page is appended. loadData passes on only the answer to the latest request for the
     * current offset.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String path, Object result) {
            // The result is cast to SearchResultResp, so the search request must deliver that
            // type.
            resultResp = (SearchResultResp) result;
            if (start == 0) {
                originDataList = resultResp.getPage().getData();
                videoListAdapter.refreshData(originDataList);
                if (type == 0) {//添加或更新用户头部视图
                    user_list.clear();
                    user_list = resultResp.getUsers();
                    // The header is built and added to the ListView once; later first pages only
                    // pass the new users and keywords to changeUI.
                    if (headView == null) {
                        headView = new UserHeadView(getContext(), user_list,keywords);
                        videoList.addHeaderView(headView);
                    } else {
                        headView.changeUI(user_list,keywords);
                    }
                }
            } else {
                originDataList.addAll(resultResp.getPage().getData());
                videoListAdapter.loadMore(resultResp.getPage().getData());
            }
            // start moves forward only on success, so after a failure the same offset is asked for
            // again on the next load.
            start = start + length;
        }

        @Override
        public void onNetFailed(String path, Object result) {

        }
    };

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            start = 0;
            refreshes++;
        }
        LogUtils.d("typedata:", type + " keywords:" + keywords);
        // from and round capture the offset and the refresh count at send time: a page sent at
        // start 10 in round 2 is delivered only if start is still 10 and refreshes is still 2.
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
    //改变关键词，进行搜索
    public void changeKeywords(String keywords){
        // autoRefresh fires onRefresh, which calls loadData(true) and searches from the first page
        // with the new keywords.
        this.keywords=keywords;
        refreshLayout.autoRefresh();
    }

    // 自动播放列表中完整可见的第一个 video，没有则释放所有视频
    void autoPlayVideo(AbsListView absListView) {
        Log.e("videoTest", "firstVisiblePos  =  " + firstVisible + "visibleItemCount =  " + visibleCount);
        // Visits the first visibleCount children, which are the rows on screen; a row is skipped
        // if it is missing or has no player.
        for (int i = 0; i < visibleCount; i++) {

            if (absListView == null || absListView.getChildAt(i) == null ||
                    absListView.getChildAt(i).findViewById(R.id.videoplayer) == null) {
                //不存在要播放的视频
                continue;
            }
            MyVideoPlayer videoPlayer = absListView.getChildAt(i).findViewById(R.id.videoplayer);
            Rect rect = new Rect();
            videoPlayer.getLocalVisibleRect(rect);
            int videoHeight = videoPlayer.getHeight();
            Log.e("videoTest", "i=" + i + "===videoheight3:" + videoHeight + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
            // A player counts as fully visible only if its visible rect starts at its top and
            // reaches its full height: for a 480-pixel player that means top 0 and bottom 480, and
            // a player clipped by 100 pixels at the top has top 100 and fails.
            if (rect.top == 0 && rect.bottom == videoHeight) {
                // Playback starts by clicking the start button only from the normal or error
                // state, so a playing player is left alone; the method returns in both cases, so
                // later rows are not checked.
                if (videoPlayer.currentState == MyVideoPlayer.CURRENT_STATE_NORMAL || videoPlayer.currentState == MyVideoPlayer.CURRENT_STATE_ERROR) {
                    Log.e("videoTest", videoPlayer.currentState + "======================performClick======================");
                    videoPlayer.startButton.performClick();
                }
                return;
            }
        }

        Log.e("videoTest", "======================releaseAllVideos=====================");
        // Reached only when no row on screen has a fully visible player, so a video that is partly
        // scrolled off is stopped.
        MyVideoPlayer.releaseAllVideos();
    }

    /**
     * Clears originDataList and fills it with five fixed entries: the first is 720 by 1000 with a
     * nickname, and the others are 960 by 480 with titles, all with the same play address.
     */
    private void initList() {
        originDataList.clear();
        OriginData origindata = new OriginData();
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setWidth(720);
        storeInfo.setHeight(1000);
        storeInfo.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo.setNickname("sda");
        storeInfo.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        origindata.setStoreInfo(storeInfo);

        OriginData origindata1 = new OriginData();
        StoreInfo storeInfo1 = new StoreInfo();
        storeInfo1.setWidth(960);
        storeInfo1.setHeight(480);
        storeInfo1.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo1.setTitle("sda");
        storeInfo1.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        origindata1.setStoreInfo(storeInfo1);

        OriginData origindata2 = new OriginData();
        StoreInfo storeInfo2 = new StoreInfo();
        storeInfo2.setWidth(960);
        storeInfo2.setHeight(480);
        storeInfo2.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo2.setTitle("sfgsdfdda");
        storeInfo2.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        origindata2.setStoreInfo(storeInfo2);

        OriginData origindata3 = new OriginData();
        StoreInfo storeInfo3 = new StoreInfo();
        storeInfo3.setWidth(960);
        storeInfo3.setHeight(480);
        storeInfo3.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo3.setTitle("345345");
        storeInfo3.setPoiInfo("jgfhj5r6745");
        origindata3.setStoreInfo(storeInfo3);

        OriginData origindata4 = new OriginData();
        StoreInfo storeInfo4 = new StoreInfo();
        storeInfo4.setWidth(960);
        storeInfo4.setHeight(480);
        storeInfo4.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo4.setTitle("m,,,,,,,,");
        storeInfo4.setPoiInfo("643tgrfdfg");
        origindata4.setStoreInfo(storeInfo4);

        originDataList.add(origindata);
        originDataList.add(origindata1);
        originDataList.add(origindata2);
        originDataList.add(origindata3);
        originDataList.add(origindata4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
