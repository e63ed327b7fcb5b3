/*
 * Checks liking a video in VideoPlaySingleActivity through the heart buttons and the double-tap
 * area. The video starts with one like from its author, and the screen opens signed out. After a
 * second user signs up, each action is checked on the screen at once and then against the
 * diggCount read through HttpRequest.info. doubleTap sends two synthetic down and up pairs and
 * runs the main looper, so callbacks posted by the gesture run before the checks.
 */
package com.prinovik.guangguang.widget;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.activity.VideoPlaySingleActivity;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: liking a video (heart button, double tap) needs sign-in; a second like takes it back. */
public class DianzanViewTest extends AppTestCase {

    @Test
    public void likeNeedsSignInCountsAndSecondLikeTakesItBack() throws Exception {
        signUp("13900000401");
        int video = postVideo("like me", 30, 120);
        // The author likes their own video, so the count is 1 before anyone else acts.
        call(cb -> HttpRequest.digg(video, cb));
        // With no user set, the activity starts signed out.
        AppData.getInstance().setUser(null);
        OriginData data = call(cb -> HttpRequest.info(video, cb));
        VideoPlaySingleActivity activity = Robolectric.buildActivity(VideoPlaySingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlaySingleActivity.class)
                        .putExtra("data", new Gson().toJson(data))).setup().get();
        waitFor(() -> true);
        View white = activity.findViewById(R.id.white_heart);
        View red = activity.findViewById(R.id.red_heart);
        View love = activity.findViewById(R.id.anim_love);
        TextView count = activity.findViewById(R.id.dianzan_tv);
        assertEquals("1", count.getText().toString());

        // signed out: the heart and a double tap both ask to sign in and change nothing
        white.performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // start caused by the double tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        doubleTap(love);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(red.isShown());
        assertEquals("1", count.getText().toString());

        signUp("13900000402");
        white.performClick();
        // A like swaps the white heart for the red one and raises the count at once. The server is
        // then polled until it agrees.
        assertTrue(red.isShown());
        assertEquals("2", count.getText().toString());
        waitFor(() -> likes(video) == 2);
        // Tapping the red heart takes the like back, both on screen and, after polling, on the
        // server.
        red.performClick();
        assertTrue(white.isShown());
        assertEquals("1", count.getText().toString());
        waitFor(() -> likes(video) == 1);

        // a double tap likes once; another only replays the heart
        doubleTap(love);
        // A double tap on a video that is not liked both likes it and raises the count.
        assertTrue(red.isShown());
        assertEquals("2", count.getText().toString());
        waitFor(() -> likes(video) == 2);
        doubleTap(love);
        assertEquals("2", count.getText().toString());
        // The repeat double tap sends no like, so the server count is read once and must still be
        // 2.
        assertEquals(2, likes(video));

        // reopened, a double tap on a video already liked only replays the heart
        OriginData liked = call(cb -> HttpRequest.info(video, cb));
        // The screen is reopened from info read again, which marks the video as liked for this
        // user.
        VideoPlaySingleActivity again = Robolectric.buildActivity(VideoPlaySingleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoPlaySingleActivity.class).putExtra("data", new Gson().toJson(liked))).setup().get();
        waitFor(() -> true);
        doubleTap(again.findViewById(R.id.anim_love));
        assertEquals("2", ((TextView) again.findViewById(R.id.dianzan_tv)).getText().toString());
    }

    /**
     * Reads the video's diggCount from a fresh info call.
     */
    private static int likes(int video) {
        return ((OriginData) call(cb -> HttpRequest.info(video, cb))).getStoreInfo().getDiggCount();
    }

    private static void doubleTap(View view) {
        // In each tap the up event comes 50 ms after the down, and the second tap starts 100 ms
        // after the first, close enough for a double tap. Both taps use the same point.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // Idles the main looper so that anything the gesture posted runs before the asserts.
        shadowOf(view.getContext().getMainLooper()).idle();
    }
}
