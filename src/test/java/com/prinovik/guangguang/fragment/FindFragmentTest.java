/*
 * Checks the swipeable full-screen video feed: what a video page shows, the play report sent when
 * the user swipes on, loading the next batch at the end of the first ten, and paging within one
 * category from the player screen. It also checks player cleanup when a page's view is remade or
 * removed, and a like tried while signed out that completes after sign-in. Swipes are synthetic
 * touch events followed by explicit drawing. Server state is read from the backend's store file
 * through a reflected field, and private fragment fields such as start and mVodPlayer through
 * ReflectionHelpers.
 */
package com.prinovik.guangguang.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.activity.MainActivity;
import com.prinovik.guangguang.activity.VideoPlayActivity;
import com.prinovik.guangguang.aliyunvideo.bean.UploadBean;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpRequest;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the Find tab's full-screen videos, paged as the user swipes, each page's play time reported. */
public class FindFragmentTest extends AppTestCase {

    @Test
    public void showsVideoReportsPlayTimeAndPagesOn() throws Exception {
        User author = signUp("13900000301");
        // Ten videos, f11 down to f2, are posted first so that f1, posted last, leads the feed and
        // f2 follows it.
        for (int i = 11; i >= 2; i--) {
            postVideo("f" + i, 30, 120);
        }
        // the newest, with music 1, at a place 1.11 km from the viewer; one like, one comment
        UploadBean bean = call(cb -> HttpRequest.uploadVideoandImage("f1", "v.mp4", "1", "jpg", 30.01, 120,
                "Cafe", "street", "city", "", 0, "", "", 1, 1, cb));
        // The clip's bytes are sent by hand to the upload address with the auth header the upload
        // call returned; a 200 confirms the upload.
        HttpURLConnection c = (HttpURLConnection) new URL(bean.getVideo().getUploadAddress()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-Upload-Auth", bean.getVideo().getUploadAuth());
        c.setRequestProperty("Content-Type", "application/octet-stream");
        c.getOutputStream().write(Files.readAllBytes(sampleVideo().toPath()));
        assertEquals(200, c.getResponseCode());
        // The returned video id is a string and is parsed for the like and comment calls.
        int first = Integer.parseInt(bean.getVideo().getVideoId());
        call(cb -> HttpRequest.digg(first, cb));
        call(cb -> HttpRequest.go_comment(first, "nice", 0, "", "", 0, cb));
        // The viewer's location is given as longitude,latitude. 120,30 lies 0.01 degree of
        // latitude from the video at 30.01, 120, about 1.11 km, which is the distance shown below.
        AppData.getInstance().setLoc("120,30");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FindFragment find = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                find = (FindFragment) f;
            }
        }
        // find is reassigned inside the loop and cannot be captured by a lambda, so it is copied
        // into a final local.
        FindFragment feed = find;
        ViewPager pager = feed.getView().findViewById(R.id.vvp_back_play);
        // Waits until the pager has an adapter and the current page has a view before reading any
        // text.
        waitFor(() -> pager.getAdapter() != null && feed.getCurFragment().getView() != null);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();

        View page = feed.getCurFragment().getView();
        assertEquals("f1", text(page, R.id.title_tv));
        assertEquals(author.getNickname(), text(page, R.id.name_tv_red));
        assertEquals("逛逛 A 调", text(page, R.id.music_tv));
        assertEquals("Cafe 1.11km", text(page, R.id.poi_name_tv));
        assertEquals("1", text(page, R.id.dianzan_tv));
        assertEquals("1", text(page, R.id.comment_tv));
        assertTrue(shows(page.findViewById(R.id.water_maker), activity.getString(R.string.app_name)));

        // it plays a while, then the user swipes on: the time played reaches the server
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The two seconds idled before the swipe let the first video play, so there is a play time
        // to report.
        swipe(feed.getView());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("f2", text(feed.getCurFragment().getView(), R.id.title_tv));
        waitFor(() -> stored(first).get("playLength").getAsInt() == 4); // the sample clip's 4 s
        assertEquals(1, stored(first).get("plays").getAsInt());

        // the last page of the first ten asks for the next ten
        for (int i = 2; i <= 9; i++) {
            // Eight more swipes reach page 9, the last of the first ten, and each one is checked
            // to land on the next index.
            swipe(feed.getView());
            assertEquals(i, pager.getCurrentItem());
        }
        // Only f11 lies beyond the first ten, so the count grows from 10 to 11.
        waitFor(() -> pager.getAdapter().getCount() == 11);
        swipe(feed.getView());
        assertEquals("f11", text(feed.getCurFragment().getView(), R.id.title_tv));
        assertEquals(11, pager.getAdapter().getCount());

