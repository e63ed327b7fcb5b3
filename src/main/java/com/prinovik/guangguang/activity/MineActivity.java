/*
 * Shows the signed-in user's profile page, built from the user held in the AppData singleton.
 * afterCreate builds a three-page tab pager of UserFragment pages, a collapsing app bar, and the
 * header fields. The header has fallback texts for missing values and a message badge whose number
 * comes from a count request. onResume runs the header fill again, so the header and badge are
 * rebuilt from the current AppData user and a fresh request each time the page comes to the front.
 * The @BindView fields are filled and the click handler is wired by MineActivity_ViewBinding.
 */
package com.prinovik.guangguang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.adapter.ViewPagerAdapter;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.UserFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.tablayout.AppBarStateChangeListener;
import com.prinovik.guangguang.widget.tablayout.XTabLayout;

public class MineActivity extends BaseActivity {

    @BindView(R.id.markview_mine)
    MarkedImageView markview_mine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    ViewPagerAdapter viewPagerAdapter;
    private UserFragment workFragment;
    private UserFragment zanFragment;
    private UserFragment pinglunFragment;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initviews();
    }
    /**
     * Builds the pager, its tabs and the app bar listener, then fills the header; the tab layout
     * is tied to the pager only after all pages are added.
     */
    private void initviews() {
        viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);
        // The 3 here equals the number of pages added below.
        mTabLayout.setxTabDisplayNum(3);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        //作品
        workFragment = UserFragment.newInstance(0);
        //赞
        zanFragment = UserFragment.newInstance(1);
        //评论
        pinglunFragment = UserFragment.newInstance(2);

        // Tab order is the order of addItem calls, so titles and fragment indexes must be kept in
        // step.
        viewPagerAdapter.addItem(workFragment, "作品");
        viewPagerAdapter.addItem(zanFragment, "赞");
        viewPagerAdapter.addItem(pinglunFragment, "评论");

        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        initappBar();
        initUserInfo();
    }

    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.word_tv)
    TextView wordTv;
    /**
     * Writes each header field from the AppData user, falling back to fixed text when a value is
     * null. Each call also sends a new count request for the badge.
     */
    private void initUserInfo() {
        User user = AppData.getInstance().getUser();
        if (user.getNickname()!=null){
            nameTv.setText(user.getNickname());
        }else {
            // With no nickname the name becomes a fixed prefix plus the owner id, e.g. ownerId 42
            // gives the prefix followed by 42.
            nameTv.setText("手机用户"+user.getOwnerId());
        }
        if (user.getArea()!=null&&cityTv!=null){
            cityTv.setText(user.getArea());
        }else {
            cityTv.setText("地区-");
        }
        if (user.getSignature()!=null&&wordTv!=null){
            wordTv.setText(user.getSignature());
        }else {
            wordTv.setText("这个人很懒,什么都没留下");
        }
        if (user.getSex()!=null&&sexTv!=null){
            // Sex code 0 shows the male icon and 1 the female icon; any other value, or null,
            // makes the icon INVISIBLE (it keeps its space) and shows the unknown text.
            int sex = user.getSex();
            if (sex==0){
                sexImg.setVisibility(View.VISIBLE);
                sexImg.setBackgroundResource(R.mipmap.male);
                sexTv.setText("男");
            }else if (sex==1){
                sexImg.setVisibility(View.VISIBLE);
                sexImg.setBackgroundResource(R.mipmap.female);
                sexTv.setText("女");
            }else {
                sexImg.setVisibility(View.INVISIBLE);
                sexTv.setText("性别-未知");

            }
        }else {
            sexImg.setVisibility(View.INVISIBLE);
            sexTv.setText("性别-未知");
        }
        //加载头像
        if (user.getHeadImgUrl()!=null&&headImg!=null){
            LoadImageUtil.loadNoConfig(user.getHeadImgUrl(),headImg);
        }
        HttpRequest.getMyInfonum(new HttpCallback() {
            @Override
            public void onNetSucceed(String msg, Object result) {
                InfoCount infoCount = (InfoCount) result;
                // The badge number is the sum of comment, digg and system counts, e.g. 2 + 0 + 3 =
                // 5; the mark is hidden only when the sum is 0. On failure the badge keeps its
                // previous state.
                final int count = infoCount.getData().getComment()+infoCount.getData().getDigg()+infoCount.getData().getSystem();
                markview_mine.setMessageNumber(count);
                markview_mine.setIsHideMessageMark(count==0);
            }

            @Override
            public void onNetFailed(String msg, Object result) {

            }
        });
    }


    /**
     * Dispatches on view id: back closes the page with an exit animation, settings opens
     * SettingActivity, and the badge opens InfoActivity.
     */
    @OnClick({R.id.iv_back_topic, R.id.iv_setting_topic,R.id.markview_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_topic:
                finish();
                // Called right after finish so this close uses these two animations instead of the
                // default ones.
                overridePendingTransition(R.anim.out_to_center, R.anim.out_to_right);
                break;
            case R.id.iv_setting_topic:
                launchAct(SettingActivity.class);
                break;
            case R.id.markview_mine:
                launchAct(InfoActivity.class);
                break;
        }
    }

    @BindView(R.id.app_bar_topic)
    AppBarLayout app_bar_topic;
    @BindView(R.id.toolbar_topic)
    Toolbar toolbar_topic;
    @BindView(R.id.iv_back_topic)
    ImageView iv_back_topic;
    @BindView(R.id.tv_center_topic)
    TextView tvCenterTopic;
    @BindView(R.id.iv_setting_topic)
    ImageView iv_setting_topic;
    @BindView(R.id.toolbar_layout_topic)
    CollapsingToolbarLayout toolbarLayoutTopic;

    /**
     * The listener reports EXPANDED, COLLAPSED or an in-between state. Only when fully collapsed
     * does the toolbar take a solid color and show the title, which is read from AppData at that
     * moment: the nickname, or the username when there is no nickname.
     */
    private void initappBar() {
        //监听appBar AppBarLayout改变
        app_bar_topic.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    // Alpha 0 makes the toolbar fully transparent over the expanded header.
                    toolbar_topic.setBackgroundColor(Color.argb(0,0,0,0));
                    tvCenterTopic.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {//折叠状态
                    toolbar_topic.setBackgroundColor(getResources().getColor(R.color.tab_selected_bar));
                    tvCenterTopic.setVisibility(View.VISIBLE);
                    if (AppData.getInstance().getUser().getNickname()!=null){
                        tvCenterTopic.setText(AppData.getInstance().getUser().getNickname());
                    }else {
                        tvCenterTopic.setText(AppData.getInstance().getUser().getUsername());
                    }
                } else {//中间状态
                    toolbar_topic.setBackgroundColor(Color.argb(0,0,0,0));
                    tvCenterTopic.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes with the same exit animation as the back icon; in every case the
        // event still goes on to super.onKeyDown.
        switch (keyCode) {
            // 菜单键
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.out_to_center, R.anim.out_to_right);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header and badge each time the page returns to the front.
        initUserInfo();
    }

}
