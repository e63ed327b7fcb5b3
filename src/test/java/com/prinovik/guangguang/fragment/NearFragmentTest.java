/*
 * Drives the Near feed inside MainActivity against the test server. It signs up, posts eleven
 * videos spaced 0.01 apart in one coordinate and stores a location, then checks the first page
 * lists the nearest video with its distance. A pull from the top then brings in a video posted at
 * the stored spot, upward drags load the rest, and a tap on the top card starts VideoPlayActivity
 * with the same title.
 */
package com.prinovik.guangguang.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.MainActivity;
import com.prinovik.guangguang.activity.VideoPlayActivity;
import com.prinovik.guangguang.core.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the Near feed, nearest first with distances; pull to refresh, load more, a tap plays. */
public class NearFragmentTest extends AppTestCase {

    @Test
    public void nearestFirstRefreshLoadMoreAndPlay() throws Exception {
        signUp("13900000201");
        // Posts v11 down to v1, so v_i lies i*0.01 from the point stored below; v1 is the nearest
        // and is posted last.
        for (int i = 11; i >= 1; i--) {
            postVideo("v" + i, 30 + i * 0.01, 120);
        }
        // setup() takes the activity through create, start and resume, so the Near fragment asks
        // for its first page.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View near = activity.findViewById(R.id.search_find);
        View refresh = near.findViewById(R.id.srl_page);
        RecyclerView list = near.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        // The location listener stores the fix after the first page went out: the list follows it.
        AppData.getInstance().setLoc("120,30");
        // v1 lies 0.01 from the stored point, which reads 1.11 km at about 111 km per degree of
        // latitude; the wait ends only once the rows are bound again after setLoc.
        waitFor(() -> "1.11 km".equals(text(list.getChildAt(0), R.id.distance_tv)));
        // One page holds ten of the eleven videos.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("v1", text(list.getChildAt(0), R.id.title_tv));
        assertEquals("1.11 km", text(list.getChildAt(0), R.id.distance_tv));
        assertEquals("v2", text(list.getChildAt(1), R.id.title_tv));

        // a new video right here, then a pull down from the top
        postVideo("v0", 30, 120);
        // Drags from y 10 to y 300 on the refresh layout, a pull down from the top.
        drag(refresh, 10, 300);
        waitFor(() -> "v0".equals(text(list.getChildAt(0), R.id.title_tv)));
        assertEquals("0.00 km", text(list.getChildAt(0), R.id.distance_tv));
        // Runs the main looper's tasks due within the next two seconds before the next gesture
        // starts.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // to the end of the list: the rest loads
        for (int i = 0; i < 5 && list.canScrollVertically(1); i++) {
            drag(refresh, 400, 20);
        }
        // Twelve is the eleven earlier videos plus v0.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // a tap on a card plays from it
        list.scrollToPosition(0);
        waitFor(() -> list.getChildCount() > 0 && "v0".equals(text(list.getChildAt(0), R.id.title_tv)));
        View card = list.getChildAt(0);
        float x = card.getX() + card.getWidth() / 2f, y = card.getY() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the card's centre, 50 ms apart, form a tap that the refresh layout
        // passes on to the card.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        waitFor(() -> player.findViewById(R.id.title_tv) != null);
        assertEquals("v0", text(player.getWindow().getDecorView(), R.id.title_tv));
    }

    /**
     * Returns null when there is no row, which is what getChildAt gives before rows are laid out,
     * so waitFor conditions can be checked early.
     */
    private static String text(View parent, int id) {
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }
}
