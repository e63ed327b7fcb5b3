/*
 * Runs the app's two-page home screen: a Near page and a Find page in a pager with matching tabs,
 * plus buttons for search, user info and video recording. On creation it builds the pages, calls
 * RongIMSetters.connect when AppData holds a user, and starts background tasks that copy bundled
 * assets and then list the copied filter folders into AppData. Each resume either asks for
 * location permission or requests one location fix, sets the push alias, refreshes the
 * unread-message dot and updates the Find page's visibility hint. The field index tracks the
 * selected page and drives setPauseStatus. Two back presses within two seconds finish the activity
 * and call AppManager's exit.
 */
package com.prinovik.guangguang.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.adapter.BasePageAdapter;
import com.prinovik.guangguang.aliyun.demo.recorder.util.Common;
import com.prinovik.guangguang.aliyun.demo.recorder.util.PermissionUtils;
import com.prinovik.guangguang.aliyunvideo.ui.AliyunVideoRecorder;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.core.AppManager;
import com.prinovik.guangguang.fragment.FindFragment;
import com.prinovik.guangguang.fragment.NearFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.UserInfoActivity;
import com.prinovik.guangguang.release.rongim.OnRongIMConnectListener;
import com.prinovik.guangguang.release.rongim.RongIMSetters;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.SharePerferenceUtils;
import com.prinovik.guangguang.utils.TabUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.ViewPagerSlide;
import com.prinovik.guangguang.widget.YinsiStateDialog;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Tab and page labels. setupWithViewPager rebuilds the tabs from getPageTitle, which returns
     * these same strings.
     */
    public static final String NEAR = "附近";
    public static final String FIND = "逛逛";
    /**
     * Positions in mFragments and in the pager. initViews adds the fragments in this order, so
     * each constant names its page.
     */
    public static final int INDEX_NEAR = 0;
    public static final int INDEX_FIND = 1;

    @BindView(R.id.search_button)
    ImageView searchButton;
    @BindView(R.id.user_button)
    ImageView userButton;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPagerSlide viewPager;
    @BindView(R.id.back_frame_right)
    FrameLayout backFrameRight;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.img_yindao)
    ImageView imgYindao;
    @BindView(R.id.takeVideo)
    ImageButton takeVideo;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    private NearFragment nearFragment;
    private FindFragment ggFragment;
    private BasePageAdapter mPagerAdapter;
    /**
     * Handed to the adapter. initViews clears and refills it so the order is Near, then Find.
     */
    protected List<Fragment> mFragments = new ArrayList<>();
    /**
     * Request code under which the recorder started by setRecordingSettings reports back to this
     * activity.
     */
    private static final int REQUEST_RECORD = 2001;
    public static final int VIDEO_RESOLUTION = 1;
    public static final int VIDEO_RATIO = 2;
    public static final int VIDEO_MAX = 60000;
    public static final int VIDEO_MIN = 3000;
    public static final int VIDEO_GOP = 5;
    private VideoCodecs mVideoCodec = VideoCodecs.H264_HARDWARE;
    private AsyncTask<Void, Void, Void> copyAssetsTask;
    private AsyncTask<Void, Void, Void> assetPathTask;
    /**
     * Built at the end of initViews, so it is null until then. dispatchTouchEvent and onTouchEvent
     * feed it.
     */
    private GestureDetector.OnGestureListener onSlideGestureListener = null;
    private GestureDetector gestureDetector;//手势监听器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Asset lookup and asset copy both start here on the shared thread pool; the copy looks
        // up the assets again when it ends.
        hideStatusBar(true);
        initViews();
        // When the launching intent carries the boolean extra frompush set to true, InfoActivity
        // is opened through launchAct once the views are built.
        if (getIntent().getBooleanExtra("frompush", false)) {
            //有跳转
            launchAct(InfoActivity.class);
        }
        initAssetPath();//获取assets中配置文件
        copyAssets();//拷贝assets资源到sd卡中
        // YinsiStateDialog shows whenever SharePerferenceUtils.isFirst returns true. onViewClicked
        // sets this flag through setFirst(true).
        if (SharePerferenceUtils.isFirst(this)) {
            YinsiStateDialog dialog = new YinsiStateDialog(this);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Without a stored user, no connection is attempted here.
        if (null != AppData.getInstance().getUser()){
            connectRM();
        }

    }

    /**
     * Each callback only logs. Success, a rejected token or an error all leave the activity's
     * state as it was.
     */
    private void connectRM(){
        RongIMSetters.getInstance().connect(new OnRongIMConnectListener() {
            @Override
            public void onConnectSuccess(String userId) {
                LogUtils.d("rongyun:","onConnectSuccess--"+userId);

            }

            @Override
            public void onTokenIncorrect() {
                LogUtils.d("rongyun:","onTokenIncorrect--");

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.d("rongyun:","onError--"+errorCode.getMessage());

            }
        });

    }

    /**
     * Acts only while the Find page is selected (index == INDEX_FIND), and then clears the Find
     * fragment's user-visible hint. It runs on each resume and each page change. On a change to
     * Find, onPageSelected then marks the Find fragment's current child visible.
     */
    public void setPauseStatus() {
        if (index == INDEX_FIND) {
            if (ggFragment != null) {
                ggFragment.setUserVisibleHint(false);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a location permission that was denied is asked for again the
        // next time.
        getLocation();
        User user = AppData.getInstance().getUser();
        // The alias is the user's id as a string, so id 42 gives "42". The 1 is the sequence
        // argument of the alias call.
        if (user != null) {
            //设置推送需要的信息
            JPushInterface.setAlias(this, 1, user.getId() + "");
        }

        // The dot iv_msg shows when the comment, digg and system counts sum above zero; for
        // example, 0 + 3 + 0 = 3 shows it. A null result, null data, a zero sum or a failed
        // request hides it.
        HttpRequest.getMyInfonum(new HttpCallback() {
            @Override
            public void onNetSucceed(String method, Object data) {
                InfoCount infoCount = (InfoCount) data;

                if (null != infoCount && null != infoCount.getData()
                        && infoCount.getData().getComment() + infoCount.getData().getDigg() + infoCount.getData().getSystem() > 0) {
                    iv_msg.setVisibility(View.VISIBLE);
                } else {
                    iv_msg.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNetFailed(String method, Object data) {
                iv_msg.setVisibility(View.GONE);

            }
        });

        setPauseStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client created by the latest initGpsManager call, if there is one.
        if (mLocClient != null) {
            mLocClient.onDestroy();
        }
    }

    private void initViews() {
        ggFragment = new FindFragment();
        Bundle bundleFrom = new Bundle();
        // The Find fragment gets the argument "from" = 0 before it is attached.
        bundleFrom.putInt("from", 0);
        ggFragment.setArguments(bundleFrom);
        nearFragment = new NearFragment();


        initTabs();

        // This order must match INDEX_NEAR = 0 and INDEX_FIND = 1, because getPageTitle and
        // onPageSelected use those constants as positions.
        mFragments.clear();
        mFragments.add(nearFragment);
        mFragments.add(ggFragment);
        mPagerAdapter = new BasePageAdapter(getSupportFragmentManager(), mFragments) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == INDEX_FIND) {
                    return FIND;
                }
                if (position == INDEX_NEAR) {
                    return NEAR;
                }
                // Any other position falls back to the Near label.
                return NEAR;
            }
        };
        viewPager.setSlide(false);
        viewPager.setAdapter(mPagerAdapter);
        // The pager calls both this activity, whose page callbacks are empty, and the listener set
        // below with setOnPageChangeListener. Only the second one does the page-change work.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(INDEX_NEAR);
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // index must be set before setPauseStatus, which reads it.
                index = position;
                setPauseStatus();
                LogUtils.d("tabs:", "onPageSelected:" + position);
                if (position == INDEX_FIND) {
                    // On the Find page, imgYindao shows only while SharePerferenceUtils.isFirst
                    // returns false. Leaving Find always hides it.
                    if (SharePerferenceUtils.isFirst(MainActivity.this)) {
                        imgYindao.setVisibility(View.GONE);
                    } else {
                        imgYindao.setVisibility(View.VISIBLE);
                    }
                    if (ggFragment != null) {
                        LogUtils.d("tabs:", "setUserVisibleHint:" + position);
                        if (ggFragment.getCurFragment() != null) {
                            ggFragment.getCurFragment().setUserVisibleHint(true);
                        }
                    }
                } else {
                    // Leaving Find clears the hint on the Find fragment's current child, if it has
                    // one.
                    if (ggFragment.getCurFragment() != null) {
                        ggFragment.getCurFragment().setUserVisibleHint(false);
                    }
                    imgYindao.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // This replaces the tabs added in initTabs with tabs built from the adapter's page titles.
        // After that, selecting a tab and selecting a page keep each other in step.
        tabLayout.setupWithViewPager(viewPager);

        //手势滑动监听
        onSlideGestureListener = new OnSlideGestureListener();
        gestureDetector = new GestureDetector(MainActivity.this, onSlideGestureListener);

    }

    private void initTabs() {
        TabUtils.setIndicator(tabLayout, 10, 10, 10);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(NEAR));
        tabLayout.addTab(tabLayout.newTab().setText(FIND));
        // Near starts selected, matching setCurrentItem(INDEX_NEAR) on the pager.
        tabLayout.getTabAt(INDEX_NEAR).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                boolean isFind = tab.getText().toString().equals(FIND);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.search_button, R.id.user_button, R.id.back_frame_right, R.id.takeVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.user_button:
            // The user button and the back frame share this branch. setFirst(true) runs before the
            // login check, so the flag is set even when UserInfoActivity does not open.
            case R.id.back_frame_right:
                SharePerferenceUtils.setFirst(this, true);
                if (AppData.goLogin(MainActivity.this)) {
                    startActivity(new Intent(this, UserInfoActivity.class));
                }
                break;
            case R.id.takeVideo:
                // Recording opens only when AppData.goLogin returns true.
                if (AppData.goLogin(MainActivity.this)) {
                    jumpToTakeVideo(this);
                }
                break;
        }
    }

    /**
     * Location permissions. Request code 0 sends a grant to getLocationInfo.
     */
    String[] loc_perms = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Recording permissions. Request code 1 sends a grant to jumpToTakeVideo.
     */
    String[] camera_perms = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The selected pager position. It starts at INDEX_NEAR and is updated only in onPageSelected.
     */
    private int index = 0;

    String[] permission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private final static int REQUEST_CODE_SDCARD = 1000;

    public void askPerms() {

        if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
            PermissionUtils.requestPermissions(this, permission, REQUEST_CODE_SDCARD);
        }
    }

    private void getLocation() {
        // With both location permissions a fix is requested at once. Otherwise EasyPermissions
        // shows its rationale and asks under code 0, and a grant comes back through
        // onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, loc_perms)) {
            getLocationInfo();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请先打开逛逛正常运行的权限!", 0, loc_perms);
        }
    }

    private void getCamera() {
        if (EasyPermissions.hasPermissions(this, camera_perms)) {
            // 有权限，直接拍照
            jumpToTakeVideo(this);
        } else {
            // 无权限，请求权限
            EasyPermissions.requestPermissions(this, "请先打开逛逛正常运行的权限!", 1, camera_perms);
        }
    }
    // 获取权限的回调函数，这个函数获取权限并调用自定义函数

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 权限同意的回调函数
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Codes 0 and 1 match the requests from getLocation and getCamera. Any other code is
        // ignored.
        if (requestCode == 0) {
            getLocationInfo();
        } else if (requestCode == 1) {
            // 拍小视频
            jumpToTakeVideo(this);
        }
    }

    public void getLocationInfo() {
        initGpsManager();

    }

    private AMapLocationClient mLocClient;
    private AMapLocationClientOption mLocOption = null;

    // 定义高德的
    private void initGpsManager() {
        // A new client is built on each call, after the previous one is destroyed. It stops itself
        // after the first fix with error code 0. Other error codes keep it running and leave the
        // stored location unchanged.
        if (mLocClient != null) {
            mLocClient.onDestroy();
        }
        mLocClient = new AMapLocationClient(this);
        mLocClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        // Stored as longitude then latitude; for example, 116.4 and 39.9 give
                        // "116.4,39.9".
                        String loc = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                        AppData.getInstance().setLoc(loc);
                        // 停止定位
                        mLocClient.stopLocation();
                    }
                }
            }
        });
        // High-accuracy mode with GPS first and the location cache off asks for a fresh fix rather
        // than a cached one.
        mLocOption = new AMapLocationClientOption();
        mLocOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocOption.setNeedAddress(true);
        mLocOption.setLocationCacheEnable(false);
        mLocOption.setNeedAddress(true);
        mLocOption.setGpsFirst(true);
        mLocClient.setLocationOption(mLocOption);
        mLocClient.startLocation();
    }

    /**
     * A denial is not acted on. getLocation asks again on the next resume.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
    /**
     * Time of the last back press that showed the toast. Starting at 0, the first press always
     * shows it.
     */
    private long exitTime = 0;

    /**
     * 返回键监听
     *
     * @param keyCode 回退键
     * @param event   事件
     * @return 是否响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t = 10000 ms shows the toast and sets exitTime. A second press
            // at 11500 ms is 1500 ms later, not over 2000, so the app exits. A press at 12500 ms
            // instead would show the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showToast("再按一次退出程序！");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                AppManager.getAppManager().AppExit(MainActivity.this, true);
            }
            // super.onKeyDown is not called for back, so the normal back handling does not start
            // from here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置录制参数
     */
    private void setRecordingSettings() {
        // effectDirs is read when this is called and passed as the filter list. The result comes
        // back under REQUEST_RECORD.
        AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD,
                new AliyunSnapVideoParam.Builder()
                        .setResolutionMode(VIDEO_RESOLUTION)//分辨率
                        .setRatioMode(VIDEO_RATIO)//屏幕比例
                        .setRecordMode(2)
                        .setFilterList(effectDirs)//滤镜
                        .setBeautyLevel(80)//美化
                        .setBeautyStatus(true)//开启美颜
                        .setCameraType(CameraType.FRONT)//前置摄像头
                        .setFlashType(FlashType.ON)//开启闪光灯
                        .setNeedClip(true)//支持裁剪
                        .setMaxDuration(VIDEO_MAX)//视频录制最长时长
                        .setMinDuration(VIDEO_MIN)//视频录制最短时长
                        .setVideoQuality(VideoQuality.LD)
                        .setGop(VIDEO_GOP)
                        .setVideoCodec(mVideoCodec)
                        .setFrameRate(25)//帧率
                        .setCropMode(VideoDisplayMode.FILL)//主视频区域裁剪后填充的方式
                        .setSortMode(0)
                        .build());

    }

    /**
     * Recognises horizontal flings of more than 300 px at a horizontal speed above 100 px/s in
     * either direction. For example, down at x = 800 and up at x = 450 is a 350 px left swipe.
     * Every callback returns false, so the listener reports no gesture as handled.
     */
    private class OnSlideGestureListener implements GestureDetector.OnGestureListener {

        public OnSlideGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // A fling can arrive with a null start event, and that case is reported as not
            // handled.
            if (null == e1 || null == e2)
                return false;
            if ((e1.getX() - e2.getX()) > 300 && Math.abs(velocityX) > 100) {
                //向左滑动
                return false;
            } else if ((e2.getX() - e1.getX()) > 300
                    && Math.abs(velocityX) > 100) {
                //向右滑动

                return false;
            }
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true result from the detector consumes the event here, so no child view or
        // onTouchEvent sees it; otherwise normal dispatch runs. The null check covers touches that
        // arrive before initViews builds the detector.
        if (null != gestureDetector && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 从assets中获取打包的资源
     */
    private void initAssetPath() {
        // Each call starts a new lookup and overwrites assetPathTask, so the field holds only the
        // latest task.
        assetPathTask = new AssetPathInitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    String[] effectDirs;

    //配置assets资源路径

    private void setAssetPath() {
        // The lookup reads the filter folder under AliyunDemo in the app's cache directory.
        String assetPath = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator
                + "AliyunDemo" + File.separator;
        LogUtils.d("zjw: ", "path:" + assetPath);
        File effect = new File(new File(assetPath), "filter");

        String[] list = effect.list();
        // A missing or empty folder returns early and leaves mEffDirs and AppData's effect dirs as
        // they were.
        if (list == null || list.length == 0) {
            return;
        }
        // Slot 0 stays null and the entries fill slots 1 to n, in whatever order File.list returns
        // them. For example, three folders give an array of length 4.
        mEffDirs = new String[list.length + 1];
        mEffDirs[0] = null;
        int i = 0;
        for (String s : list) {
            mEffDirs[++i] = effect.getPath() + File.separator + s;
        }
        // This runs on the task's worker thread, so AppData is written off the UI thread.
        AppData.getInstance().setEffectDirs(mEffDirs);
    }

    //拷贝assets资源到sd卡中
    private void copyAssets() {
        copyAssetsTask = new CopyAssetsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private String[] mEffDirs;

    /**
     * Being static and holding only a weak reference, the task does not keep the activity alive.
     * If the activity has been collected when the task runs, it does nothing.
     */
    public static class AssetPathInitTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<MainActivity> weakReference;

        AssetPathInitTask(MainActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MainActivity activity = weakReference.get();
            if (activity != null) {
                activity.setAssetPath();
                return null;
            }
            return null;
        }

    }

    /**
     * Runs Common.copyAll on a worker thread, then starts a new lookup on the UI thread. Like the
     * lookup task, it holds the activity only weakly and skips each step once the activity is
     * collected.
     */
    public static class CopyAssetsTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MainActivity> weakReference;
        ProgressDialog progressBar;

        CopyAssetsTask(MainActivity activity) {
            LogUtils.d("zjw: ", "资源拷贝中...");
            weakReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            LogUtils.d("zjw: ", "doInBackground...");

            MainActivity activity = weakReference.get();
            if (activity != null) {
                Common.copyAll(activity);
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            LogUtils.d("zjw: ", "onPostExecute...");

            MainActivity activity = weakReference.get();
            // The first start's lookup may have run before the copy ended: look again now.
            if (activity != null) {
                activity.initAssetPath();
            }
        }
    }
}
