/*
 * Shows video items in a RecyclerView inside a refresh layout and tells the adapter which item to
 * play when scrolling stops. The base class's loadData hook calls initViews, which reads the type
 * argument, sets the layout manager and adapter, and wires the refresh listeners. It then fills
 * the list with fixed entries through loadData(true) and initList, and adds a scroll listener
 * last. The scroll listener keeps firstVisibleItem, lastVisibleItem and visibleCount current and
 * passes firstVisibleItem to setPlayIndex when the list goes idle. When the fragment becomes
 * hidden it calls setStopStatus on the adapter. httpCallback holds paging logic keyed on start and
 * length.
 */
package com.prinovik.guangguang.release.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.home.StoreInfo;
import com.prinovik.guangguang.fragment.BaseFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.release.adapter.RecyVideoAdapter;
import com.prinovik.guangguang.release.adapter.TestAdapter;
import com.prinovik.guangguang.release.bean.response.SearchResultResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment {


    int type;
    /**
     * type is stored under the key "data", and initViews reads it back with this same constant.
     */
    private static final String SEARCH_TYPE = "data";

    /**
     * initViews reads the arguments without a null check, so the fragment must be created here.
     */
    public static TestFragment newInstance(int type) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putInt(SEARCH_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide srl_page and recy_video, the two ids the binding class requires.
        return R.layout.fragment_video_list;
    }

    @BindView(R.id.srl_page)
    SmartRefreshLayout refreshLayout;


    @Override
    protected void loadData() {
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleCount = 1;

        } else {
            visibleCount = 0;
            // recyAdapter is null until initViews runs, so a hint that arrives earlier only resets
            // visibleCount.
            if (recyAdapter != null) {
                recyAdapter.setStopStatus();
            }
        }
    }

    @Override
    protected void initView() {

    }

    @BindView(R.id.recy_video)
    RecyclerView recy_video;
    List<OriginData> originDataList = new ArrayList<>();
    TestAdapter videoListAdapter;
    SearchResultResp resultResp;
    List<OriginData> user_list = new ArrayList<>();
    private int start = 0, length = 10;
    public int firstVisible = 0;// 屏幕滑动的时候最上面一个可见的item的position
    public int visibleCount = 0;// 屏幕显示的item的个数
    public int totalCount = 0;// item的总个数
    public int firstVisibleItem = 0;
    public int lastVisibleItem = 0;

    RecyVideoAdapter recyAdapter = null;

    private void initViews() {
        type = getArguments().getInt(SEARCH_TYPE);
        // The adapter is created over originDataList before any entries exist; initList later
        // pushes entries to it through upData.
        recyAdapter = new RecyVideoAdapter(getContext(), originDataList);

        // Declared final so that the scroll listener can ask it for the visible positions.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recy_video.setLayoutManager(layoutManager);
        recy_video.setAdapter(recyAdapter);


        //刷新及加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        // Pulling down or reaching the end closes the header or footer after 500 ms and leaves the
        // list unchanged.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(500);
            }
        });
        // Resets start to 0 and fills the adapter with the fixed entries from initList.
        loadData(true);

        recy_video.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    //停止
                    case RecyclerView.SCROLL_STATE_IDLE:

                        // When scrolling stops, the first visible position becomes the play index:
                        // if rows 3 to 5 are on screen, 3 is passed to setPlayIndex.
                        recyAdapter.setPlayIndex(firstVisibleItem);
                        break;
                    //拖拽
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    //惯性滚动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both lookups count partly shown rows and return -1 when nothing is laid out,
                // which gives a visibleCount of 1.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The number of rows on screen: with first 2 and last 5, four rows show.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
                int position = recyAdapter.playIndex;
                if (position >= 0) {
                    if (position < firstVisibleItem || position >= lastVisibleItem) {
                    }
                }
            }
        });
    }

    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String path, Object result) {
            // On a first page (start 0), the response list replaces originDataList and goes to
            // refreshData; otherwise the page is appended and the whole list goes to loadMore.
            resultResp = (SearchResultResp) result;
            if (start == 0) {
                originDataList = resultResp.getPage().getData();
                recyAdapter.refreshData(originDataList);
            } else {
                originDataList.addAll(resultResp.getPage().getData());
                recyAdapter.loadMore(originDataList);
            }
            // start moves forward only on success, from 0 to 10 after the first page.
            start = start + length;
        }

        @Override
        public void onNetFailed(String path, Object result) {

        }
    };

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the offset to 0; in both cases initList then rebuilds the list from
            // scratch.
            start = 0;
        }

        initList();
    }

    /**
     * Builds five fixed entries: the first is 720 by 1000 with a nickname, and the rest are 960 by
     * 480 with titles. All share one play address and one cover image, and the list is handed to
     * the adapter's upData.
     */
    private void initList() {
        // Clearing first keeps repeated calls at five entries, so the list does not grow.
        originDataList.clear();
        OriginData origindata = new OriginData();
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setWidth(720);
        storeInfo.setHeight(1000);
        storeInfo.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo.setNickname("sda");
        storeInfo.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        storeInfo.setOriginCover("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1562015337603&di=bae00a20aa17ae474ef1196bcfabdc56&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20080703%2FImg257922950.jpg");
        origindata.setStoreInfo(storeInfo);

        OriginData origindata1 = new OriginData();
        StoreInfo storeInfo1 = new StoreInfo();
        storeInfo1.setWidth(960);
        storeInfo1.setHeight(480);
        storeInfo1.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo1.setTitle("sda");
        storeInfo1.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        storeInfo1.setOriginCover("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1562015337603&di=bae00a20aa17ae474ef1196bcfabdc56&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20080703%2FImg257922950.jpg");
        origindata1.setStoreInfo(storeInfo1);

        OriginData origindata2 = new OriginData();
        StoreInfo storeInfo2 = new StoreInfo();
        storeInfo2.setWidth(960);
        storeInfo2.setHeight(480);
        storeInfo2.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo2.setTitle("sfgsdfdda");
        storeInfo2.setPoiInfo("sadaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        storeInfo2.setOriginCover("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1562015337603&di=bae00a20aa17ae474ef1196bcfabdc56&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20080703%2FImg257922950.jpg");
        origindata2.setStoreInfo(storeInfo2);

        OriginData origindata3 = new OriginData();
        StoreInfo storeInfo3 = new StoreInfo();
        storeInfo3.setWidth(960);
        storeInfo3.setHeight(480);
        storeInfo3.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo3.setTitle("345345");
        storeInfo3.setPoiInfo("jgfhj5r6745");
        storeInfo3.setOriginCover("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1562015337603&di=bae00a20aa17ae474ef1196bcfabdc56&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20080703%2FImg257922950.jpg");
        origindata3.setStoreInfo(storeInfo3);

        OriginData origindata4 = new OriginData();
        StoreInfo storeInfo4 = new StoreInfo();
        storeInfo4.setWidth(960);
        storeInfo4.setHeight(480);
        storeInfo4.setPlayAddr("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4");
        storeInfo4.setTitle("m,,,,,,,,");
        storeInfo4.setPoiInfo("643tgrfdfg");
        storeInfo4.setOriginCover("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1562015337603&di=bae00a20aa17ae474ef1196bcfabdc56&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20080703%2FImg257922950.jpg");
        origindata4.setStoreInfo(storeInfo4);

        originDataList.add(origindata);
        originDataList.add(origindata1);
        originDataList.add(origindata2);
        originDataList.add(origindata3);
        originDataList.add(origindata4);
        // upData runs only after all five entries are added, so the adapter gets the complete set
        // in one update.
        recyAdapter.upData(originDataList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
