/*
 * Lets the user search for places by keyword through the AMap POI search and pick one to hand back
 * to the caller. A tap on search resets the page counter and the list, then getData starts an
 * asynchronous query. Its onPoiSearched callback turns each PoiItem into a LocationInfo and
 * appends it, and pulling up loads the next page into the same list. The search is limited to a
 * city code taken from the "citycode" extra or, when that is empty, from a location fix started at
 * creation. The key and index fields are shared between the search button, load-more and getData.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.aliyunvideo.adapter.AddLocationAdapter;
import com.prinovik.guangguang.aliyunvideo.adapter.OnItemClickListener;
import com.prinovik.guangguang.bean.data.LocationInfo;
import com.prinovik.guangguang.jpush.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword POI search. The picked place goes back to the caller as a LocationInfo extra named
 * "info" with RESULT_OK.
 */
public class SearchPoiActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, OnItemClickListener, AMapLocationListener {

    @BindView(R.id.input)
    EditText editText;
    @BindView(R.id.search)
    TextView search;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.nocontent)
    TextView tv_nocontent;


    private AddLocationAdapter mAdapter;
    /**
     * Backs the adapter and is appended to page by page, so any clear or append must be followed
     * by notifying the adapter.
     */
    private ArrayList<LocationInfo> mList = new ArrayList<>();
    /**
     * Holds whatever the extra or a successful fix supplied, so a search run before the fix
     * arrives uses the value current at that moment.
     */
    private String cityCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_search2;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        configrefresh();
        // Must be read before initLocate(), which only starts locating when this is empty.
        cityCode = getIntent().getStringExtra("citycode");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key = editText.getText().toString().trim();
                // Restarting at page 1 with an empty list keeps a new keyword's results from being
                // appended to the previous keyword's.
                index = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                tv_nocontent.setVisibility(View.GONE);
                // Undoes an earlier empty-result state, which had hidden the list.
                smartRefresh.setVisibility(View.VISIBLE);
                getData(key, index);
                recyclerView.scrollToPosition(0);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // Backing out sends an empty LocationInfo with result code 1000, which
                // PublishVideoActivity ignores, as it takes only RESULT_OK.
                in.putExtra("info", new LocationInfo());
                setResult(1000, in);
                finish();
            }
        });

        initLocate();

    }


    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddLocationAdapter(recyclerView, mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Non-success codes are dropped with no message, leaving the list and the empty-state view
        // as they were.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            LogUtil.w("onPoiSearched result:\n" + JSON.toJSONString(result));
            List<PoiItem> items = result.getPois();
            for (PoiItem item : items) {
                String name = item.getTitle();
                String desc = item.getSnippet();
                LocationInfo info = new LocationInfo();
                info.setTitle(name);
                if (TextUtils.isEmpty(desc)) {
                    // Type 1 marks a title-only row and type 2 a row that also shows the snippet
                    // as its address.
                    info.setItemType(1);
                } else {
                    info.setItemType(2);
                    info.setAddress(desc);
                }

                LatLonPoint latLonPoint = item.getLatLonPoint();
                String pid = item.getPoiId();
                String cname = item.getCityName();
                // The id and city name are set only when present, so a missing value leaves the
                // LocationInfo default in place.
                if (!TextUtils.isEmpty(pid)) {
                    info.setPoiId(pid);
                }

                if (!TextUtils.isEmpty(cname)) {
                    info.setCityName(cname);
                }

                info.setLatitude(latLonPoint.getLatitude());
                info.setLongtitude(latLonPoint.getLongitude());
                mList.add(info);
            }
            // The list holds every page so far, so the empty view shows only when nothing has come
            // back yet; an empty later page leaves the earlier rows shown.
            if (mList .size()==0){
                tv_nocontent.setVisibility(View.VISIBLE);
                smartRefresh.setVisibility(View.GONE);
            }else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onItemClick(int position) {
        Intent in = new Intent();
        // The position indexes mList directly, the same list the adapter draws from.
        in.putExtra("info", mList.get(position));
        setResult(RESULT_OK, in);
        finish();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    private void configrefresh() {
        // Only pull-up loading is on, and it never fires by itself at the list end; refresh is
        // off, so onRefresh only closes the header.
        smartRefresh.setEnableAutoLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Closes the footer after 1000 ms whether or not the page has arrived; the rows
                // are appended later in onPoiSearched.
                smartRefresh.finishLoadMore(1000);
                // Advances the shared page counter; if search has not been tapped yet, key is
                // still null and the query is built with a null keyword.
                index++;
                getData(key, index);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishRefresh(1000);
            }
        });
    }

    PoiSearch.Query query;
    private String key;
    private  int index = 1;

    private void getData(String keyword, int page) {
        LogUtil.w("start gate data");
        // Each call builds a new query and searcher with 20 items per page and pageNum set to
        // page, so after one search and two load-mores the request is for page 3.
        query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(20);
        query.setPageNum(page);

        //构造 poisearch 对象，并设置监听
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);

        // Returns at once; the results come back through onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();
    }


    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    private void initLocate() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //初始化定位参数
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationOption.setOnceLocationLatest(true);
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        if (TextUtils.isEmpty(cityCode)) {
            mlocationClient.startLocation();
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Any non-null callback stops the client, so a failed fix is not retried and cityCode
        // keeps its earlier value.
        if (amapLocation != null) {
            //停止定位，定位成功时取出城市编码
            mlocationClient.stopLocation();
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                cityCode = amapLocation.getCityCode();
            }
        }
    }
}
