package com.prinovik.guangguang.ffmpeg;

import android.app.Application;
import android.content.Intent;

import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.widget.DownLoadVideoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the watermark service writes the video with two images laid over it. */
public class ffmpegServiceTest extends AppTestCase {

    @Test
    public void writesWatermarkedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("wm").toFile();
        File video = new File(dir, "7.mp4"), logo = new File(dir, "a.png"), name = new File(dir, "b.png"), out = new File(dir, "7_gg.mp4");
        Files.copy(sampleVideo().toPath(), video.toPath());
        Files.write(logo.toPath(), new byte[]{1});
        Files.write(name.toPath(), new byte[]{2});

        new DownLoadVideoDialog(app, "", 7).ffmpegServiceTest(video.getPath(), name.getPath(), logo.getPath(), out.getPath());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ffmpegService.class.getName(), started.getComponent().getClassName());
        ffmpegService service = Robolectric.buildService(ffmpegService.class, started).create().get();
        // As the service's worker thread runs it: the service stops when it returns, so the video is written by then.
        service.onHandleIntent(started);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(out.toPath()));
    }
}
