/*
 * Shows search results for a keyword and search type as a paged list of video items, fetched
 * through HttpRequest.search and refreshed or extended by the pull-to-refresh layout. initView
 * reads the arguments, wires the adapter, empty view and refresh listeners, and starts the first
 * load. loadData(boolean) asks for one page of length items from offset start, and httpCallback
 * either replaces the list (start 0) or appends to it, then moves start on by one page. For type 0
 * a refresh also builds or updates a user header above the list. The scroll listener keeps
 * firstVisible, visibleCount and totalCount, which autoPlayVideo reads.
 */
package com.prinovik.guangguang.release.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.prinovik.guangguang.release.adapter.VideoItemAdapter;
import com.prinovik.guangguang.release.bean.response.SearchResultResp;
import com.prinovik.guangguang.release.widget.MyEmptyView;
import com.prinovik.guangguang.release.widget.UserHeadView;
import com.prinovik.guangguang.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {
    //参数中搜索类型和关键词的键
    private static final String SEARCH_TYPE = "type";
    private static final String SEARCH_DATA = "data";
    @BindView(R.id.srl_page)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView listViewVideo;
    /**
     * Search type read from the arguments in initView; it goes unchanged into every search
     * request, and only type 0 gets the user header on refresh.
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
    VideoItemAdapter adapter;
    //记录关键词
    String keywords;

    /**
     * Last accepted response; it is overwritten on each success and read only inside onNetSucceed.
     */
    SearchResultResp resultResp;
    /**
     * Starts empty and is given to the adapter. On a refresh the field is pointed at the
     * response's data list, and later pages are appended to that list as well as passed to
     * adapter.loadMore.
     */
    List<OriginData> list = new ArrayList<>();
    /**
     * Users from the latest type-0 refresh; it is replaced by the response's user list each time
     * and handed to the header view.
     */
    List<OriginData> user_list=new ArrayList<>();

    /**
     * Written by onScroll when the first visible position or a count changes. setUserVisibleHint
     * also sets visibleCount to 1 or 0. autoPlayVideo reads firstVisible and visibleCount.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    /**
     * Only compared in onScroll to detect a change; nothing else in this class reads it.
     */
    public int totalCount = 0;

    private boolean isLooper = false;
    private int looperFlag = 0;


    /**
     * 创建搜索结果页
     *
     * @param type  搜索类型
     * @param datas 搜索关键词
     * @return 新的SearchResultFragment实例
     */
    public static SearchResultFragment newInstance(int type, String datas) {
        SearchResultFragment fragment = new SearchResultFragment();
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
        // Relies on the Bundle that newInstance puts in place; a fragment created any other way
        // has no arguments here.
        type = getArguments().getInt(SEARCH_TYPE);
        keywords = getArguments().getString(SEARCH_DATA);
        LogUtils.d("akjdsf", type + "");
        // The adapter is built once on the list object held at this moment; later results reach it
        // through refreshData and loadMore, not by rebuilding it.
        adapter = new VideoItemAdapter(list, getContext(), listViewVideo);
        listViewVideo.setAdapter(adapter);
        //设置空数据背景
        MyEmptyView view = new MyEmptyView(getContext(), 4);
        // Starts hidden; once it is the list's empty view, ListView shows it only while the
        // adapter has no items.
        view.setVisibility(View.GONE);
        //把空视图加到列表的父布局中
        ((ViewGroup) listViewVideo.getParent()).addView(view);
        listViewVideo.setEmptyView(view);
        //开启自动加载更多、上拉加载和下拉刷新
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        //设置头部和底部加载样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        // Both gestures copy the current keywords into the adapter before loading, so a keyword
        // set by changeKeywords is used by the next request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer animation ends after 500 ms whether or not the page has arrived yet.
                refreshLayout.finishLoadMore(500);
                adapter.setSearchWords(keywords);
                // start is left as is, so the request asks for the offset that the last accepted
                // response advanced to.
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                adapter.setSearchWords(keywords);
                // A refresh resets start to 0, so its answer replaces the list rather than being
                // appended.
                loadData(true);
            }
        });

        adapter.setSearchWords(keywords);
        // First page on view creation, with the keywords from the arguments.
        loadData(true);

        listViewVideo.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:  //空闲状态
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:  //滚动状态
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case SCROLL_STATE_FLING:  //惯性滑动
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires many times during one scroll. Returning when no count changed
                // means visibleCount and totalCount update whenever the list shows other items.
                if (SearchResultFragment.this.firstVisible == firstVisibleItem
                        && SearchResultFragment.this.visibleCount == visibleItemCount
                        && SearchResultFragment.this.totalCount == totalItemCount) {
                    return;
                }
                SearchResultFragment.this.firstVisible = firstVisibleItem;
                SearchResultFragment.this.visibleCount = visibleItemCount;
                SearchResultFragment.this.totalCount = totalItemCount;

                Log.e("videoTest", "firstVisibleItem: " + firstVisibleItem +
                        " visibleItemCount: " + visibleItemCount +
                        " totalItemCount: " + totalItemCount);
            }
        });

    }

    /**
     * Walks the first visibleCount children of the given list view and, for each child that
     * contains a videoplayer view, measures how much of its txv_video view is on screen; it
     * returns at the first one that is fully visible.
     */
    void autoPlayVideo(AbsListView view) {
        Log.e("videoTest", "firstVisiblePos  =  " + firstVisible + "visibleItemCount =  " + visibleCount);
        TXCloudVideoView videoView;
        for (int i = 0; i < visibleCount; i++) {
            // getChildAt returns null past the laid-out children, e.g. when setUserVisibleHint has
            // set visibleCount to 1 before any row exists; such indexes are skipped.
            if (view != null
                    && view.getChildAt(i) != null
                    && view.getChildAt(i).findViewById(R.id.videoplayer) != null) {

                videoView = ((TXCloudVideoView) view.getChildAt(i).findViewById(R.id.txv_video));
                TXVodPlayer txVodPlayer = (TXVodPlayer) videoView.getTag();

                Rect rectVideo = new Rect();
                // Fills rectVideo with the visible part in the view's own coordinates. A 300 px
                // video cut off by 150 px at the top gives top 150 and bottom 300, so it does not
                // end the loop; a fully shown one gives top 0 and bottom 300.
                videoView.getLocalVisibleRect(rectVideo);
                int videoHeight = videoView.getHeight();

                Log.e("videoTest", "i=" + i + "===videoheight3:" + videoHeight +
                        "===rect.top:" + rectVideo.top +
                        "===rect.bottom:" + rectVideo.bottom);

                //视频完全可见时停止查找
                if (rectVideo.top == 0 &&
                        rectVideo.bottom == videoHeight) {
                    return;
                }

            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Showing the page sets visibleCount to 1 and hiding it sets 0, which empties
        // autoPlayVideo's loop until onScroll reports a new window. Hiding also calls
        // adapter.stopChange; the adapter is null if the hint comes before initView.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleCount=1;
        } else {
            visibleCount=0;
            if (adapter != null) {
                adapter.stopChange();
            }
        }
    }

    /**
     * Stores the new keywords and triggers the layout's automatic refresh, whose onRefresh copies
     * them into the adapter and calls loadData(true). refreshLayout must already be bound.
     */
    public void changeKeywords(String keywords) {
        this.keywords = keywords;
        refreshLayout.autoRefresh();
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载搜索结果，isFresh为true时从第一页重新加载
     */
    private void loadData(boolean isFresh) {
        // A refresh resets the offset and bumps refreshes; the increment is what makes any request
        // still pending from an earlier round fail current().
        if (isFresh) {
            start = 0;
            refreshes++;
        }
        // from and round freeze this request's offset and round for current(). Example: a
        // load-more sent at start 10 with refreshes 1, then a refresh sets start 0 and refreshes
        // 2; the late page carries round 1 and is dropped. Two load-mores both sent at 10: the
        // first accepted moves start to 20, so the second's from 10 no longer matches.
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

    /**
     * The base class's no-argument hook is empty here; loading goes through loadData(boolean).
     */
    @Override
    protected void loadData() {

    }

    /**
     * Receives the responses that loadData's callback lets through, for both refresh and load-more
     * requests.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String url, Object result) {
            // start == 0 is what tells a refresh result apart from a load-more result; loadData
            // passes on only the answer to the latest request for the current offset.
            resultResp = (SearchResultResp) result;
            if (start == 0) {
                // On a refresh the field list is pointed at the response's data list, so later
                // load-more pages are appended to that list.
                list = resultResp.getPage().getData();
                adapter.refreshData(list);
                // Type-0 responses also carry users: the header view is added with addHeaderView
                // only once and updated in place on later refreshes, so one header stays above the
                // list.
                if(type==0) {
                    user_list.clear();
                    user_list = resultResp.getUsers();
                    if(headView==null){
                        headView=new UserHeadView(getContext(),user_list,keywords);
                        listViewVideo.addHeaderView(headView);
                    }
                    else
                    {
                        headView.changeUI(user_list,keywords);
                    }
                }
            } else {
                list.addAll(resultResp.getPage().getData());
                adapter.loadMore(resultResp.getPage().getData());
            }
            // Advances one page after every accepted answer, refresh or not, and even when the
            // page is empty: a refresh leaves start at 10, the next load-more asks from 10 and
            // moves it to 20.
            start += length;

        }

        @Override
        public void onNetFailed(String url, Object result) {

        }
    };
    /**
     * Null until the first type-0 refresh; afterwards the same header is reused for every refresh.
     */
    UserHeadView headView=null;

    //测试用数据
    List<OriginData> originDataList = new ArrayList<>();


    /**
     * Clears originDataList, fills it with five OriginData items whose StoreInfo are identical and
     * sized 540 by 960, points list at it and shows it through adapter.refreshData.
     */
    private void initList() {

        originDataList.clear();
        OriginData originData = new OriginData();
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setWidth(540);
        storeInfo.setHeight(960);
        storeInfo.setPlayAddr("https://api-hl.amemv.com/aweme/v1/play/?video_id=v0200f880000bii7d82ikatntmfmlnf0&line=1&ratio=540p&" +
                "media_type=4&vr_type=0&improve_bitrate=0");
        storeInfo.setNickname("sda");
        storeInfo.setOriginCover("http://p9-dy.bytecdn.cn/large/1e33d000201c283bd4810.jpeg");
        storeInfo.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        originData.setStoreInfo(storeInfo);


        OriginData originData1 = new OriginData();
        StoreInfo storeInfo1 = new StoreInfo();
        storeInfo1.setWidth(540);
        storeInfo1.setHeight(960);
        storeInfo1.setPlayAddr("https://api-hl.amemv.com/aweme/v1/play/?video_id=v0200f880000bii7d82ikatntmfmlnf0&line=1&ratio=540p&" +
                "media_type=4&vr_type=0&improve_bitrate=0");
        storeInfo1.setNickname("sda");
        storeInfo1.setOriginCover("http://p9-dy.bytecdn.cn/large/1e33d000201c283bd4810.jpeg");
        storeInfo1.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        originData1.setStoreInfo(storeInfo1);


        OriginData originData2 = new OriginData();
        StoreInfo storeInfo2 = new StoreInfo();
        storeInfo2.setWidth(540);
        storeInfo2.setHeight(960);
        storeInfo2.setPlayAddr("https://api-hl.amemv.com/aweme/v1/play/?video_id=v0200f880000bii7d82ikatntmfmlnf0&line=1&ratio=540p&" +
                "media_type=4&vr_type=0&improve_bitrate=0");
        storeInfo2.setNickname("sda");
        storeInfo2.setOriginCover("http://p9-dy.bytecdn.cn/large/1e33d000201c283bd4810.jpeg");
        storeInfo2.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        originData2.setStoreInfo(storeInfo2);


        OriginData originData3 = new OriginData();
        StoreInfo storeInfo3 = new StoreInfo();
        storeInfo3.setWidth(540);
        storeInfo3.setHeight(960);
        storeInfo3.setPlayAddr("https://api-hl.amemv.com/aweme/v1/play/?video_id=v0200f880000bii7d82ikatntmfmlnf0&line=1&ratio=540p&" +
                "media_type=4&vr_type=0&improve_bitrate=0");
        storeInfo3.setNickname("sda");
        storeInfo3.setOriginCover("http://p9-dy.bytecdn.cn/large/1e33d000201c283bd4810.jpeg");
        storeInfo3.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        originData3.setStoreInfo(storeInfo3);

        OriginData originData4 = new OriginData();
        StoreInfo storeInfo4 = new StoreInfo();
        storeInfo4.setWidth(540);
        storeInfo4.setHeight(960);
        storeInfo4.setPlayAddr("https://api-hl.amemv.com/aweme/v1/play/?video_id=v0200f880000bii7d82ikatntmfmlnf0&line=1&ratio=540p&" +
                "media_type=4&vr_type=0&improve_bitrate=0");
        storeInfo4.setNickname("sda");
        storeInfo4.setOriginCover("http://p9-dy.bytecdn.cn/large/1e33d000201c283bd4810.jpeg");
        storeInfo4.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        originData4.setStoreInfo(storeInfo4);


        originDataList.add(originData);
        originDataList.add(originData1);
        originDataList.add(originData2);
        originDataList.add(originData3);
        originDataList.add(originData4);
        list = originDataList;
        adapter.refreshData(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


}
