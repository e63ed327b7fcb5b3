package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the older profile screens, MineActivity (my own) and OtherUserHomeActivity (another user's). */
public class MineActivityTest extends AppTestCase {

    @Test
    public void profilesShowTheUserAndBlockFromTheMenu() throws Exception {
        User fan = signUp("13500000002");
        System.out.println("TM1 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        User me = signUp("13500000001");
        System.out.println("TM2 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        call(cb -> HttpRequest.updateUserInfo("ann", null, null, "Hangzhou", "hello", 1, null, cb));
        System.out.println("TM3 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        int video = postVideo("lake", 30.25, 120.16);
        System.out.println("TM4 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        signIn("13500000002");
        System.out.println("TM5 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        call(cb -> HttpRequest.digg(video, cb));
        System.out.println("TM6 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        call(cb -> HttpRequest.go_comment(video, "nice", 0, "", "bob", 0, cb));
        System.out.println("TM7 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        signIn("13500000001");
        System.out.println("TM8 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());

        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        System.out.println("TM9 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        assertHeader(mine);
        System.out.println("TM10 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        MarkedImageView mark = mine.findViewById(R.id.markview_mine);
        System.out.println("TM11 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        InfoCount count = call(cb -> HttpRequest.getMyInfonum(cb));
        System.out.println("TM12 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        assertEquals(1, count.getData().getDigg());
        System.out.println("TM13 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        int unread = count.getData().getComment() + count.getData().getDigg() + count.getData().getSystem();
        System.out.println("TM14 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        waitFor(() -> (int) ReflectionHelpers.getField(mark, "number") == unread);
        System.out.println("TM15 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        assertFalse(ReflectionHelpers.<Boolean>getField(mark, "hideMark"));
        System.out.println("TM16 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        waitFor(() -> works(mine.findViewById(R.id.viewpager)) == 1);
        System.out.println("TM17 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        mark.performClick();
        System.out.println("TM18 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        assertEquals(InfoActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        System.out.println("TM19 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        waitFor(() -> true);
        System.out.println("TM20 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        mine.findViewById(R.id.iv_setting_topic).performClick();
        System.out.println("TM21 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        assertEquals(SettingActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        System.out.println("TM22 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());

        signIn("13500000002");
        System.out.println("TM23 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        OtherUserHomeActivity.startToOtherUser(mine, me.getId());
        System.out.println("TM24 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        Intent intent = shadowOf(mine).getNextStartedActivity();
        System.out.println("TM25 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        OtherUserHomeActivity other = Robolectric.buildActivity(OtherUserHomeActivity.class, intent).setup().get();
        System.out.println("TM26 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        waitFor(() -> ((TextView) other.findViewById(R.id.name_tv)).getText().toString().equals("ann"));
        System.out.println("TM27 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        assertHeader(other);
        System.out.println("TM28 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        waitFor(() -> works(other.findViewById(R.id.viewpager)) == 1);
        System.out.println("TM29 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());

        // The menu's one entry blocks the user: their videos leave the feed.
        other.findViewById(R.id.iv_setting_topic).performClick();
        System.out.println("TM30 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("TM31 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        System.out.println("TM32 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
        waitFor(() -> ((List<OriginData>) call(cb -> HttpRequest.getVideoList(0, 10, cb))).isEmpty());
        System.out.println("TM33 " + new View(RuntimeEnvironment.getApplication()).isInTouchMode());
    }

    private static void assertHeader(android.app.Activity screen) {
        assertEquals("ann", ((TextView) screen.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("Hangzhou", ((TextView) screen.findViewById(R.id.city_tv)).getText().toString());
        assertEquals("hello", ((TextView) screen.findViewById(R.id.word_tv)).getText().toString());
        assertEquals("女", ((TextView) screen.findViewById(R.id.sex_tv)).getText().toString());
    }

    /** Items in the works grid, the pager's first page. */
    private static int works(View pager) {
        RecyclerView grid = pager.findViewById(R.id.recyclerview);
        return grid == null ? -1 : grid.getAdapter().getItemCount();
    }
}
