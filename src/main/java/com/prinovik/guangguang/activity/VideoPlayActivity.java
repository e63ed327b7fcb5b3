package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.fragment.FindFragment;

/**
 * Plays the list in the "data" extra (OriginListDataInfo JSON) in a FindFragment started with
 * from = 1. On closing it hands the list, with the position reached, back to the screens that
 * listen for return_data.
 */
public class VideoPlayActivity extends BaseActivity {

    private FindFragment findFragment;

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
        findFragment = new FindFragment();
        Bundle args = new Bundle();
        args.putInt("from", 1);
        args.putString("data", getIntent().getStringExtra("data"));
        findFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.video_play_container, findFragment).commit();
    }

    @Override
    public void finish() {
        Intent intent = new Intent("com.prinovik.guangguang.activity.return_data");
        intent.putExtra("data", findFragment.getOriginListDataInfo());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.finish();
    }
}
