package com.prinovik.guangguang.aliyunvideo.ui;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

/**
 * Opens the record screen. It goes on to AliVideoSelectTagActivity by itself and sends no result.
 */
public class AliyunVideoRecorder {

    /** The settings are a real camera's; the recorder stand-in films nothing, so they stay here. */
    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, VideoRecordingActivity.class), requestCode);
    }
}
