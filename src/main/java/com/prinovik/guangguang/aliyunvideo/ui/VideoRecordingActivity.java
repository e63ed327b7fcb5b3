/*
 * videoPath is the state shared by both ways in. It is set by newVideoPath just before a recording
 * starts or a picked video is copied, and goNext reads it. goNext passes videoPath and a from flag
 * to AliVideoSelectTagActivity. The record button's selected state stands in for "recording now"
 * and decides what the next tap does.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.recorder.AliyunRecorder;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.aliyunvideo.view.AliyunSVideoGlSurfaceView;
import com.prinovik.guangguang.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Record screen. The record button starts a recording and a second tap ends it; the gallery entry
 * takes a video from the device instead. The clip is kept as a file and goes on to
 * AliVideoSelectTagActivity with "from" 0 (recorded) or 1 (from the gallery).
 */
public class VideoRecordingActivity extends BaseActivity {

    /**
     * onActivityResult matches this code to recognize the result of the gallery pick.
     */
    private static final int REQUEST_GALLERY = 1;

    ImageView ivBack;
    LinearLayout llFlip;
    ImageView recordBtn;
    LinearLayout llGallery;
    AliyunSVideoGlSurfaceView mGlSurfaceView;

    /**
     * A recorder for this screen; it writes to whatever path was set before each start.
     */
    private AliyunRecorder recorder = new AliyunRecorder();
    private String videoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recording;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    /**
     * Dispatches taps by view id; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_flip:
                recorder.switchCamera();
                break;
            case R.id.record_btn:
                // An unselected button means idle. A new output path is made first, so every
                // recording lands in a file of its own, before recording starts and the button is
                // marked.
                if (!recordBtn.isSelected()) {
                    videoPath = newVideoPath();
                    recorder.setOutputPath(videoPath);
                    recorder.startRecording();
                    recordBtn.setSelected(true);
                } else {
                    // The button is cleared before stopping, so even a failing stop leaves it
                    // ready to start again. goNext runs only when stopRecording returns without
                    // throwing.
                    recordBtn.setSelected(false);
                    try {
                        recorder.stopRecording();
                        goNext(0);
                    } catch (IOException e) {
                        // On failure it shows a toast and stays on this screen.
                        ToastUtil.showToast("录制失败");
                    }
                }
                break;
            case R.id.ll_gallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a result without data are all ignored.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
            // The next screens read the clip as a file path, so the picked video is copied to one.
            videoPath = newVideoPath();
            // try-with-resources closes both streams on success and on failure alike, and the loop
            // copies in 8 KB chunks until read returns -1.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(videoPath)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                // Runs only after the whole copy has finished, so the next screen always receives
                // a complete file. An IOException shows a toast instead.
                goNext(1);
            } catch (IOException e) {
                ToastUtil.showToast("视频读取失败");
            }
        }
    }

    /**
     * Names the file after the current time in milliseconds, as "<millis>.mp4", in the cache
     * directory.
     */
    private String newVideoPath() {
        return new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".mp4").getPath();
    }

    /**
     * from is 0 after a recording and 1 after a gallery pick. This screen stays on the back stack.
     */
    private void goNext(int from) {
        Intent intent = new Intent(this, AliVideoSelectTagActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("from", from);
        startActivity(intent);
    }
}
