/*
 * Shows a list of report reasons for one video and forwards the chosen reason to
 * VideoJubaoActivity. The video id arrives in the launching Intent under "video_id" and is read
 * once in afterCreate. Each reason row click builds a new Intent that carries that id, a fixed
 * integer "type" and a fixed "reason" label, then starts the next screen. The back icon only
 * finishes this screen. The annotated view fields and the click routing are set up by
 * JubaoListActivity_ViewBinding, which must bind the views before any click can arrive.
 */
package com.prinovik.guangguang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;

/**
 * Fourteen views are bound: one back icon and thirteen reason rows, and each row maps to its own
 * type code in onViewClicked.
 */
public class JubaoListActivity extends BaseActivity {


    /**
     * These fields are package-private because JubaoListActivity_ViewBinding, in the same package,
     * assigns them directly; making them private would stop that class from compiling.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_sqds)
    RelativeLayout rlSqds;
    @BindView(R.id.rl_zzmg)
    RelativeLayout rlZzmg;
    @BindView(R.id.rl_wffz)
    RelativeLayout rlWffz;
    @BindView(R.id.rl_ljgg)
    RelativeLayout rlLjgg;
    @BindView(R.id.rl_zycy)
    RelativeLayout rlZycy;
    @BindView(R.id.rl_wrmm)
    RelativeLayout rlWrmm;
    @BindView(R.id.rl_dyzp)
    RelativeLayout rlDyzp;
    @BindView(R.id.rl_bdxw)
    RelativeLayout rlBdxw;
    @BindView(R.id.rl_bshgk)
    RelativeLayout rlBshgk;
    @BindView(R.id.rl_yrbs)
    RelativeLayout rlYrbs;
    @BindView(R.id.rl_zwsh)
    RelativeLayout rlZwsh;
    @BindView(R.id.rl_yddz)
    RelativeLayout rlYddz;
    @BindView(R.id.rl_qita)
    RelativeLayout rlQita;


    /**
     * Id of the video being reported, copied from the launching Intent and forwarded unchanged; it
     * is 0 when the extra was absent.
     */
    private int video_id;
    /**
     * Shared holder for the outgoing Intent; every row click replaces it, so it only ever refers
     * to the most recently started one.
     */
    private Intent intent;


    /**
     * The layout must contain every id bound by the ViewBinding class, or binding fails at
     * startup.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jubao_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Runs before any click can be handled, so video_id is already set when a row Intent is
        // built.
        initViews();
    }

    private void initViews() {

        // getIntExtra falls back to 0 when "video_id" is missing, so a caller that forgets the
        // extra still opens this screen and passes 0 along.
        video_id = getIntent().getIntExtra("video_id", 0);

    }


    /**
     * Only the ids listed in the annotation reach this switch. The type codes do not follow the
     * order of the cases: rl_zzmg sends 2 and rl_sqds sends 1. The mapping is therefore fixed per
     * case. The receiver gets "type" and "reason" as a pair, so changing one without the other
     * makes them disagree.
     */
    @OnClick({R.id.iv_back, R.id.rl_sqds, R.id.rl_wrmm, R.id.rl_wffz, R.id.rl_ljgg, R.id.rl_zycy, R.id.rl_dyzp, R.id.rl_yrbs, R.id.rl_zwsh, R.id.rl_bdxw, R.id.rl_bshgk, R.id.rl_yddz, R.id.rl_zzmg, R.id.rl_qita})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
               // No result is set before closing; the caller only sees this screen go away.
               finish();
                break;
            // For example, with video_id 42, tapping this row starts VideoJubaoActivity with
            // video_id=42, type=2 and the reason label written here.
            case R.id.rl_zzmg:///政治敏感
                {
                    intent = new Intent(this, VideoJubaoActivity.class);
                    intent.putExtra("video_id", video_id);
                    intent.putExtra("type", 2);
                    intent.putExtra("reason", "政治敏感");
                    startActivity(intent);
                }
                break;
            case R.id.rl_sqds:///色情低俗
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 1);
                intent.putExtra("reason", "色情低俗");
                startActivity(intent);
            }
                break;

            case R.id.rl_wrmm:///侮辱谩骂
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 6);
                intent.putExtra("reason", "侮辱谩骂");
                startActivity(intent);
            }
                break;
            case R.id.rl_wffz:///违法犯罪
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 3);
                intent.putExtra("reason", "违法犯罪");
                startActivity(intent);
            }
                break;
            case R.id.rl_ljgg:///垃圾广告
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 4);
                // Here the label sent is longer than the short name in the case comment, so the
                // receiver sees the full text.
                intent.putExtra("reason", "垃圾广告丶售卖假货等");
                startActivity(intent);
            }
                break;
            case R.id.rl_zycy:///造谣传谣
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 5);
                intent.putExtra("reason", "造谣传谣丶涉嫌欺诈");
                startActivity(intent);
            }
                break;

            case R.id.rl_dyzp:///盗用作品
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 7);
                intent.putExtra("reason", "盗用TA人作品");
                startActivity(intent);
            }
                break;

            case R.id.rl_bdxw:///未成年行为
                {
                    intent = new Intent(this, VideoJubaoActivity.class);
                    intent.putExtra("video_id", video_id);
                    intent.putExtra("type", 8);
                    intent.putExtra("reason", "未成年人不当行为");
                    startActivity(intent);
                }
                break;
            case R.id.rl_bshgk://内容不适合未成年观看
                {
                    intent = new Intent(this, VideoJubaoActivity.class);
                    intent.putExtra("video_id", video_id);
                    intent.putExtra("type", 9);
                    intent.putExtra("reason", "内容不适合未成年观看");
                    startActivity(intent);
                }
                break;
            case R.id.rl_yrbs:///引人不适
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 10);
                intent.putExtra("reason", "引人不适");
                startActivity(intent);
            }
                break;
            case R.id.rl_zwsh:///自我伤害
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 11);
                intent.putExtra("reason", "疑似自我伤害");
                startActivity(intent);
            }
                break;
            case R.id.rl_yddz://诱导点赞丶分享丶关注
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 12);
                intent.putExtra("reason", "诱导点赞丶分享丶关注");
                startActivity(intent);
            }
                break;
            // Catch-all row with type 13; across the thirteen rows, each of the codes 1 to 13 is
            // used exactly once.
            case R.id.rl_qita:///其他
            {
                intent = new Intent(this, VideoJubaoActivity.class);
                intent.putExtra("video_id", video_id);
                intent.putExtra("type", 13);
                intent.putExtra("reason", "其他");
                startActivity(intent);
            }
                break;
        }
    }
}
