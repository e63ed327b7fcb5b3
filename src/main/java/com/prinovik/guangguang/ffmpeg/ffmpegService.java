package com.prinovik.guangguang.ffmpeg;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import codepig.ffmpegcldemo.FFmpegKit;

/**
 * 在onHandleIntent函数中
 * 去实现用ffmpeg去生成包含水印的mp4
 */

public class ffmpegService extends IntentService {
    private final String TAG = "MyService";


    /**
     * The name labels the IntentService worker thread.
     */
    public ffmpegService() {
        super("ffmpegService");
    }


    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        super.onCreate();

    }


    private final int ENCODEING = 8;
    private final int ENCODED = 9;
    private Handler handler = new Handler();

    /**
     * The intent must carry extras, because a null getExtras() fails on the first getString call.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        //从intent中获取额外参数
        Bundle extra = intent.getExtras();
        String path = extra.getString("path");
        String path_imageUrl_new = extra.getString("imageUrl_new");
        String path_imageUrl_new2 = extra.getString("imageUrl_new2");
        final String path_outputUrl = extra.getString("outputUrl");
        //获取生成ffmpeg的本地命令行
        final String[] comFFmpeg = FFmpegUtil.addTwoWaterMark(path, path_imageUrl_new2, path_imageUrl_new, path_outputUrl);
        // onHandleIntent already runs on the IntentService worker thread, and the service stops
        // when it returns, so the command runs here, to its end.
        // These callbacks only log, so completion is not reported back to any caller.
        FFmpegKit.execute(comFFmpeg, new FFmpegKit.KitInterface() {
            @Override
            public void onStart() {
                Log.d(TAG, "FFmpeg 命令行开始执行了...");
            }

            @Override
            public void onProgress(int progress) {
                Log.d(TAG, "done comFFmpeg 命令行执行进度..." + progress);
            }

            @Override
            public void onEnd(int result) {
                Log.d(TAG, "FFmpeg 命令行执行完成...");
            }
        });

    }


    private Runnable run = new Runnable() {
        @Override
        public void run() {
        }

    };


    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        handler.removeCallbacks(run);
        super.onDestroy();
    }


}
