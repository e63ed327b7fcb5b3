/*
 * Hosts the Boxing media picker. onCreateBoxingView supplies the picker fragment, reusing the one
 * the fragment manager holds or creating one with the given media. onCreate then sets up a toolbar
 * with a back arrow and an album title. In non-video mode the title setup hands the title view to
 * that fragment, so mPickerFragment must already be assigned when onCreate reaches setTitleTxt.
 * When the picker finishes, the result intent goes back to the caller with RESULT_OK and the
 * activity closes.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingViewFragment;
import com.prinovik.guangguang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择
 */

public class MyBoxingActivity extends AbsBoxingActivity {
    private BoxingViewFragment mPickerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_boxing);
        createToolbar();
        setTitleTxt(getBoxingConfig());
    }

    @NonNull
    @Override
    public AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias) {
        FragmentManager fm = getSupportFragmentManager();

        // Looks the fragment up by tag first, so a recreated activity reuses the fragment the
        // manager restored instead of adding a second copy.
        mPickerFragment = (BoxingViewFragment) fm.findFragmentByTag("com.bilibili.boxing_impl.ui.BoxingViewFragment");
        if (mPickerFragment == null) {
            // newInstance returns the base type, hence the cast; the media list passed in is
            // handed to the new fragment.
            mPickerFragment =(BoxingViewFragment) BoxingViewFragment.newInstance().setSelectedBundle(medias);
            fm.beginTransaction()
                    .replace(R.id.content_layout, mPickerFragment, "com.bilibili.boxing_impl.ui.BoxingViewFragment")
                    .commit();
        }
        return mPickerFragment;
    }

    private void createToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.nav_top_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar's up arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setTitleTxt(BoxingConfig config) {
        TextView pickAlbumTxt = (TextView) findViewById(R.id.pick_album_txt);
        // Video mode shows a fixed album title and removes its drawables. Other modes let the
        // picker fragment manage the title view, which throws if mPickerFragment is still null.
        if (config.getMode() == BoxingConfig.Mode.VIDEO) {
            pickAlbumTxt.setText("默认相册");
            pickAlbumTxt.setCompoundDrawables(null, null, null, null);
        } else {
            mPickerFragment.setTitleTxt(pickAlbumTxt);
        }
    }

    @Override
    public void onBoxingFinish(Intent intent, @Nullable List<BaseMedia> medias) {
        // The intent given by the picker is passed back unchanged as the result.
        setResult(RESULT_OK, intent);
        finish();
    }
}
