/*
 * Exercises video publishing end to end: recording from the main screen, choosing a cover and
 * watermark, picking a tag, place and download setting, submitting, and reading the result back
 * through the HTTP API. Each screen is built from the intent the previous one started. Results
 * from the cover and place pickers are handed back with receiveResult, paired with the intent that
 * opened the picker. The second test builds the publish screen straight from extras to check the
 * tag rule and an empty title. The third forces failures and checks that the loading dialog is
 * closed after each.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.MainActivity;
import com.prinovik.guangguang.aliyunvideo.util.Mp4ParseUtil;
import com.prinovik.guangguang.bean.WaterMakerInfo;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.bean.home.StoreInfo;
import com.prinovik.guangguang.http.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: record from the main screen's button, pick cover, watermark, tag and place, publish. */
public class PublishVideoActivityTest extends AppTestCase {

    /** The audio is split into DCIM/Camera, which a phone has. */
    @Before
    public void makeCameraFolder() {
        // mkdirs returns false when the folder already exists, which suits the tests equally, so
        // its result is not checked.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
    }

    @Test
    public void recordsAndPublishesToFeedAndProfile() {
        User me = signUp("13900016001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.takeVideo).performClick();
        Activity rec = Robolectric.buildActivity(VideoRecordingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The first click on the record button starts recording and the second stops it; the stop
        // starts the tag screen, whose intent is read next.
        rec.findViewById(R.id.record_btn).performClick();
        waitFor(() -> true);
        rec.findViewById(R.id.record_btn).performClick();
        Intent toTag = shadowOf(rec).getNextStartedActivity();

        // The host decodes no video: it is told the sample's length (4 s) and its frames (every 400 ms).
        String path = toTag.getStringExtra("video_path");
        // The duration is given in milliseconds as a string, but frames are keyed in microseconds:
        // i * 400000 gives 0, 400000 and 800000 µs, that is 0, 0.4 and 0.8 s within the 4 s clip.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        for (int i = 0; i < 3; i++) {
            ShadowMediaMetadataRetriever.addFrame(path, i * 400000L, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        }
        AliVideoSelectTagActivity tag = Robolectric.buildActivity(AliVideoSelectTagActivity.class, toTag).setup().get();
        // The cover button is clicked again on each pass until it starts an activity; peek leaves
        // that intent queued, so the getNextStartedActivity below still finds it.
        waitFor(() -> {
            tag.findViewById(R.id.cover_ll).performClick();
            return shadowOf(tag).peekNextStartedActivity() != null;
        });
        Intent toCover = shadowOf(tag).getNextStartedActivity();
        VideoSelectCoverActivity cover = Robolectric.buildActivity(VideoSelectCoverActivity.class, toCover).setup().get();
        cover.ll.getChildAt(1).performClick();
        cover.findViewById(R.id.sure_iv).performClick();
        // The cover screen's result code and data are delivered to the tag screen by hand,
        // together with the same intent that opened the picker.
        shadowOf(tag).receiveResult(toCover, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());

        waitFor(() -> true);
        tag.findViewById(R.id.water_ll).performClick();
        waitFor(() -> true);
        // The watermark dialog is found by the empty tag it was shown with; checking its name box
        // is what the feed check below sees as a username watermark.
        DialogFragment dialog = (DialogFragment) tag.getSupportFragmentManager().findFragmentByTag("");
        ((CheckBox) dialog.getView().findViewById(R.id.cb_water_name)).setChecked(true);
        dialog.getView().findViewById(R.id.water_sure).performClick();
        waitFor(() -> true);
        tag.findViewById(R.id.aliyun_next).performClick();

        PublishVideoActivity pub = Robolectric.buildActivity(PublishVideoActivity.class, shadowOf(tag).getNextStartedActivity()).setup().get();
        ((EditText) pub.findViewById(R.id.et_content)).setText("  my first walk ");
        GridView grid = pub.findViewById(R.id.grid_view);
        // The stored type is not the grid position: position 2 is read back as "8" here, and
        // position 0 as "1" in the next test.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        ((CheckBox) pub.findViewById(R.id.cb_download)).setChecked(false);

        // The place picker opens from the add-place row, and its intent is kept for receiveResult
        // below.
        pub.findViewById(R.id.add_poi_rl).performClick();
        Intent toPoi = shadowOf(pub).getNextStartedActivity();
        SearchPoiActivity poi = Robolectric.buildActivity(SearchPoiActivity.class, toPoi).setup().get();
        // The map service's answer to a keyword search.
        ArrayList<PoiItem> items = new ArrayList<>();
        items.add(new PoiItem("B001", new LatLonPoint(39.9, 116.4), "West Lake", "1 Lake Road"));
        items.get(0).setCityName("Hangzhou");
        // A paged result of page size 20 and one page, holding the single place, is passed
        // straight to the picker's search callback together with the code 1000.
        poi.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 20, 1, items), 1000);
        RecyclerView list = poi.findViewById(R.id.recyclerview);
        // The list is measured and laid out by hand at 1000 by 2000 pixels so the first row lies
        // under the touch at (10, 10).
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // A tap on the first row: the adapter's gesture detector confirms it after the double-tap wait.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // One second of main-looper time passes the gesture detector's double-tap timeout, so the
        // single tap is confirmed and the row chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(pub).receiveResult(toPoi, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());

        waitFor(() -> true);
        pub.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Publishing finishes all three screens, the publish, tag and recording screens alike.
        assertTrue(pub.isFinishing() && tag.isFinishing() && rec.isFinishing());

        List<OriginData> feed = call(cb -> HttpRequest.getVideoList(0, 10, cb));
        StoreInfo v = feed.get(0).getStoreInfo();
        // The title was typed with leading and trailing spaces and comes back trimmed.
        assertEquals("my first walk", v.getTitle());
        assertEquals("8", v.getType());
        assertEquals("West Lake", v.getPoiName());
        assertEquals(39.9, v.getLatitude(), 1e-6);
        // The download box was unchecked above, yet download reads 1 and auth 0, so the stored
        // value is not simply the box's checked state.
        assertEquals(1, v.getDownload());
        assertEquals(0, v.getAuth());
        // With the name box checked, the watermark is stored as JSON holding the user's nickname.
        assertEquals("{\"username\":\"" + me.getNickname() + "\"}", v.getWatermark());
        assertNotNull(v.getPlayAddr());
        assertNotNull(v.getOriginCover());
        assertNotNull(feed.get(0).getMusic());
        List<OriginData> mine = call(cb -> HttpRequest.getVideoProducts(me.getId(), 0, 10, cb));
        // The newest feed video and the user's first product are the same video, so one publish
        // shows up in both lists.
        assertEquals(v.getId(), mine.get(0).getStoreInfo().getId());
    }

