package com.prinovik.guangguang.aliyun.svideo.editor.editor;

import android.app.Activity;

/**
 * An edit screen that PublishVideoActivity closes once a video is published. Nothing starts it
 * (recording goes through VideoRecordingActivity), so it is empty.
 */
public class EditorActivity extends Activity {
}
