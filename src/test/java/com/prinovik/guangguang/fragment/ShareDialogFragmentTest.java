/*
 * Exercises the share sheet of a playing video, and ShareDialog, against the test server. The
 * viewer test reports, saves and blocks, in that order, on one VideoPlaySingleActivity. It checks
 * the report the server stored, the watermarked file on external storage and an empty feed after
 * the block. The owner test opens its own video through VideoPlayActivity, finds that saving is
 * refused, makes the video private and checks that a second user sees nothing. The failure test
 * drives DownLoadVideoDialog directly, and the last test follows ShareDialog's friend entry to the
 * friends list.
 */
package com.prinovik.guangguang.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.JubaoListActivity;
import com.prinovik.guangguang.activity.PowerSettingActivity;
import com.prinovik.guangguang.activity.VideoJubaoActivity;
import com.prinovik.guangguang.activity.VideoPlayActivity;
import com.prinovik.guangguang.activity.VideoPlaySingleActivity;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.FriendsListActivity;
import com.prinovik.guangguang.release.activity.OtherUserInfoActivity;
import com.prinovik.guangguang.release.bean.entity.UploadData;
import com.prinovik.guangguang.release.rongim.MyShareContent;
import com.prinovik.guangguang.release.rongim.ShareDialog;
import com.prinovik.guangguang.widget.DownLoadVideoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: the share sheet of a video: report it, save it (watermarked), block its author; the owner
 * sets who may see it; and the share to a friend in chat, which the code offers from ShareDialog.
 */