        // a list of one category, played from its last row, pages on in that category (none here)
        List<OriginData> two = call(cb -> HttpRequest.getVideoList(0, 2, cb));
        // The player gets the two newest videos in an OriginListDataInfo with the list endpoint.
        // Its feed fragment pages on from there, and that page holds no further videos.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("data",
                new Gson().toJson(new OriginListDataInfo(1, two, 5, "/api-video/video-anon/storeinfos")))).setup().get();
        FindFragment category = (FindFragment) player.getSupportFragmentManager().getFragments().get(0);
        // start is read by reflection and waited on until it reaches 20, while the adapter still
        // holds only the two videos passed in.
        waitFor(() -> (int) ReflectionHelpers.getField(category, "start") == 20);
        assertEquals(2, ((ViewPager) category.getView().findViewById(R.id.vvp_back_play)).getAdapter().getCount());
    }

    @Test
    public void pageRemadeOrClosedAtOnceStopsItsPlayerWithoutCrash() throws Exception {
        signUp("13900000302");
        int id = postVideo("f", 30, 120);
        OriginData video = call(cb -> HttpRequest.info(id, cb));
        // A one-element array records any exception thrown on another thread; the default handler
        // is reset in finally.
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            VideoFragment page = VideoFragment.newInstance(new Gson().toJson(video), "1");
            FragmentManager fm = host(page).getSupportFragmentManager();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // it plays; the cover hides 500 ms in
            // The player is read before the view is remade, so the assertion below checks the old
            // instance.
            TXVodPlayer first = ReflectionHelpers.getField(page, "mVodPlayer");
            // a pager that keeps the page drops its view and makes it anew: the old player lets go of the clip
            fm.beginTransaction().detach(page).commitNow();
            fm.beginTransaction().attach(page).commitNow();
            waitFor(() -> true);
            // A playback time of 0 shows the old player has let go of the clip.
            assertEquals(0, first.getCurrentPlaybackTime(), 0);
            // the user leaves within those 500 ms
            fm.beginTransaction().remove(page).commitNow();
            // Sleeping 700 ms, past the 500 ms cover delay, gives any delayed work of the removed
            // page time to run and crash.
            Thread.sleep(700);
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void likeTriedSignedOutIsMadeOnSignIn() throws Exception {
        signUp("13900000303");
        int id = postVideo("f", 30, 120);
        // Clearing the user signs out locally, while the posted video stays on the server.
        AppData.getInstance().setUser(null);
        OriginData video = call(cb -> HttpRequest.info(id, cb));
        VideoFragment page = VideoFragment.newInstance(new Gson().toJson(video), "1");
        AppCompatActivity host = host(page);
        View love = page.getView().findViewById(R.id.anim_love);
        // The two taps are 100 ms apart, inside the double-tap window, and each lasts 50 ms.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) { // a double tap
            love.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            love.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        waitFor(() -> true);
        // A double tap while signed out opens the login screen instead of liking.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        signIn("13900000303");
        // The LOGIN_SUCCESS local broadcast lets the page finish the pending like, so the server's
        // like count reaches 1.
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent(VideoFragment.LOGIN_SUCCESS));
        waitFor(() -> ((OriginData) call(cb -> HttpRequest.info(id, cb))).getStoreInfo().getDiggCount() == 1);
        assertEquals("1", text(page.getView(), R.id.dianzan_tv));
    }

    /**
     * A finger drawn up most of the view's height, held, then lifted; then the frames of the next
     * second, in which the pager settles on the next page (the host draws no frames by itself).
     */
    private static void swipe(View view) {
        // The finger starts at 90% of the height and moves up 8% per step over ten 20 ms steps,
        // reaching 10% at 200 ms. It holds there until 500 ms, then lifts.
        long t = SystemClock.uptimeMillis();
        float h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, h * 0.9f, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, h * (0.9f - 0.08f * i), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, h * 0.1f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, h * 0.1f, 0));
        shadowOf(view.getContext().getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two draws on an off-screen bitmap run the scroll work a display would drive, and the
        // idle after them runs what they post.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        view.draw(canvas);
        shadowOf(view.getContext().getMainLooper()).idle();
    }

    /** The video as the backend stand-in keeps it in its data folder. */
    private JsonObject stored(int video) {
        try {
            // dir is private in BackendServer, so it is made accessible and read from the running
            // server; its store.json holds a videos array searched by id.
            Field dir = BackendServer.class.getDeclaredField("dir");
            dir.setAccessible(true);
            String store = new String(Files.readAllBytes(new File((File) dir.get(server), "store.json").toPath()), "UTF-8");
            for (Object v : JsonParser.parseString(store).getAsJsonObject().getAsJsonArray("videos")) {
                if (((JsonObject) v).get("id").getAsInt() == video) {
                    return (JsonObject) v;
                }
            }
            // Returns null when no stored video has that id.
            return null;
        } catch (Exception e) {
            // Reflection and IO errors are rethrown unchecked so the helper can be used inside
            // lambdas.
            throw new RuntimeException(e);
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Whether the user sees the text in the view or in a view inside it. */
    private static boolean shows(View view, String text) {
        // A TextView matches only while shown, so hidden text with the same words does not count.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Children are searched depth first; the loop condition stops at once for a view that is
        // not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
