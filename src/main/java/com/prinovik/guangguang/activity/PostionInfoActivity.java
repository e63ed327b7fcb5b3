/*
 * Shows one store, passed as the JSON extra "originData", on an AMap map above a draggable bottom
 * sheet that lists related entries. afterCreate parses the store, draws its marker and takes the
 * route start from AppData's "lon,lat" location string, then sizes the views and requests the
 * first page of the list. The sheet's state drives the map: expanding clears the map and redraws
 * the store marker, while collapsing starts an asynchronous driving route search, which
 * onDriveRouteSearched draws and fits. The list pages through HttpRequest.getVideoList using the
 * start and length fields, which httpCallback advances after each page. The activity passes its
 * lifecycle calls on to the MapView.
 */
package com.prinovik.guangguang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.adapter.DataAdapter4;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.map.InfoWinAdapter;
import com.prinovik.guangguang.map.NewDrivingRouteOverlay;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.utils.UIUtils;
import com.prinovik.guangguang.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the RouteSearch listener, so every route search started here reports back to
 * the on...RouteSearched methods below.
 */
public class PostionInfoActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener{
    @BindView(R.id.tv_dis)
    TextView tv_dis;
    @BindView(R.id.tv_poi_name)
    TextView tv_poi_name;
    @BindView(R.id.tv_poi_addr)
    TextView tv_poi_addr;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.design_bottom_sheet_bar)
    LinearLayout designBottomSheetBar;
    @BindView(R.id.ll_down_more)
    LinearLayout ll_down_more;

    @BindView(R.id.bottom_sheet_coordinatorLayout)
    CoordinatorLayout bottomSheetCoordinatorLayout;
    @BindView(R.id.rv_gold_mine_list)
    RecyclerView rvGoldMineList;
    @BindView(R.id.open_route)
    ImageView open_route;
    @BindView(R.id.fra_bottom_sheet)
    NestedScrollView fraBottomSheet;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * The layout listener in setListener only acts while isHasNavigationBar is true, and it
     * compares each reading against wasNavigationBarShown.
     */
    private boolean isHasNavigationBar = false;
    private boolean wasNavigationBarShown = false;


    private int listBehaviorHeight = 0;
    private BottomSheetBehavior behavior;
    private boolean isSetBottomSheetHeight;
    /**
     * Holds the last height given to the bottom sheet, set both in onWindowFocusChanged and by the
     * navigation bar layout listener.
     */
    private int fraBottomSheetHeight;
    private OriginData originData;
    private MapView mMapView = null;
    private AMap aMap = null;
    /**
     * Route type codes for searchRouteResult; the calls shown all pass ROUTE_TYPE_DRIVE.
     */
    private final int ROUTE_TYPE_BUS = 1;
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;
    private final int ROUTE_TYPE_CROSSTOWN = 4;
    /**
     * When true, searchRouteResult returns at once and starts no search.
     */
    private boolean isMoni = false;
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    /**
     * Set together with mStartPoint in guihuaRoute, so it is non-null whenever a driving search
     * has been started.
     */
    private LatLng startLatlng;
    private LatLng current_latLng;
    /**
     * Stays location_icon unless initDefaultMarker finds a store type with its own icon.
     */
    private int default_icon = R.mipmap.location_icon;
    Marker defaultMarker;
    private RouteSearch mRouteSearch;
    private DataAdapter4 adapter;
    /**
     * Replaced by the result list on the first page and appended to on later pages.
     */
    List<OriginData> originDataList = new ArrayList<>();
    /**
     * Paging offset and page size for getDatalist; start grows by length after each successful
     * page, for example 0, then 10, then 20.
     */
    private int start = 0;
    private int length = 10;
    /**
     * Store type parsed by initDefaultMarker and given to the list adapter; it stays 0 when the
     * store has no usable type.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postion_info;
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The extra must be JSON for OriginData with a store info object, because every later step
        // reads getStoreInfo().
        String originDataJson = getIntent().getStringExtra("originData");
        this.originData = new Gson().fromJson(originDataJson, OriginData.class);
        // initMaps must run before initOthers: initDefaultMarker, called from initMaps, sets the
        // type field, and initOthers passes that type to the list adapter. Every step after
        // parsing reads originData.getStoreInfo().
        initMaps(savedInstanceState);
        initOthers();
        initData();
    }

    private void initData() {
        tv_poi_name.setText(originData.getStoreInfo().getPoiName());
        tv_poi_addr.setText(originData.getStoreInfo().getPoiInfo());

        if (AppData.getInstance().getLoc() != null) {
            // The location string is read as "lon,lat": for "116.4,39.9", lon is 116.4 and lat is
            // 39.9. Unlike guihuaRoute, this check tests only for null, not for a comma.
            String[] s = AppData.getInstance().getLoc().split(",");
            double lon = Double.valueOf(s[0]);
            double lat = Double.valueOf(s[1]);
            // Passes the user's position first and the store's second, each as latitude then
            // longitude; the returned string is shown with " km" added.
            String dist = Utils.distFrom(lat, lon, originData.getStoreInfo().getLatitude(), originData.getStoreInfo().getLongitude());
            tv_dis.setText(dist + " km");
        }
    }

    private void initMaps(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.map);
        // MapView needs onCreate with the saved state before getMap is used and before the
        // lifecycle forwarding below.
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        aMap = mMapView.getMap();
        current_latLng = new LatLng(originData.getStoreInfo().getLatitude(), originData.getStoreInfo().getLongitude());
        InfoWinAdapter infoWinAdapter = new InfoWinAdapter();
        infoWinAdapter.setContext(this);
        aMap.setInfoWindowAdapter(infoWinAdapter);
        initDefaultMarker();

        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);// 设置数据回调监听器。

        //规划路线
        guihuaRoute();

        // 根据屏幕尺寸设置地图高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mMapView.getLayoutParams();
        // The division runs first in integer arithmetic, so a 1920 px screen gives a 480 px map;
        // onSlide later resizes it to track the sheet.
        lp.height = UIUtils.getScreenHegith() / 4 * 1;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mMapView.setLayoutParams(lp);


    }

    /**
     * Runs on creation and again each time the sheet expands. It picks an icon from the store
     * type, clears the whole map, including any drawn route, and puts back a single marker centred
     * at zoom 18.
     */
    public void initDefaultMarker() {
        // A missing type and the literal text "null" are both treated as no type, which leaves
        // type at its previous value.
        if (originData.getStoreInfo().getType() != null && !originData.getStoreInfo().getType().equals("null")) {
            type = Integer.valueOf(originData.getStoreInfo().getType());
        }
        switch (type) {
            case 1: //餐饮
                default_icon = R.mipmap.food1;
                break;
            case 3: //购物
                default_icon = R.mipmap.shopping1;
                break;
            case 4: //文化
                default_icon = R.mipmap.culture1;
                break;
            case 5: //住宿
                default_icon = R.mipmap.hotel1;
                break;
            case 6: //娱乐
                default_icon = R.mipmap.play1;
                break;
            case 7: //景点
                default_icon = R.mipmap.sight1;
                break;
            case 8: // 运动
                default_icon = R.mipmap.sport1;
                break;
            // Other codes, such as 0 or 2, keep the current default_icon.
            default:
                break;
        }
        // Clearing removes the old defaultMarker and any route overlay, so only the store marker
        // is left after the next lines.
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions()
                .title(originData.getStoreInfo().getPoiName())
                .snippet(originData.getStoreInfo().getPoiInfo())
                .zIndex(11f)
                .period(8)
                .anchor(0.5F, 0.5F)
                .position(current_latLng)
                .icon(BitmapDescriptorFactory.fromResource(default_icon)).draggable(false);
        defaultMarker = aMap.addMarker(markerOptions);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(current_latLng));
        // The zoom is set straight away while the pan is animated, so the camera ends on the store
        // at level 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
        AMap.OnMarkerClickListener listener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers are matched by id because defaultMarker is replaced each time
                // initDefaultMarker runs. Returning false leaves AMap's default marker-click
                // handling in place.
                if(marker.getId().equals(defaultMarker.getId())){
                    // Collapsing the sheet from the marker goes through the sheet callback, which
                    // starts a driving route search.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return false;
            }
        };
        aMap.setOnMarkerClickListener(listener);
    }

    /**
     * Sets mStartPoint and startLatlng from the user's location and mEndPoint from the store. All
     * three stay null when no location is stored or it has no comma, and searchRouteResult then
     * shows a toast instead of searching.
     */
    private void guihuaRoute() {
        if (AppData.getInstance().getLoc() != null && AppData.getInstance().getLoc().contains(",")) {
            String[] s = AppData.getInstance().getLoc().split(",");
            double lon = Double.valueOf(s[0]);
            double lat = Double.valueOf(s[1]);

            mStartPoint = new LatLonPoint(lat, lon);//起点
            startLatlng = new LatLng(lat, lon);
            mEndPoint = new LatLonPoint(originData.getStoreInfo().getLatitude(), originData.getStoreInfo().getLongitude());//终点

        }
    }

    /**
     * Sizes and places the top bar under the status bar, sets up the sheet behaviour and its
     * listeners, builds the list with its adapter, and loads the first page.
     */
    private void initOthers() {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) designBottomSheetBar.getLayoutParams();
        lp.height = UIUtils.dp2px(45);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The top margin keeps the 45 dp bar below the status bar.
        lp.topMargin = UIUtils.getStatusBarHeight(this);
        designBottomSheetBar.setLayoutParams(lp);

        //获取底部弹窗的行为
        behavior = BottomSheetBehavior.from(fraBottomSheet);

        // 阻止底部弹窗消失
        behavior.setHideable(false);
        behavior.setSkipCollapsed(false);

        setListener();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rvGoldMineList.setLayoutManager(manager);
        // Nested scrolling is off, so the NestedScrollView scrolls the list as part of its own
        // content, and its scroll listener below drives paging.
        rvGoldMineList.setHasFixedSize(true);
        rvGoldMineList.setNestedScrollingEnabled(false);
        adapter = new DataAdapter4(this, originDataList, type,originData.getStoreInfo().getPoiId());
        rvGoldMineList.setAdapter(adapter);
        fraBottomSheet.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the sheet is scrolled to the very bottom: with content 3000 px
                // tall in a 1200 px view, that is at scrollY 1800, which then asks for the next
                // page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    getDatalist(false);
                }
            }
        });
        // True resets start to 0, so httpCallback replaces the list rather than appending.
        getDatalist(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The coordinator's height is known only after layout, so the sheet height is set here
        // once, on the first focus change, and the flag stops later focus changes from resizing it
        // again.
        if (!isSetBottomSheetHeight) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fraBottomSheet.getLayoutParams();
            // Integer division runs first: a 1601 px coordinator gives 400 * 3 = 1200 px, three
            // quarters of the area.
            lp.height = bottomSheetCoordinatorLayout.getHeight() / 4 * 3;
            fraBottomSheetHeight = lp.height;
            fraBottomSheet.setLayoutParams(lp);
            isSetBottomSheetHeight = true;
        }
    }


    private void setListener() {
        // The sheet starts expanded, so the list covers most of the screen and the map is only the
        // strip above it.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        try {
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (isHasNavigationBar) {
                        boolean isShow = isNavigationBarShow();
                        // wasNavigationBarShown holds the last seen navigation bar visibility. The
                        // sheet is resized only when that visibility flips, because the coordinator
                        // height changes with it.
                        if (wasNavigationBarShown != isShow) {
                            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fraBottomSheet.getLayoutParams();
                            lp.height = bottomSheetCoordinatorLayout.getHeight() / 4 * 3;
                            fraBottomSheetHeight = lp.height;
                            fraBottomSheet.setLayoutParams(lp);
                            isSetBottomSheetHeight = true;
                        }
                        wasNavigationBarShown = isShow;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // State changes switch the map between marker view (expanded) and route view (collapsed),
        // and they switch the back button, the "more" bar and the title.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.i("TAG", "TTTT-----" + newState);
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    btnBack.setVisibility(View.VISIBLE);
                    ll_down_more.setVisibility(View.GONE);
                    // Expanding redraws the single store marker and so removes any route drawn by
                    // an earlier collapse.
                    initDefaultMarker();
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    txtTitle.setVisibility(View.INVISIBLE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    btnBack.setVisibility(View.VISIBLE);
                    ll_down_more.setVisibility(View.VISIBLE);
                    // Each collapse sends a new asynchronous driving search, with mode 2, whose
                    // result is drawn in onDriveRouteSearched.
                    searchRouteResult(ROUTE_TYPE_DRIVE, 2);
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    searchRouteResult(ROUTE_TYPE_DRIVE, 2);
                }
            }


            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mMapView.getLayoutParams();
                // The map's height follows the sheet's top edge, so the map always fills the gap
                // above the sheet while it is dragged.
                lp.height = bottomSheet.getTop();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mMapView.setLayoutParams(lp);
                Log.i("TAG", "bottomSheet--" + bottomSheet.getTop() + "----" + "result" + (int) (10 * slideOffset));
                // The top bar fades with slideOffset only once the sheet's top is above 245 dp, so
                // it is hidden near the collapsed position and fully shown when expanded.
                if (bottomSheet.getTop() < UIUtils.dp2px(245)) {
                    designBottomSheetBar.setAlpha(slideOffset);
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.ll_down_more, R.id.open_route})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_down_more:
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.open_route:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }

    /**
     * Sets the collapsed height to three quarters of the coordinator and shows the sheet; if the
     * sheet is hidden it is brought to collapsed, which starts a route search.
     */
    public void open() {
        behavior.setPeekHeight(bottomSheetCoordinatorLayout.getHeight() / 4 * 3);
        fraBottomSheet.setVisibility(View.VISIBLE);
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    //判断是否存在NavigationBar
    @SuppressLint("NewApi")
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Reports a navigation bar only when the device has neither a permanent menu key nor a
        // hardware back key.
        boolean androidMenu = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean backMenu = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !androidMenu && !backMenu;
    }

    //判断虚拟按键栏是否显示
    public boolean isNavigationBarShow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // The bar counts as shown when the usable height is smaller than the full display
            // height, for example 2016 px against 2160 px.
            return realSize.y != size.y;
        } else {
            boolean androidMenu = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean backMenu = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(androidMenu || backMenu);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 获取当前屏幕的中心点坐标
     * <p>
     * 需要在地图准备完成后
     */
    public LatLng getMapCenterPoint(AMap aMap) {
        int left = mMapView.getLeft();
        int top = mMapView.getTop();
        int right = mMapView.getRight();
        int bottom = mMapView.getBottom();
        // 地图控件中心点的屏幕坐标
        int x = (int) (mMapView.getX() + (right - left) / 2);
        int y = (int) (mMapView.getY() + (bottom - top) / 2);
        Projection projection = aMap.getProjection();
        return projection.fromScreenLocation(new Point(x, y));
    }

    /**
     * Builds a FromAndTo pair from the points set in guihuaRoute and sends an asynchronous query
     * of the chosen type; mode is passed on unchanged, and the answer arrives in the matching
     * on...RouteSearched callback.
     */
    public void searchRouteResult(int routeType, int mode) {
        if (isMoni) {
            return;
        }
        // With no start point no search is sent, and the user sees a toast instead.
        if (mStartPoint == null) {
            ToastUtil.showToast("起点未设置");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.showToast("终点未设置");
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, "mCurrentCityName", 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        } else if (routeType == ROUTE_TYPE_CROSSTOWN) {// 跨城公交
            RouteSearch.FromAndTo fromAndTo2 = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo2, mode, "",
                    0);
            busRouteQuery.setCityd("");// 设置终点所在城市
            mRouteSearch.calculateBusRouteAsyn(busRouteQuery);// 异步路径规划跨城公交模式查询
        }
    }

    /**
     * Bus results, whether from bus or cross-town searches, are ignored, so those route types draw
     * nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS) {
            aMap.clear();
            final DrivePath drivePath = driveRouteResult.getPaths().get(0);
            NewDrivingRouteOverlay drivingRouteOverlay = new NewDrivingRouteOverlay(default_icon,originData,this,
                    aMap, drivePath,
                   driveRouteResult.getStartPos(),
                   driveRouteResult.getTargetPos());

            // Node and through-point icons are turned off, so the overlay draws the path and its
            // own start and end markers.
            drivingRouteOverlay.setNodeIconVisibility(false);
            drivingRouteOverlay.setThroughPointIconVisibility(false);
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.zoomToSpan();


            try {
                // After the overlay's own zoomToSpan, the camera is fitted again to the user and
                // store positions with 500 px padding; the bounds take the south-west corner first.
                aMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                                new LatLngBounds(new LatLng(Math.min(startLatlng.latitude, current_latLng.latitude), Math.min(startLatlng.longitude, current_latLng.longitude)),
                                        new LatLng(Math.max(startLatlng.latitude, current_latLng.latitude), Math.max(startLatlng.longitude, current_latLng.longitude))),
                                500));
            } catch (AMapException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Walk and ride results are ignored, so those searches would draw nothing.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    /**
     * Requests one page of length items from offset start for this store's poiId and type, sorted
     * "desc". Because httpCallback reads start, calling with true makes the reply replace the
     * list.
     */
    public void getDatalist(boolean isRefresh) {
        if (isRefresh) {
            this.start = 0;
        }
        // This local type shadows the field and is parsed again with the same rules as in
        // initDefaultMarker.
        int type = 0;
        if (originData.getStoreInfo().getType() != null && !originData.getStoreInfo().getType().equals("null")) {
            type = Integer.valueOf(originData.getStoreInfo().getType());
        }
        HttpRequest.getVideoList(this.start, this.length, type, originData.getStoreInfo().getPoiId(), "desc", this.httpCallback);
    }

    /**
     * Runs for each response, but only responses for the storeinfos path are handled; other URLs
     * are ignored.
     */
    private HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onNetSucceed(String url, Object result) {
            if (url.equals("/api-video/video-anon/storeinfos")) {
                // start is still the offset of the request being answered, because it is advanced
                // only after the data has been handled below.
                if (start == 0) { //初始化
                    originDataList = (List<OriginData>) result;
                    adapter.refreshData(originDataList);
                } else { // 加载更多
                    // The new page goes both into originDataList and into the adapter through
                    // loadMore, so the list and the adapter hold the same entries.
                    originDataList.addAll((List<OriginData>) result);
                    adapter.loadMore((List<OriginData>) result);
                }
                Log.e("smartRefresh: ", "加载网络数据... " + originDataList.toString());
                // Moves the offset on by one page, so the next scroll to the bottom asks for the
                // following page; a failed request leaves start as it was.
                start += length;
            }
        }

        @Override
        public void onNetFailed(String url, Object e) {
            // Failures show a toast and leave start and the list unchanged, so the same page is
            // asked for again on the next scroll to the bottom.
            if (url.equals("/api-video/video-anon/storeinfos")) {
                ToastUtil.showToast("网络状态差!");
            }
        }
    };

}
