package com.prinovik.guangguang.aliyunvideo.ui;

import android.app.Activity;

/**
 * A crop screen that PublishVideoActivity closes once a video is published. Nothing starts it
 * (recording goes through VideoRecordingActivity), so it is empty.
 */
public class AliyunVideoCropActivity extends Activity {
}
