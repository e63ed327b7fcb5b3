/*
 * Checks the launcher screen over several starts that share one app state. Refusing the
 * first-start privacy dialog closes the screen, and once it is agreed to, later starts show no new
 * dialog. The filter folders copied out of the assets are listed into AppData for the next start.
 * It also covers exit by two back presses. With a signed-in user and location granted, it checks
 * that a screen closed while its requests are out stops each location client it created.
 */
package com.prinovik.guangguang.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.aliyun.common.utils.StorageUtils;
import com.amap.api.location.AMapLocationClient;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher screen, the privacy dialog of the first start, and exit by two back presses. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void startsWithTabsAndPrivacyDialog() {
        // This first start is the one refused: declining its dialog must finish the activity.
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> AppData.getInstance().getEffectDirs() != null); // the first start too lists the filters it copies
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.yinsi_disagree_tv).performClick();
        assertFalse(first.isShowing());
        assertTrue(refused.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Exactly two tabs, near first and find second, labelled with MainActivity's own
        // constants.
        assertEquals(2, tabs.getTabCount());
        assertEquals(MainActivity.NEAR, tabs.getTabAt(0).getText());
        assertEquals(MainActivity.FIND, tabs.getTabAt(1).getText());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows again on this start because the earlier start declined it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yinsi_link_tv).performClick();
        // The privacy link in the dialog starts StatementActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), next.getComponent().getClassName());
        dialog.findViewById(R.id.yinsi_agree_tv).performClick();
        assertFalse(dialog.isShowing());

        // The recorder's filters are copied out of the assets; the next start lists them for it.
        File filters = new File(StorageUtils.getCacheDirectory(activity), "AliyunDemo/filter");
        // Waits for the last copied file, so the copy is done before the next start lists the
        // folders.
        waitFor(() -> new File(filters, "plain/icon.png").exists());
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest dialog is still the agreed one, so the start after agreement opened no new
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        waitFor(() -> AppData.getInstance().getEffectDirs() != null);
        // The listed array is null first, then the single copied folder "plain".
        assertArrayEquals(new String[]{null, new File(filters, "plain").getPath()}, AppData.getInstance().getEffectDirs());

        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only arms the exit; a second press right after it finishes the
        // screen.
        assertFalse(second.isFinishing());
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());

        // Closed (or turned) while its unread-count request is out: the answer meets a closed screen.
        // Each resume locates anew; the location client before it stops, and the last at the close.
        signUp("13900000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager feed = closed.get().findViewById(R.id.vvp_back_play);
        waitFor(() -> feed.getAdapter() != null);
        // The location client is read by reflection both before and after a pause and resume,
        // because each resume puts a new one in the field.
        AMapLocationClient located = ReflectionHelpers.getField(closed.get(), "mLocClient");
        closed.pause().resume();
        AMapLocationClient last = ReflectionHelpers.getField(closed.get(), "mLocClient");
        closed.pause().stop().destroy();
        call(cb -> HttpRequest.getMyInfonum(cb));
        // Both the first client and the one from the last resume must end up stopped after the
        // destroy.
        waitFor(() -> !located.isStarted() && !last.isStarted());
    }
}
