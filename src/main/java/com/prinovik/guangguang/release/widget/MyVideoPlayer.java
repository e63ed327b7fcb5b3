package com.prinovik.guangguang.release.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.release.player.MainVideoPlayer;

/**
 * The list rows' player: MainVideoPlayer (cover, taps play and pause) on a layout whose cover sits
 * in a LinearLayout, as MyVideoListAdapter sizes it with LinearLayout params.
 */
public class MyVideoPlayer extends MainVideoPlayer {

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_video_player;
    }
}
