/*
 * Builds a profile with one video, then has a second user like and comment on it. It checks that
 * MineActivity shows the owner's header, unread badge and works, and opens the info and setting
 * screens. It then checks that OtherUserHomeActivity shows the same header to the other user, and
 * that its menu blocks the owner's videos from the feed. Both screens are read through the same
 * header and works-grid helpers. The badge and the popup menu are reached through private fields
 * and the shadowed application. The signed-in user is switched between steps, so that the like,
 * the comment and the block come from fan and the edit and post from me.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the older profile screens, MineActivity (my own) and OtherUserHomeActivity (another user's). */
public class MineActivityTest extends AppTestCase {

    @Test
    public void profilesShowTheUserAndBlockFromTheMenu() throws Exception {
        // Signed up first, so that me, signed up second, is the one signed in for the profile edit
        // and the post.
        User fan = signUp("13500000002");
        User me = signUp("13500000001");
        // The 1 passed as the sex argument is what assertHeader later reads back as "女".
        call(cb -> HttpRequest.updateUserInfo("ann", null, null, "Hangzhou", "hello", 1, null, cb));
        int video = postVideo("lake", 30.25, 120.16);
        signIn("13500000002");
        // Fan likes and comments on the video, so the owner has unread notices.
        call(cb -> HttpRequest.digg(video, cb));
        call(cb -> HttpRequest.go_comment(video, "nice", 0, "", "bob", 0, cb));
        signIn("13500000001");

        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertHeader(mine);
        MarkedImageView mark = mine.findViewById(R.id.markview_mine);
        InfoCount count = call(cb -> HttpRequest.getMyInfonum(cb));
        assertEquals(1, count.getData().getDigg());
        // The badge holds the sum of comment, like and system counts; for example, one like, one
        // comment and no system notice give 2.
        int unread = count.getData().getComment() + count.getData().getDigg() + count.getData().getSystem();
        waitFor(() -> (int) ReflectionHelpers.getField(mark, "number") == unread);
        // The badge must also be visible, not only hold the number.
        assertFalse(ReflectionHelpers.<Boolean>getField(mark, "hideMark"));
        // The owner posted one video, so the works grid holds one item.
        waitFor(() -> works(mine.findViewById(R.id.viewpager)) == 1);
        mark.performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> true);
        mine.findViewById(R.id.iv_setting_topic).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        signIn("13500000002");
        // Opened while fan is signed in, so this is another user's profile.
        OtherUserHomeActivity.startToOtherUser(mine, me.getId());
        Intent intent = shadowOf(mine).getNextStartedActivity();
        ActivityController<OtherUserHomeActivity> screen = Robolectric.buildActivity(OtherUserHomeActivity.class, intent).setup();
        OtherUserHomeActivity other = screen.get();
        waitFor(() -> ((TextView) other.findViewById(R.id.name_tv)).getText().toString().equals("ann"));
        assertHeader(other);
        waitFor(() -> works(other.findViewById(R.id.viewpager)) == 1);

        // The menu's one entry blocks the user: their videos leave the feed.
        other.findViewById(R.id.iv_setting_topic).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks the popup list's first entry, using a row view built by the list's own adapter.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        // After the block, the feed lists nothing, since its only video belonged to the blocked
        // user.
        waitFor(() -> ((List<OriginData>) call(cb -> HttpRequest.getVideoList(0, 10, cb))).isEmpty());

        // A second profile opened from there, a while later, brings this screen back to the front
        // for that user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        OtherUserHomeActivity.startToOtherUser(other, fan.getId());
        // newIntent hands the Intent to the same activity instance, which must then reload for
        // fan.
        screen.newIntent(shadowOf(other).getNextStartedActivity());
        waitFor(() -> ((TextView) other.findViewById(R.id.name_tv)).getText().toString().equals(fan.getNickname()));
        // Fan posted no video, so the grid drops to zero.
        waitFor(() -> works(other.findViewById(R.id.viewpager)) == 0);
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
        // Returns -1 while the grid page is not inflated yet, so the waits keep polling and do not
        // fail on null.
        return grid == null ? -1 : grid.getAdapter().getItemCount();
    }
}
