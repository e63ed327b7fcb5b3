package com.prinovik.guangguang.aliyun.svideo.editor;

import android.app.Activity;

/**
 * A gallery screen that PublishVideoActivity closes once a video is published. Nothing starts it
 * (recording goes through VideoRecordingActivity), so it is empty.
 */
public class MediaActivity extends Activity {
}
