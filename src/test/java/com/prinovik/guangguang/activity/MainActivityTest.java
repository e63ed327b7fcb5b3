package com.prinovik.guangguang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher screen, the privacy dialog of the first start, and exit by two back presses. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void startsWithTabsAndPrivacyDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(MainActivity.NEAR, tabs.getTabAt(0).getText());
        assertEquals(MainActivity.FIND, tabs.getTabAt(1).getText());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yinsi_link_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), next.getComponent().getClassName());
        dialog.findViewById(R.id.yinsi_agree_tv).performClick();
        assertFalse(dialog.isShowing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() == dialog);

        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(second.isFinishing());
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }
}
