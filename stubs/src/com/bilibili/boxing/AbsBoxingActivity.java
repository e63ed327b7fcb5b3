// Stand-in for the Boxing image picker, which no registry here serves: the picker screen's base.
// It asks the subclass for the picker fragment, and the fragment hands the pick to onBoxingFinish
// as a result Intent that Boxing.getResult reads.
package com.bilibili.boxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBoxingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateBoxingView(new ArrayList<BaseMedia>());
    }

    public BoxingConfig getBoxingConfig() {
        return (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
    }

    public abstract AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias);

    public abstract void onBoxingFinish(Intent intent, List<BaseMedia> medias);
}
