package com.prinovik.guangguang.release.widget;

import android.content.Context;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * The one player view that list rows share: a row takes the view, plays its url in it, and
 * pauses, resumes or stops it.
 */
public class VsSuperPlay {
    private static VsSuperPlay instance;
    private SuperPlayerView superPlayerView;

    private VsSuperPlay(Context context) {
        // The application context, so the shared view holds no activity.
        superPlayerView = new SuperPlayerView(context.getApplicationContext());
    }

    public static VsSuperPlay getInstance(Context context) {
        if (instance == null) {
            instance = new VsSuperPlay(context);
        }
        return instance;
    }

    public SuperPlayerView getSuperPlayerView() {
        return superPlayerView;
    }

    public void initUrl(String url, String title) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = url;
        model.title = title;
        superPlayerView.playWithModel(model);
    }

    public void onPause() {
        superPlayerView.onPause();
    }

    public void onResume() {
        superPlayerView.onResume();
    }

    public void stopPlay() {
        superPlayerView.resetPlayer();
    }
}
