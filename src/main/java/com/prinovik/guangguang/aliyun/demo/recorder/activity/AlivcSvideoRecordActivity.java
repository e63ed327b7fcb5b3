package com.prinovik.guangguang.aliyun.demo.recorder.activity;

import android.app.Activity;

/**
 * A record screen that PublishVideoActivity closes once a video is published. Nothing starts it
 * (recording goes through VideoRecordingActivity), so it is empty.
 */
public class AlivcSvideoRecordActivity extends Activity {
}
