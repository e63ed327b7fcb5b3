/*
 * Shows the bitmaps held in AppData as a row of thumbnails, lets the user pick one as the cover,
 * and returns the picked index to the caller. afterCreate runs initViews, which adds one CoverView
 * per bitmap through addImgView and gives each a click listener. A click updates the highlight,
 * the large preview and the shared position field. The confirm button sends position back as the
 * "position" extra with RESULT_OK, while the close button just finishes.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.aliyunvideo.view.CoverView;
import com.prinovik.guangguang.aliyunvideo.view.HorizontalListView;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择封面
 */
public class VideoSelectCoverActivity extends BaseActivity {


    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.sure_iv)
    ImageView sureIv;
    @BindView(R.id.bot_rl)
    RelativeLayout botRl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_l)
    RelativeLayout rlL;
    @BindView(R.id.hlist)
    HorizontalListView hlist;

    ImageView coverImg;


    private List<Bitmap> bitmaps;
    /**
     * Index into bitmaps of the chosen cover; it starts at 0 to match the first thumbnail, which
     * initViews preselects.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedio_select_cover;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
    }


    private void initViews() {
        coverImg = findViewById(R.id.cover_img);
        bitmaps = new ArrayList<>();
        bitmaps = AppData.getInstance().getBitmapList();
        // The casts below rely on ll's child i being the CoverView just added for bitmap i.
        for (int i = 0; i < bitmaps.size(); i++) {
            addImgView(bitmaps.get(i));
            if (i == 0) {
                ((CoverView) ll.getChildAt(i)).setBg(true);
                coverImg.setImageBitmap(bitmaps.get(i));
            } else {
                ((CoverView) ll.getChildAt(i)).setBg(false);
            }
            // The anonymous listener can only capture an effectively final copy of the loop index.
            final int finalI = i;
            ((CoverView) ll.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position = finalI;
                    // Every thumbnail is re-marked so only the clicked one stays highlighted.
                    for (int j = 0; j < bitmaps.size(); j++) {
                        if (finalI == j) {
                            ((CoverView) ll.getChildAt(j)).setBg(true);
                            coverImg.setImageBitmap(bitmaps.get(j));
                        } else {
                            ((CoverView) ll.getChildAt(j)).setBg(false);
                        }
                    }
                }
            });
        }

    }

    @OnClick({R.id.close_iv, R.id.sure_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // No result is set here, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.sure_iv:
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * 添加一个封面缩略图，宽度为可用宽度的八分之一，高度按图片宽高比计算
     */
    public void addImgView(Bitmap bitmap) {
        CoverView coverView = new CoverView(VideoSelectCoverActivity.this);
        // The width is only used to derive the height. With a 1080 px screen and 60 px for 20dp,
        // (1080 - 60) / 8 = 127, and a 720x1280 bitmap gives 127 * 1280 / 720 = 225 px.
        int thumbWidth = (UIUtils.getScreenWidth() - UIUtils.dp2px(20)) / 8;
        int thumbHeight = thumbWidth * bitmap.getHeight() / bitmap.getWidth();
        // A zero width with weight 1 lets the LinearLayout split its width equally among all
        // thumbnails.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, thumbHeight);
        lp.weight = 1f;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        coverView.setLayoutParams(lp);
        coverView.setCoverImg(bitmap);
        coverView.setWeightSum(1);
        ll.addView(coverView);
    }


}
