package com.prinovik.guangguang.aliyun.svideo.editor.publish;

import android.app.Activity;

/**
 * A publish screen that PublishVideoActivity closes once a video is published. Nothing starts it
 * (recording goes through VideoRecordingActivity), so it is empty.
 */
public class PublishActivity extends Activity {
}
