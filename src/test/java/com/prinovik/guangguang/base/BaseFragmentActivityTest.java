/*
 * Builds a minimal screen on BaseFragmentActivity and checks what the base provides: the layout
 * placed inside its child container, the keep-screen-on window flag, permission requests that
 * report denial and grant to a listener, a toast when the network status broadcast arrives, and
 * the GuangAnimDialog loading dialog with its delayed close. The static requestPermissions takes
 * no activity, yet the request shows up on the screen built here; its result is handed back by
 * hand with onRequestPermissionsResult.
 */
package com.prinovik.guangguang.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.release.widget.GuangAnimDialog;
import com.prinovik.guangguang.utils.PermissionListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: BaseFragmentActivity, the full-screen base that no screen extends yet (so a small one
 * extends it here), with the loading dialog GuangAnimDialog on it.
 */
public class BaseFragmentActivityTest extends AppTestCase {

    /**
     * The screen uses the loading dialog's own layout as content, so the container's first child
     * carries the img view checked below.
     */
    public static class LoadingScreen extends BaseFragmentActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.dialog_gg_anim;
        }

        /**
         * Nothing runs after creation, so every check covers only what the base does.
         */
        @Override
        protected void afterCreate(Bundle savedInstanceState) {
        }
    }

    @Test
    public void baseScreenAsksPermissionsWarnsOfflineAndShowsLoading() {
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        ViewGroup container = screen.findViewById(R.id.fl_activity_child_container);
        assertTrue(container.getChildAt(0).findViewById(R.id.img) instanceof ImageView);
        // The flag is tested by masking the window's flags, since other flags may be set as well.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        List<String> results = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                results.addAll(deniedPermissions);
            }
        };
        BaseFragmentActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, listener);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Denial is delivered by handing the recorded request code and permissions back with
        // PERMISSION_DENIED for the one camera permission.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the second request reports granted. The results
        // therefore hold the denied camera permission first and "granted" second, in that order.
        BaseFragmentActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, listener);
        assertEquals(List.of(Manifest.permission.CAMERA, "granted"), results);

        // The NETWORK_STATUS broadcast makes the base show the toast asserted below.
        screen.sendBroadcast(new Intent(BaseFragmentActivity.NETWORK_STATUS));
        waitFor(() -> true);
        assertEquals("您的手机没有联网，请检查网络!", ShadowToast.getTextOfLatestToast());

        GuangAnimDialog loading = new GuangAnimDialog(screen);
        loading.showGG();
        assertTrue(loading.isShowing());
        assertTrue(((AnimationDrawable) loading.findViewById(R.id.img).getBackground()).isRunning());
        // closeGG leaves the dialog showing at first and dismisses it within one second of
        // main-looper time, so the close is delayed.
        loading.closeGG();
        assertTrue(loading.isShowing());
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
    }
}
