/*
 * Runs each screen full screen without a title bar, keeps the display on, and nests the subclass's
 * layout inside a shared shell. onCreate fixes the order: window features, content, view binding,
 * registration with ActivityUtils, the subclass's afterCreate, and finally a receiver that shows a
 * toast on the network-status broadcast. onDestroy undoes the binding, the receiver and the
 * registration. A static helper asks for runtime permissions on the top activity and reports
 * through a listener kept in a static field, which onRequestPermissionsResult reads later.
 */
package com.prinovik.guangguang.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.core.ActivityUtils;
import com.prinovik.guangguang.core.AppManager;
import com.prinovik.guangguang.utils.PermissionListener;
import com.prinovik.guangguang.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * Action of the broadcast that makes every created and not yet destroyed instance show the
     * no-network toast.
     */
    public static final String NETWORK_STATUS = "network_status";//网络状态
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, because requestWindowFeature
        // throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutId());
        // Binding needs the inflated views, so it comes after setContentView, and afterCreate can
        // then use the bound fields.
        unbinder = ButterKnife.bind(this);
        ActivityUtils.addActivity(this);
        afterCreate(savedInstanceState);
        registerReceiver(broadcastReceiver, new IntentFilter(NETWORK_STATUS));
    }


    @SuppressLint("InflateParams")
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        View rootView = getLayoutInflater().inflate(R.layout.activity_base, null);
        super.setContentView(rootView);
        // Only API 19 exactly gets fitsSystemWindows on the shell root.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            rootView.setFitsSystemWindows(true);
        }
        initDefaultView(layoutResID);
    }

    private void initDefaultView(int layoutResID) {
        FrameLayout container = (FrameLayout) findViewById(R.id.fl_activity_child_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(layoutResID, null);
        // Index 0 makes the subclass content the first child of the FrameLayout, so any other
        // children of the container draw on top of it.
        container.addView(contentView, 0);
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    private static final int CODE_REQUEST_PERMISSION = 1;
    private static PermissionListener mPermissionListener;

    /**
     * 权限申请
     */
    public static void requestPermissions(String[] permissions, PermissionListener permissionListener) {
        // When there is no top activity, the call returns without calling the listener at all.
        Activity activity = AppManager.getTopActivity();
        if (activity == null) {
            return;
        }
        // The field is static, so a later request replaces the listener and the results of both
        // requests go to the newest one.
        mPermissionListener = permissionListener;
        List<String> permissionList = new ArrayList<>();
        // Only permissions not yet granted are requested. For example, with camera granted and
        // microphone not, only the microphone is asked for, and when all are granted onGranted
        // runs at once with no dialog.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), CODE_REQUEST_PERMISSION);
        } else {
            mPermissionListener.onGranted();
        }
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, produces no callback.
        if (requestCode == CODE_REQUEST_PERMISSION && grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.isEmpty()) {
                mPermissionListener.onGranted();
            } else {
                mPermissionListener.onDenied(deniedPermissions);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unregisterReceiver(broadcastReceiver);
        ActivityUtils.removeActivity(this);
    }

    //广播接受者
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(NETWORK_STATUS)) {
                ToastUtil.showToast("您的手机没有联网，请检查网络!");
            }
        }
    };
}
