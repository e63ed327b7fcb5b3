/*
 * Holds one player for the whole process, created on the first call to instance.
 */
package com.prinovik.guangguang.release.utils;

import android.content.Context;

import com.tencent.rtmp.TXVodPlayer;

/** The one player that GgVideoPlayer rows share. */
public class TXMediaManager {

    private static TXMediaManager instance;
    public TXVodPlayer mediaPlayer;

    private TXMediaManager(Context context) {
        // Built on the application context, so the player does not hold on to the calling
        // activity.
        mediaPlayer = new TXVodPlayer(context.getApplicationContext());
    }

    public static TXMediaManager instance(Context context) {
        if (instance == null) {
            instance = new TXMediaManager(context);
        }
        return instance;
    }
}