    /** Publishing is refused until a tag is chosen; an empty title is published as it is. */
    @Test
    public void tagNeededEmptyTitlePublished() throws Exception {
        User me = signUp("13900016002");
        File cover = new File(Environment.getExternalStorageDirectory(), "cover.jpg");
        // The cover only has to exist as a file for the screen to accept it.
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        // The extras supply a video, a cover and an empty watermark, so recording and cover choice
        // are skipped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class)
                .putExtra("from", 0).putExtra("video_path", sampleVideo().getAbsolutePath())
                .putExtra("cover_path", cover.getPath()).putExtra("waterMakerInfo", new WaterMakerInfo());
        PublishVideoActivity pub = Robolectric.buildActivity(PublishVideoActivity.class, intent).setup().get();
        pub.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择发布的视频标签！", ShadowToast.getTextOfLatestToast());
        // The user's product list prints as "[]", so the refused submit uploaded nothing.
        assertEquals("[]", call(cb -> HttpRequest.getVideoProducts(me.getId(), 0, 10, cb)).toString());

        ((GridView) pub.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        ((EditText) pub.findViewById(R.id.et_content)).setText(" ");
        pub.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        List<OriginData> mine = call(cb -> HttpRequest.getVideoProducts(me.getId(), 0, 10, cb));
        assertEquals(1, mine.size());
        assertTrue(TextUtils.isEmpty(mine.get(0).getStoreInfo().getTitle()));
        assertEquals("1", mine.get(0).getStoreInfo().getType());
    }

    /**
     * Failures end with no crash and no spinner left: the nearby search, a split of audio with no
     * video track, both file uploads (the recorded files gone), the music upload (no network).
     */
    @Test
    public void failuresCloseTheSpinner() throws Exception {
        signUp("13900016003");
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4"), cover = new File(Environment.getExternalStorageDirectory(), "cover.jpg");
        Files.copy(sampleVideo().toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class).putExtra("video_path", video.getPath())
                .putExtra("cover_path", cover.getPath()).putExtra("waterMakerInfo", new WaterMakerInfo());
        PublishVideoActivity pub = Robolectric.buildActivity(PublishVideoActivity.class, intent).setup().get();
        // A null result with the code 1802 reaches the nearby-search callback, and the screen has
        // to survive it.
        pub.onPoiSearched(null, 1802);
        File audio = new File(pub.getCacheDir(), "a.mp4"), silent = new File(pub.getCacheDir(), "v.mp4");
        // The audio is split out of the copied clip, and splitting video from that audio-only file
        // writes no output file.
        Mp4ParseUtil.splitAac(video.getPath(), audio.getPath());
        Mp4ParseUtil.splitMp4(audio.getPath(), silent.getPath());
        assertFalse(silent.exists());

        ((GridView) pub.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        // Both files are deleted before submit so the uploads fail; the test then waits for the
        // toast it expects and checks the dialog is closed.
        assertTrue(video.delete() && cover.delete());
        pub.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "上传失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pub.loadingDialog.isShowing());
        // With the backend stopped, the next submit fails at the network, a second path that also
        // has to close the dialog.
        server.stop();
        pub.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pub.loadingDialog.isShowing());
    }
}
