/*
 * Hosts the home screen: a pager with the find page and the near page, tabs bound to it, a header
 * of search, profile and record buttons, and a message badge. initView builds the child pages,
 * adapter and tabs; every onResume then refreshes location, the push alias and the badge count.
 * Header clicks are gated by AppData.isLogin(), sending guests to LoginActivity. Location and
 * camera go through EasyPermissions with request code 0 and 1, whose callbacks resume
 * getLocationInfo or setRecordingSettings. effectDirs is filled from the cache filter folder just
 * before each recorder launch.
 */
package com.prinovik.guangguang.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.activity.SearchActivity;
import com.prinovik.guangguang.adapter.BasePageAdapter;
import com.prinovik.guangguang.aliyunvideo.ui.AliyunVideoRecorder;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.core.App;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.jpush.LogUtil;
import com.prinovik.guangguang.release.activity.UserInfoActivity;
import com.prinovik.guangguang.utils.GpsUtil;
import com.prinovik.guangguang.utils.TabUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.ViewPagerSlide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The three pager callbacks have empty bodies, so tab changes are handled by the TabLayout
 * listener set up in initTabs instead.
 */
public class HomeMainFragment extends BaseFragment implements ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Each title constant pairs with the index after it; getPageTitle maps index to title and
     * onTabUnselected compares tab text against FIND, so renaming one side alone breaks the
     * record-button toggle.
     */
    public static final String FIND = "发现";
    public static final int INDEX_FIND = 0;
    public static final String NEAR = "附近";
    public static final int INDEX_NEAR = 1;

    @BindView(R.id.back_frame_left)
    FrameLayout backFrameLeft;
    @BindView(R.id.search_button)
    ImageView searchButton;
    @BindView(R.id.user_button)
    ImageView userButton;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPagerSlide viewPager;

    private FindFragment findFragment;
    private NearFragment nearFragment;

    /**
     * Holds the pages in pager order, find at INDEX_FIND 0 and near at INDEX_NEAR 1; it is cleared
     * before filling so a second initViews call yields two entries, not four.
     */
    protected List<Fragment> mFragments = new ArrayList<>();
    private BasePageAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }


    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void loadData() {

    }


    /**
     * findFragment receives the argument "from" = 0 in its Bundle, while nearFragment is created
     * with no arguments.
     */
    private void initViews() {
        findFragment = new FindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 0);
        findFragment.setArguments(bundle);
        nearFragment = new NearFragment();
        initTabs();
        mFragments.clear();
        mFragments.add(findFragment);
        mFragments.add(nearFragment);
        // Tab titles come from this override; any position other than 0 or 1 falls back to FIND.
        mPagerAdapter = new BasePageAdapter(getChildFragmentManager(), mFragments) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == INDEX_FIND) {
                    return FIND;
                } else if (position == INDEX_NEAR) {
                    return NEAR;
                }
                return FIND;
            }
        };
        viewPager.setSlide(false);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(INDEX_FIND);
        // With two pages, a limit of 2 keeps both pages alive while the other is shown, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, replacing those added in
        // initTabs, which is why getPageTitle must return the same FIND and NEAR strings the tab
        // listener compares against.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reads the user id from whichever child page findFragment currently shows, so it depends on
     * initViews having run.
     */
    public String getUserID()
    {
        return findFragment.getCurFragment().getUserId();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        getLocation();
        User user = AppData.getInstance().getUser();
        if (user!=null){
            LogUtil.w("推送id",user.getId());
            // The alias is the user id turned into a string by concatenation with an empty string,
            // with 1 as the sequence argument; a guest gets no alias call.
            JPushInterface.setAlias(getContext(),1,""+user.getId());
        }
        HttpRequest.getMyInfonum(new HttpCallback() {
            @Override
            public void onNetSucceed(String message, Object obj) {
                InfoCount infoCount = (InfoCount) obj;
                // The badge shows when comment, digg and system counts sum above zero, e.g. 0 + 2
                // + 0 = 2 shows it and 0 + 0 + 0 hides it; a failed request also hides it.
                int num = infoCount.getData().getComment()+infoCount.getData().getDigg()+infoCount.getData().getSystem();
                if (num>0){
                    iv_msg.setVisibility(View.VISIBLE);
                }else {
                    iv_msg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetFailed(String message, Object obj) {
                iv_msg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies indicator spacing through TabUtils with 10, 10, 10, uses fixed mode so both tabs
     * share the bar width, and starts on the find tab.
     */
    private void initTabs() {
        TabUtils.setIndicator(tabLayout, 10, 10, 10);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(FIND));
        tabLayout.addTab(tabLayout.newTab().setText(NEAR));
        tabLayout.getTabAt(INDEX_FIND).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving either tab marks the find page's current child as not visible, guarded
                // because getCurFragment() may return null.
                if (findFragment.getCurFragment() != null) {
                    findFragment.getCurFragment().setUserVisibleHint(false);
                }
                // Text is compared rather than position: unselecting FIND means near is now shown,
                // so the record button hides; unselecting NEAR brings it back, leaving it visible
                // only on the find tab.
                if (tab.getText().toString().equals(FIND))
                    takeVideo.setVisibility(View.GONE);
                else
                    takeVideo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * All five ids route here; back_frame_left and search_button both open SearchActivity.
     */
    @OnClick({R.id.back_frame_left, R.id.back_frame_right, R.id.user_button, R.id.search_button,R.id.takeVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frame_left:
            case R.id.search_button:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            // No statements and no break, so back_frame_right falls through to the user_button
            // branch and behaves the same way.
            case R.id.back_frame_right:

            case R.id.user_button:
                // A logged-in user opens UserInfoActivity; otherwise a toast is shown and
                // LoginActivity started, the same guest path the record button uses.
                if (AppData.isLogin()) {
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                } else {
                    ToastUtil.showToast("请先登录!");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // Recording needs a login first, then camera and storage permissions through
            // getCamera.
            case R.id.takeVideo:
                if (AppData.isLogin())
                    getCamera();
                else {
                    ToastUtil.showToast("请先登录!");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }

    }

    /**
     * hasPermissions is true only when every listed permission is granted, so one missing location
     * permission triggers a request for both.
     */
    String[] loc_perms = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    String[] camera_perms = {
            Manifest.permission.CAMERA,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    /**
     * Request code 0 ties this request to the location branches of onPermissionsGranted and
     * onPermissionsDenied.
     */
    private void getLocation() {

        if (EasyPermissions.hasPermissions(getContext(), loc_perms)) {
            // 已经拥有权限，则执行相关代码
            getLocationInfo();
        } else if (!loc_denied) {
            // Asked once: a refusal closes the dialog and resumes this page, which must not ask again.
            EasyPermissions.requestPermissions(this, "请打开逛逛正常运行所必要的权限!", 0, loc_perms);
        }
    }

    private long exitTime = 0;
    /**
     * Set only by a denial of request code 0 and never reset in this class, so this instance stops
     * asking for location after one refusal.
     */
    private boolean loc_denied;

    /**
     * Unlike location, a camera denial is not remembered, so each tap on the record button without
     * the permissions asks again.
     */
    private void getCamera() {
        if (EasyPermissions.hasPermissions(getContext(), camera_perms)) {
            // 已经拥有权限，则执行相关代码
            setRecordingSettings();
        } else {
            EasyPermissions.requestPermissions(this, "请打开逛逛正常运行所必要的权限!", 1, camera_perms);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Continues the action that made the request: 0 reads location, 1 opens the recorder; results
     * reach here only because onRequestPermissionsResult forwards them to EasyPermissions.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 0) {
            getLocationInfo();
        } else if (requestCode == 1) {
            setRecordingSettings();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 0) {
            loc_denied = true;
        }
    }

    /**
     * Reads the position from GpsUtil only while AppData holds none, so once a value is stored
     * later resumes keep it unchanged.
     */
    public void getLocationInfo() {
        if (AppData.getInstance().getLoc() == null) {
            String LngAndLat = GpsUtil.getLngAndLat(App.getApplication());
            AppData.getInstance().setLoc(LngAndLat);
        }
    }

    String[] effectDirs;

    private static final int REQUEST_RECORD = 2001;
    private VideoCodecs mVideoCodec = VideoCodecs.H264_HARDWARE;

    /**
     * 跳转录制界面
     */
    private void setRecordingSettings() {
        //初始化特效路径
        initAssetPath();
        // VIDEO_MIN 3000 is the minimum and VIDEO_MAX 1000 * 60 = 60000 the maximum, twenty times
        // longer; encoding uses mVideoCodec at 25 frames per second with the front camera, flash
        // on and beauty level 80. effectDirs is still null here if no filter folder has ever been
        // found.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(VIDEO_RESOLUTION)
                .setRatioMode(VIDEO_RATIO)
                .setRecordMode(2)
                .setFilterList(effectDirs)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)//设置是否需要支持片段
                .setMaxDuration(VIDEO_MAX)//设置最大录制时长
                .setMinDuration(VIDEO_MIN)//设置最小录制时长
                .setVideoQuality(VideoQuality.LD)
                .setGop(VIDEO_GOP)
                .setVideoCodec(mVideoCodec)//硬编
                .setFrameRate(25)
                .setCropMode(VideoDisplayMode.FILL)
                .setSortMode(0)//设置片段排序方式
                .build();
        AliyunVideoRecorder.startRecordForResult(getActivity(), REQUEST_RECORD, recordParam);
    }


    /**
     * Lists entries of the guangguang/filter folder under the cache directory; File.list() returns
     * null when the folder is missing or not a directory, and in that case or when empty the
     * method returns and effectDirs keeps its earlier value.
     */
    private void initAssetPath() {
        String guangguangFir = StorageUtils.getCacheDirectory(getContext()).getAbsolutePath() + File.separator + "guangguang" + File.separator;
        File filterFir = new File(new File(guangguangFir), "filter");
        String[] list = filterFir.list();
        if (list == null || list.length == 0) {
            return;
        }

        // 第一项留空，对应无滤镜
        effectDirs = new String[list.length + 1];
        // Example: a filter folder holding a and b gives effectDirs of length 3: null, then the
        // folder path plus /a, then plus /b.
        effectDirs[0] = null;
        for (int i = 0; i < list.length; i++) {
            effectDirs[i + 1] = filterFir.getPath() + "/" + list[i];
        }
    }

    public static final int VIDEO_RESOLUTION = 1;
    public static final int VIDEO_RATIO = 2;
    public static final int VIDEO_GOP = 5;
    public static final int VIDEO_MIN = 3000;
    public static final int VIDEO_MAX = 1000 * 60;
    /**
     * takeVideo and iv_msg are bound like the header views; onTabUnselected toggles the first and
     * the info-count callback in onResume toggles the second.
     */
    @BindView(R.id.takeVideo)
    ImageButton takeVideo;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
}
