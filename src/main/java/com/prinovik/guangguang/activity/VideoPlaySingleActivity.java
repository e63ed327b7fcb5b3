package com.prinovik.guangguang.activity;

import android.os.Bundle;
import android.view.View;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.fragment.VideoFragment;

/**
 * Plays the one video in the "data" extra (OriginData JSON) in a VideoFragment that starts at
 * once, laid out as in VideoPlayActivity (from = 1).
 */
public class VideoPlaySingleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findViewById(R.id.video_play_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoFragment fragment = VideoFragment.newInstance(getIntent().getStringExtra("data"), "1");
        fragment.getArguments().putInt("from", 1);
        getSupportFragmentManager().beginTransaction().add(R.id.video_play_container, fragment).commit();
    }
}