public class ShareDialogFragmentTest extends AppTestCase {
    /**
     * Application context, used only to build the intents that start the activities under test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void viewerReportsSavesAndBlocks() throws Exception {
        User author = signUp("13900000601");
        int video = postVideo("share me", 30, 120, 0);
        User viewer = signUp("13900000602");
        // The video is fetched as the server returns it and is passed, as JSON, in the "data"
        // extra the player reads.
        OriginData data = call(cb -> HttpRequest.info(video, cb));
        VideoPlaySingleActivity activity = Robolectric.buildActivity(VideoPlaySingleActivity.class,
                new Intent(app, VideoPlaySingleActivity.class).putExtra("data", new Gson().toJson(data))).setup().get();

        // The report path spans three screens: the sheet's report entry, the reason list, and then
        // the report form for the chosen reason.
        openSheet(activity).findViewById(R.id.jubao).performClick();
        JubaoListActivity reasons = Robolectric.buildActivity(JubaoListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        reasons.findViewById(R.id.rl_ljgg).performClick();
        VideoJubaoActivity report = Robolectric.buildActivity(VideoJubaoActivity.class, shadowOf(reasons).getNextStartedActivity()).setup().get();
        // The form shows the label of the reason row that was tapped.
        assertEquals("垃圾广告丶售卖假货等", ((TextView) report.findViewById(R.id.jubao_reason)).getText().toString());
        ((EditText) report.findViewById(R.id.jubao_content)).setText("fake goods");
        report.findViewById(R.id.jubao_submit).performClick();
        waitFor(report::isFinishing);
        // Reads the first report straight from the server's stored JSON, so the test checks what
        // was sent rather than what the screen shows.
        JsonObject held = JsonParser.parseString(server.storeJson()).getAsJsonObject().getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals(video, held.get("videoId").getAsInt());
        assertEquals(viewer.getId(), held.get("userId").getAsInt());
        // The stored type for the reason row tapped above is 4.
        assertEquals(4, held.get("type").getAsInt());
        assertEquals("fake goods", held.get("content").getAsString());

        // Saving: storage granted, and the Download folder that every device has.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The download goes into a guangguang_video folder under Download, so the parent folder is
        // created first.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        openSheet(activity).findViewById(R.id.download).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/guangguang_video");
        File saved = new File(folder, video + "_gg.mp4");
        // The download is written off the main thread: it is saved while the main looper stands still.
        for (long end = System.currentTimeMillis() + 10000; saved.length() != sampleVideo().length() || new File(folder, video + ".mp4").exists(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        // Running forty seconds of main-looper tasks lets the completion toast come out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals("保存完成!", ShadowToast.getTextOfLatestToast());

        // The author's avatar opens the author's profile, and the intent carries the author's id.
        activity.findViewById(R.id.anthor_img).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(author.getId(), profile.getIntExtra("user_id", 0));
        OtherUserInfoActivity other = Robolectric.buildActivity(OtherUserInfoActivity.class, profile).setup().get();
        other.findViewById(R.id.iv_setting_topic).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks the first item of the settings popup, which blocks the author.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        waitFor(() -> "拉黑成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The author's video was the only one posted, so after the block the viewer's feed comes
        // back empty.
        assertEquals(0, ((List<?>) call(cb -> HttpRequest.getVideoList(0, 10, -1, cb))).size());
    }

    @Test
    public void ownerMakesVideoPrivateAndOthersMayNotSave() throws Exception {
        signUp("13900000611");
        int video = postVideo("mine", 30, 120);
        OriginData data = call(cb -> HttpRequest.info(video, cb));
        // As my profile's works (DataAdapter2, who_work 1) open it.
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, new Intent(app, VideoPlayActivity.class)
                .putExtra("data", new Gson().toJson(new OriginListDataInfo(0, Collections.singletonList(data), -1,
                        "/api-video/video-anon/products", 1)))).setup().get();
        // The share button exists only once the player has bound the passed list.
        waitFor(() -> activity.findViewById(R.id.share_img) != null);

        View sheet = openSheet(activity);
        // The owner's video, as posted here, may not be saved, and the sheet says so with a toast.
        sheet.findViewById(R.id.download).performClick();
        assertEquals("此用户不允许下载该视频！", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.quanxian_ll).performClick();
        PowerSettingActivity power = Robolectric.buildActivity(PowerSettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The visibility starts as open; ticking private clears it, so the two choices exclude
        // each other.
        CheckBox open = power.findViewById(R.id.cb_open);
        assertTrue(open.isChecked());
        power.findViewById(R.id.cb_private).performClick();
        assertFalse(open.isChecked());
        power.findViewById(R.id.tv_sure).performClick();
        waitFor(power::isFinishing);
        assertEquals("设为隐私!", ShadowToast.getTextOfLatestToast());

        // The server now stores the video's auth as 1.
        assertEquals(1, ((OriginData) call(cb -> HttpRequest.info(video, cb))).getStoreInfo().getAuth());
        signUp("13900000612");
        // A different user signed up afterwards gets an empty feed, because the only video is
        // private.
        assertEquals(0, ((List<?>) call(cb -> HttpRequest.getVideoList(0, 10, -1, cb))).size());
    }

    /** A save that fails says so; when only the watermarking fails, the download is kept. */
    @Test
    public void failedSaveIsToldAndKeepsTheDownload() throws Exception {
        signUp("13900000621");
        // A bare host activity, because the dialog needs only an activity to show in.
        AppCompatActivity activity = host();
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/guangguang_video");
        folder.mkdirs();
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // A clip of plain text, so the download succeeds but the FFmpeg watermark step cannot
        // process it.
        Files.write(clip.toPath(), "no video".getBytes());
        UploadData notVideo = call(cb -> HttpRequest.uploadFile(clip.getPath(), cb));
        new DownLoadVideoDialog(activity, notVideo.getUrl(), 7).show();
        // Waits for the log line the FFmpeg step writes under tag "main" when it ends.
        waitFor(() -> ShadowLog.getLogsForTag("main").stream().anyMatch(l -> l.msg.equals("FFmpeg 命令行执行完成...")));
        // With watermarking failed, the downloaded file stays under its plain name with the
        // uploaded bytes.
        assertEquals(clip.length(), new File(folder, "7.mp4").length());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

        // A file the server does not have makes the download itself fail.
        new DownLoadVideoDialog(activity, server.baseUrl() + "/files/gone.mp4", 8).show();
        waitFor(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // With the server stopped, even the URL that worked before fails; the earlier toast is
        // cleared first, so only this attempt's toast can satisfy the wait.
        server.stop();
        new DownLoadVideoDialog(activity, notVideo.getUrl(), 9).show();
        waitFor(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // After forty seconds of queued main-looper work, no later toast has replaced the failure
        // message.
        assertEquals("下载失败!", ShadowToast.getTextOfLatestToast());
    }

    /** The sheet above has no friend entry: ShareDialog, as SameMusicWorkActivity shows it, leads to the friends. */
    @Test
    public void friendShareOpensFriendsToShare() {
        MyShareContent content = new MyShareContent();
        content.setVideoId("7");
        content.setTitle("song");
        AppCompatActivity activity = host();
        ShareDialog dialog = new ShareDialog();
        dialog.setMyShareContent(content);
        // Shown under the same empty tag that openSheet uses to look the sheet up.
        dialog.show(activity.getSupportFragmentManager(), "");
        waitFor(() -> true);
        dialog.getView().findViewById(R.id.share_friend).performClick();
        Intent friends = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendsListActivity.class.getName(), friends.getComponent().getClassName());
        // The friends list is opened with type 1, and the share content travels as a Serializable
        // "data" extra.
        assertEquals(1, friends.getIntExtra("type", 0));
        assertEquals("7", ((MyShareContent) friends.getSerializableExtra("data")).getVideoId());
    }

    /** Taps the video's share button and returns the sheet's view. */
    private static View openSheet(FragmentActivity activity) {
        activity.findViewById(R.id.share_img).performClick();
        waitFor(() -> true);
        // The sheet fragment is found by its tag, so the view returned is that of the dialog the
        // share button just added.
        return activity.getSupportFragmentManager().findFragmentByTag("").getView();
    }
}
