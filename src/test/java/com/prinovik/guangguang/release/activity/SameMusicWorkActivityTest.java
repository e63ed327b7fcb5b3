package com.prinovik.guangguang.release.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.VideoPlaySingleActivity;
import com.prinovik.guangguang.aliyunvideo.bean.UploadBean;
import com.prinovik.guangguang.aliyunvideo.ui.VideoRecordingActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.bean.entity.UploadData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: from a video's music, the videos over that track, their authors, and shooting one over it. */
public class SameMusicWorkActivityTest extends AppTestCase {

    @Test
    public void videosOverOneTrackAndShootWithIt() throws Exception {
        // A publishes a video with its own sound, which makes the track; B then shoots one over it.
        User a = signUp("13900000801");
        File sound = File.createTempFile("sound", ".aac");
        byte[] bytes = {1, 2, 3, 4, 5, 6, 7, 8};
        Files.write(sound.toPath(), bytes);
        UploadData track = call(cb -> HttpRequest.uploadFile(sound.getPath(), cb));
        int first = post("mine", "a tune", track.getUrl(), null);
        int music = ((OriginData) call(cb -> HttpRequest.info(first, cb))).getMusic().getId();
        User b = signUp("13900000802");
        int second = post("cover", null, null, music);
        OriginData cover = call(cb -> HttpRequest.info(second, cb));

        VideoPlaySingleActivity player = Robolectric.buildActivity(VideoPlaySingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlaySingleActivity.class).putExtra("data", new Gson().toJson(cover))).setup().get();
        player.findViewById(R.id.music_tv).performClick();
        waitFor(() -> true); // ButterKnife takes one click per main-loop turn
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getUrl()), new ShadowMediaPlayer.MediaInfo(15500, 3000)); // 3 s to buffer
        ActivityController<SameMusicWorkActivity> screen = Robolectric.buildActivity(SameMusicWorkActivity.class,
                shadowOf(player).getNextStartedActivity()).create().start().postCreate(null).resume();
        SameMusicWorkActivity same = screen.get();
        same.findViewById(R.id.iv_share).performClick(); // before the first page: nothing to share yet
        long opened = SystemClock.uptimeMillis();
        screen.visible();
        GridView grid = same.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertTrue(SystemClock.uptimeMillis() - opened < 3000); // the screen does not wait while the track buffers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(first, ((OriginData) grid.getAdapter().getItem(0)).getStoreInfo().getId());
        assertEquals(cover.getStoreInfo().getId(), ((OriginData) grid.getAdapter().getItem(1)).getStoreInfo().getId());
        assertEquals("a tune", ((TextView) same.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(a.getNickname(), ((TextView) same.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("此音频可拍15秒的视频", ((TextView) same.findViewById(R.id.tv_time)).getText().toString());

        // The track's author opens from the name, and each video's author from that video.
        same.findViewById(R.id.tv_name).performClick();
        assertEquals(a.getId(), shadowOf(same).getNextStartedActivity().getIntExtra("user_id", 0));
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent author = shadowOf(same).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(b.getId(), author.getIntExtra("user_id", 0));

        // Shooting with this track: the recorder opens with it, and the track has been downloaded.
        waitFor(() -> true); // ButterKnife takes one click per main-loop turn
        same.findViewById(R.id.tv_pai).performClick();
        assertEquals(VideoRecordingActivity.class.getName(), shadowOf(same).getNextStartedActivity().getComponent().getClassName());
        File local = new File(AppData.getInstance().getMusicFileBean().getPath());
        assertEquals(music, AppData.getInstance().getMusicFileBean().getId());
        waitFor(() -> local.length() == bytes.length);
        assertEquals(Arrays.toString(bytes), Arrays.toString(Files.readAllBytes(local.toPath())));

        // Leaving by another way than back (the screen turned, or closed by the system) frees the player.
        MediaPlayer audio = same.mediaPlayer;
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio).getState());
    }

    /** Publishes a video with its own sound (musicUrl) or over a track (musicId), as the publish screen does. */
    private static int post(String title, String musicName, String musicUrl, Integer musicId) throws Exception {
        UploadBean bean = call(cb -> HttpRequest.uploadVideoandImage(title, "v.mp4", "1", "jpg", 30, 120,
                "place", "street", "city", "", 0, musicName, musicUrl, musicId, 0, cb));
        HttpURLConnection c = (HttpURLConnection) new URL(bean.getVideo().getUploadAddress()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-Upload-Auth", bean.getVideo().getUploadAuth());
        c.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = c.getOutputStream()) {
            out.write(Files.readAllBytes(sampleVideo().toPath()));
        }
        assertEquals(200, c.getResponseCode());
        return Integer.parseInt(bean.getVideo().getVideoId());
    }
}
