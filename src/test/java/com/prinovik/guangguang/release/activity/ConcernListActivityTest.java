/*
 * Checks the fans list, the follows list and the friends list that a profile opens, including
 * paging and taps on rows. Eleven new users follow "me", so the fans list needs two pages of ten.
 * "Me" then follows back only the first fan, which makes the follows list one row and the friends
 * list one row. The fans screen is built without a first frame so that a pull-up can arrive while
 * page one is still loading. The test then checks that page one is added only once, that further
 * pulls bring the eleventh row, and that tapping rows opens a profile or a chat.
 */
package com.prinovik.guangguang.release.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.bean.response.FollowResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: my fans (paged) and follows, and my friends; a row opens that user or a chat. */
public class ConcernListActivityTest extends AppTestCase {

    @Test
    public void listsFansFollowsAndFriends() {
        User me = signUp("13800000400");
        User first = null;
        // The numbers run from 13800000401 to 13800000411: single digits get a leading "0" so
        // every number has 11 digits.
        for (int i = 1; i <= 11; i++) {
            User fan = signUp("138000004" + (i < 10 ? "0" : "") + i);
            // Keeps only the first fan, who later becomes the mutual friend.
            first = first == null ? fan : first;
            call(cb -> HttpRequest.follow(me.getId(), cb));
        }
        // Back as me to follow the first fan in return, which makes exactly one friend.
        signIn("13800000400");
        int friend = first.getId();
        call(cb -> HttpRequest.follow(friend, cb));

        // Type 1 opens the fans list for my own id.
        ActivityController<ConcernListActivity> shown = open(1, me.getId());
        ConcernListActivity fans = shown.get();
        ListView rows = fans.findViewById(R.id.list_view);
        View refresh = fans.findViewById(R.id.refreshLayout);
        pullUp(refresh); // the user pulls for more while the first page is still on its way
        shown.visible();
        waitFor(() -> rows.getCount() >= 10);
        call(cb -> HttpRequest.followFansList(1, me.getId(), 0, 10, cb)); // both answers are in by now
        assertEquals(10, rows.getCount()); // the first page once, not twice
        assertEquals("我的粉丝", ((TextView) fans.findViewById(R.id.title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the footer closes
        // Up to five pulls, stopping as soon as the second page lands; each pull gets one
        // main-loop turn to start its request.
        for (int i = 0; i < 5 && rows.getCount() == 10; i++) { // the user scrolls to the end: the next page comes
            pullUp(refresh);
            waitFor(() -> true);
        }
        waitFor(() -> rows.getCount() == 11);
        // Position 10 is the eleventh fan, the only row on the second page.
        rows.performItemClick(rows.getAdapter().getView(10, null, rows), 10, 10);
        Intent profile = shadowOf(fans).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opens for the user in the tapped row, passed as an int extra.
        assertEquals(((FollowResp) rows.getAdapter().getItem(10)).getUser().getId(), profile.getIntExtra("user_id", 0));

        // Type 0 is my follows, which holds only the first fan.
        ConcernListActivity follows = open(0, me.getId()).visible().get();
        ListView followRows = follows.findViewById(R.id.list_view);
        waitFor(() -> followRows.getCount() == 1);
        assertEquals("我的关注", ((TextView) follows.findViewById(R.id.title)).getText().toString());

        // Only the first fan follows me and is followed by me, so the friends list has one row.
        FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
        ListView friendRows = friends.findViewById(R.id.list_view);
        waitFor(() -> friendRows.getCount() == 1);
        friendRows.performItemClick(friendRows.getAdapter().getView(0, null, friendRows), 0, 0);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(MyConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat takes its peer as a string extra, unlike the int user_id of a profile.
        assertEquals(String.valueOf(friend), chat.getStringExtra("targetId"));
    }

    /**
     * Fakes a finger drag upward at x=100: DOWN at y=400, ten MOVEs from y=360 to 0 in steps of 40
     * timed t+40 to t+400, then UP at t+500.
     */
    private static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 360; y >= 0; y -= 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    /** The list as my profile opens it (type 0 follows, 1 fans), before its first frame. */
    private static ActivityController<ConcernListActivity> open(int type, int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConcernListActivity.class)
                .putExtra("user_id", userId).putExtra("type", type);
        // Stops at resume without visible(), so the screen has no layout pass yet and the caller
        // decides when it is shown.
        return Robolectric.buildActivity(ConcernListActivity.class, intent).create().start().postCreate(null).resume();
    }
}
