/*
 * Checks that adapter rows handed back as a convertView act on the item they were bound to last,
 * not the item they were first built for. Two tests call getView directly and pass an earlier row
 * back in to act as a recycled view. The third hosts TestFragment, pauses the shared player, and
 * forces every row to bind again with notifyDataSetChanged. Helpers build a video item, read the
 * VideoView state from a row, and find the row that holds the player.
 */
package com.prinovik.guangguang.release.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.LocationInfo;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.home.StoreInfo;
import com.prinovik.guangguang.release.fragment.TestFragment;
import com.prinovik.guangguang.release.widget.VsSuperPlay;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * List rows as a list reuses them: a row view handed back for another item (it scrolled away, or the
 * list was drawn again) acts on the item it shows now.
 */
public class RecycledRowsTest extends AppTestCase {

    @Test
    public void placeTagOnTheMoreEntrysViewOpensNoMorePage() {
        List<LocationInfo> tags = new ArrayList<>();
        for (String title : new String[]{"West Lake", "查看更多"}) {
            LocationInfo tag = new LocationInfo();
            tag.setTitle(title);
            tags.add(tag);
        }
        TagPositionAdapter adapter = new TagPositionAdapter(tags, host());
        // A one-element array lets the lambda count the calls, because a local int cannot be
        // changed from inside it.
        int[] more = {0};
        adapter.setListen(() -> more[0]++);
        // There is no convertView here, so the adapter inflates a new row for position 1, the tag
        // that should call the listener.
        View row = adapter.getView(1, null, null);
        row.findViewById(R.id.tv_name).performClick();
        assertEquals(1, more[0]);
        // The same view is bound again to position 0, as when a list recycles it. The listener
        // attached for position 1 must not fire any more, so the count has to stay at 1.
        adapter.getView(0, row, null);
        row.findViewById(R.id.tv_name).performClick();
        assertEquals(1, more[0]);
    }

    @Test
    public void videoRowPlaysAndPausesTheVideoItShows() {
        Activity host = host();
        // The ListView is only passed to the constructor. Rows come from direct getView calls, not
        // from a list layout.
        VideoListAdapter adapter = new VideoListAdapter(host, Arrays.asList(video("a.mp4"), video("b.mp4")), new ListView(host));
        adapter.getView(0, null, null);
        View row = adapter.getView(1, null, null);
        row.findViewById(R.id.iv_play).performClick(); // the second row plays too, not only the first
        assertEquals(ShadowVideoView.START, state(row));
        adapter.getView(0, row, null); // the playing row's view now shows the first video
        row.findViewById(R.id.iv_play).performClick();
        // After the view is bound again, a tap must start playback. The getVideoPath check
        // confirms that the view now points at the first video and was not left on the second.
        assertEquals(ShadowVideoView.START, state(row));
        assertEquals("a.mp4", shadowOf((VideoView) row.findViewById(R.id.txv_video)).getVideoPath());
        // A second tap on the same row switches it to pause.
        row.findViewById(R.id.iv_play).performClick();
        assertEquals(ShadowVideoView.PAUSE, state(row));
    }

    @Test
    public void pausedVideoStaysPausedWhenTheListIsDrawnAgain() {
        TestFragment fragment = TestFragment.newInstance(0);
        host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recy_video);
        waitFor(() -> list.getChildCount() > 0);
        // Tapping the play-state icon of row 0 makes that row take the player. playRow stays null
        // until the rebound row contains linear_play.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play_state).performClick();
        waitFor(() -> playRow(list) != null);
        // A tap on the player's container pauses playback.
        playRow(list).findViewById(R.id.linear_play).performClick();
        // This is the single player handed out by VsSuperPlay, read so its state can be checked
        // before and after the rebind.
        SuperPlayerView player = VsSuperPlay.getInstance(fragment.getContext()).getSuperPlayerView();
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, player.getPlayState());
        list.getAdapter().notifyDataSetChanged(); // as when the next page comes: every row is bound again
        // The wait needs both conditions: the adapter update must be applied, and row 0 must hold
        // the player again, so the checks read the rebound row.
        waitFor(() -> !list.hasPendingAdapterUpdates() && playRow(list) != null);
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, player.getPlayState());
        // The pause icon must still be visible, so the rebound row's UI agrees with the player
        // state.
        assertEquals(View.VISIBLE, playRow(list).findViewById(R.id.iv_pause).getVisibility());
    }

    /**
     * Puts a StoreInfo into an OriginData, using the address as both the play path and the title,
     * with a fixed 320 by 180 size.
     */
    private static OriginData video(String address) {
        StoreInfo info = new StoreInfo();
        info.setPlayAddr(address);
        info.setTitle(address);
        info.setWidth(320);
        info.setHeight(180);
        OriginData data = new OriginData();
        data.setStoreInfo(info);
        return data;
    }

    /**
     * Reads the current state of the row's VideoView from its shadow, for comparison with
     * ShadowVideoView.START or PAUSE.
     */
    private static int state(View row) {
        return shadowOf((VideoView) row.findViewById(R.id.txv_video)).getCurrentVideoState();
    }

    /** The first row when it holds the player, else null. */
    private static View playRow(RecyclerView list) {
        // The holder is null while position 0 is not laid out, for example during a rebind. A row
        // without linear_play has not taken the player.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null || holder.itemView.findViewById(R.id.linear_play) == null ? null : holder.itemView;
    }
}
