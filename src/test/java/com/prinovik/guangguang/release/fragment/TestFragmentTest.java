/*
 * Tests the trial video lists. The first test hosts TestFragment, taps a row's play icon, and
 * checks that the one shared player moves into that row and pauses on a tap. The second test signs
 * up, posts one video and fetches the list from the server. It then puts each of three adapters in
 * turn on a new ListView set as the activity's content, and checks the first row's text and its
 * playback or click behaviour. Two helpers make and show the ListView and wait for its first
 * child.
 */
package com.prinovik.guangguang.release.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.VideoPlaySingleActivity;
import com.prinovik.guangguang.adapter.SearchResultAdapter;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.adapter.TestAdapter;
import com.prinovik.guangguang.release.adapter.VideoListAdapter;
import com.prinovik.guangguang.release.utils.TXMediaManager;
import com.prinovik.guangguang.release.widget.GgVideoPlayer;
import com.prinovik.guangguang.release.widget.VsSuperPlay;
import com.tencent.liteav.demo.play.SuperPlayerView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: the trial video lists: TestFragment with RecyVideoAdapter, and the list adapters that no
 * screen holds (TestAdapter with GgVideoPlayer, VideoListAdapter, SearchResultAdapter), each on a
 * list as its code expects.
 */
public class TestFragmentTest extends AppTestCase {

    @Test
    public void tappedRowTakesTheSharedPlayer() {
        TestFragment fragment = TestFragment.newInstance(0);
        host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recy_video);
        waitFor(() -> list.getChildCount() > 0);
        // The adapter is expected to hold five items once the fragment's first load is shown.
        assertEquals(5, list.getAdapter().getItemCount());
        // The tap swaps row 0 into a layout that contains linear_play. The wait polls until holder
        // 0 is bound with that layout.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play_state).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_play) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        SuperPlayerView player = VsSuperPlay.getInstance(fragment.getContext()).getSuperPlayerView();
        // assertSame on the parent proves that the single player view was moved into this row's
        // container.
        assertSame(row.findViewById(R.id.linear_play), player.getParent());
        assertEquals(SuperPlayerView.PLAYSTATE_PLAY, player.getPlayState());
        // Tapping the container pauses playback. Both the row's pause icon and the player's state
        // must show it.
        row.findViewById(R.id.linear_play).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_pause).getVisibility());
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, player.getPlayState());
    }

    @Test
    public void unheldListAdaptersShowAndPlayServerVideos() throws Exception {
        // The assertions below take the first video returned by the list call to be this one,
        // titled "lake".
        signUp("13600000001");
        postVideo("lake", 30.25, 120.16);
        List<OriginData> videos = call(cb -> HttpRequest.getVideoList(0, 10, cb));
        // Taps put the screen in touch mode, where a list marks no row as selected.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity host = host();
        ListView list = list(host);
        // TestAdapter also receives the ListView it is placed on, as its constructor requires.
        list.setAdapter(new TestAdapter(host, videos, list));
        View row = firstRow(list);
        assertEquals("lake", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        GgVideoPlayer gg = row.findViewById(R.id.txv_video);
        // start toggles playback. The first click plays through TXMediaManager's shared media
        // player, and the second click pauses.
        gg.start.performClick();
        assertTrue(TXMediaManager.instance(host).mediaPlayer.isPlaying());
        gg.start.performClick();
        assertEquals(GgVideoPlayer.CURRENT_STATE_PAUSE, gg.currentState);
        // After stop(), a click on start must play again.
        gg.stop();
        gg.start.performClick();
        assertTrue(TXMediaManager.instance(host).mediaPlayer.isPlaying());
        // A player made directly, outside any adapter, plays once it is given a URL.
        GgVideoPlayer made = new GgVideoPlayer(host);
        made.setUrl(videos.get(0).getStoreInfo().getPlayAddr());
        made.start.performClick();
        assertEquals(GgVideoPlayer.CURRENT_STATE_PLAYING, made.currentState);

        // A new ListView replaces the previous content, so each adapter gets its own list and its
        // own first row.
        list = list(host);
        list.setAdapter(new VideoListAdapter(host, videos, list));
        row = firstRow(list);
        assertEquals("lake", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Tapping iv_play starts the row's VideoView on that video's own play address.
        row.findViewById(R.id.iv_play).performClick();
        VideoView video = row.findViewById(R.id.txv_video);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(videos.get(0).getStoreInfo().getPlayAddr(), shadowOf(video).getVideoPath());

        list = list(host);
        // SearchResultAdapter takes the data first and the context second, the reverse of the
        // other two adapters.
        list.setAdapter(new SearchResultAdapter(videos, host));
        row = firstRow(list);
        assertEquals("lake", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        // A row click starts VideoPlaySingleActivity with the item as JSON in the "data" extra.
        // Decoding that extra with Gson must give back the title.
        row.performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlaySingleActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("lake", new Gson().fromJson(play.getStringExtra("data"), OriginData.class).getStoreInfo().getTitle());
    }

    /**
     * Setting the list as the content view attaches it, so it is laid out and creates child rows.
     */
    private static ListView list(Activity host) {
        ListView list = new ListView(host);
        host.setContentView(list);
        return list;
    }

    /**
     * Waits until the adapter has produced at least one child view.
     */
    private static View firstRow(ViewGroup list) {
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }
}
