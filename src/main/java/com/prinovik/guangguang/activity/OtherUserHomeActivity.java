/*
 * Shows another user's profile page. initviews reads the user id from the intent, builds a pager
 * with a single works tab backed by OtherUserFragment, hooks the collapsing app bar, requests the
 * profile and builds the settings menu, whose only entry blocks the user. Profile data arrives
 * asynchronously in getUserInfo, is kept in user and painted by initUserInfo. onResume also calls
 * initUserInfo, so until the request returns the views are filled from the blank User created with
 * the field. onNewIntent reuses the screen for a different id by refreshing the tab and the
 * profile.
 */
package com.prinovik.guangguang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.adapter.ViewPagerAdapter;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.OtherUserFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.UserMenuPopwindow;
import com.prinovik.guangguang.widget.tablayout.AppBarStateChangeListener;
import com.prinovik.guangguang.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OtherUserHomeActivity extends BaseActivity {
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

    @BindView(R.id.iv_back_topic)
    ImageView iv_back_topic;
    @BindView(R.id.tv_center_topic)
    TextView tvCenterTopic;
    @BindView(R.id.iv_setting_topic)
    ImageView iv_setting_topic;
    @BindView(R.id.toolbar_topic)
    Toolbar toolbar_topic;
    @BindView(R.id.toolbar_layout_topic)
    CollapsingToolbarLayout toolbarLayoutTopic;
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.app_bar_topic)
    AppBarLayout app_bar_topic;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    ViewPagerAdapter viewPagerAdapter;

    private OtherUserFragment workFragment;
    private UserMenuPopwindow pw;
    /**
     * Id of the user shown. It stays 0 when no extra was passed, and onNewIntent keeps the old id
     * if its intent has none.
     */
    private int user_id;
    /**
     * Copied from the profile by initUserInfo and used as the toolbar title when the app bar
     * collapses.
     */
    private String nickname = "";
    private User user = new User();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_home;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initviews();
    }

    /**
     * startToOtherUser's REORDER_TO_FRONT brings a kept instance back with another user's id: it
     * then shows and acts on that user.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Falls back to the current id, so an intent without the extra leaves the screen on the
        // same user.
        user_id = intent.getIntExtra("user_id", user_id);
        workFragment.startRefresh(user_id);
        getUserInfo();
    }


    /**
     * context must be an Activity, since the transition is set through a cast that fails
     * otherwise. REORDER_TO_FRONT brings an existing instance forward, which then receives the new
     * id in onNewIntent.
     */
    public static void startToOtherUser(Context context, int user_id) {
        Intent intent = new Intent(context, OtherUserHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(
                R.anim.in_from_right, R.anim.out_to_center);
    }

    private void initviews() {
        user_id = getIntent().getIntExtra("user_id", user_id);
        LogUtils.d("myurl", "user_id:" + user_id);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setxTabDisplayNum(3);
        // The adapter set above is replaced here by one holding the works tab; setupWithViewPager
        // then builds the tabs from this adapter's titles.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        workFragment = OtherUserFragment.newInstance(0, user_id);
        viewPagerAdapter.addItem(workFragment, "作品");
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        initappBar();
        getUserInfo();
        initPopWindow();
    }

    private void initPopWindow() {
        int[] drawables = {R.mipmap.edit};
        String[] titles = {"拉黑"};
        List<UserMenuPopwindow.MenuPopwindowBean> list = new ArrayList<>();
        // Icons and titles are parallel arrays and the loop runs over drawables, so titles needs
        // at least as many entries.
        for (int i = 0; i < drawables.length; i++) {
            UserMenuPopwindow.MenuPopwindowBean bean = new UserMenuPopwindow.MenuPopwindowBean();
            bean.setIcon(drawables[i]);
            bean.setText(titles[i]);
            list.add(bean);
        }
        pw = new UserMenuPopwindow(this, list);
        pw.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "拉黑" entry: it sends the block request and closes the menu
                // without waiting for the reply.
                if (position == 0) {
                    videoBlack();
                    pw.dismiss();
                }
            }
        });
    }


    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        HttpRequest.getUserInfo(user_id, new HttpCallback() {
            @Override
            public void onNetSucceed(String info, Object data) {
                // data is cast to User on success and to String on failure, so HttpRequest must
                // deliver those types or the cast throws.
                user = (User) data;
                initUserInfo();
            }

            @Override
            public void onNetFailed(String info, Object data) {
                ToastUtil.showToast((String) data);
            }
        });
    }

    private void initUserInfo() {
        // Without a nickname the name falls back to a phone-user label with the owner id; for
        // example, owner 42 shows "手机用户42".
        nickname = user.getNickname();
        if (user.getNickname() != null) {
            nameTv.setText(user.getNickname());
        } else {
            nameTv.setText("手机用户" + user.getOwnerId());
        }
        if (user.getArea() != null && cityTv != null) {
            cityTv.setText(user.getArea());
        } else {
            cityTv.setText("地区-");
        }
        if (user.getSignature() != null && wordTv != null) {
            wordTv.setText(user.getSignature());
        } else {
            wordTv.setText("这个人很懒,什么都没留下");
        }
        // Sex also picks the avatar placeholder: 0 gives sex_boy, 1 gives sex_girl, and null or
        // any other value keeps sex_none and hides the sex icon. For example, sex 1 with no head
        // image URL shows the female icon, "女" and sex_girl as the avatar.
        int placeholderResId = R.mipmap.sex_none;
        if ((user.getSex() != null) && (sexTv != null)) {
            switch (user.getSex()) {
                case 0:
                    sexImg.setVisibility(View.VISIBLE);
                    sexImg.setBackgroundResource(R.mipmap.male);
                    sexTv.setText("男");
                    placeholderResId = R.mipmap.sex_boy;
                    break;
                case 1:
                    sexImg.setVisibility(View.VISIBLE);
                    sexImg.setBackgroundResource(R.mipmap.female);
                    sexTv.setText("女");
                    placeholderResId = R.mipmap.sex_girl;
                    break;
                default:
                    sexImg.setVisibility(View.INVISIBLE);
                    sexTv.setText("性别-未知");
                    break;

            }
        } else {
            sexImg.setVisibility(View.INVISIBLE);
            sexTv.setText("性别-未知");
        }

        // With a URL, Glide loads the avatar; otherwise the placeholder chosen above is shown.
        if (user.getHeadImgUrl() != null && headImg != null) {
            Glide.with(this).load(user.getHeadImgUrl())
                    .into(headImg);
        } else {
            headImg.setImageResource(placeholderResId);
        }
    }

    /**
     * 监听AppBarLayout的折叠状态，切换Toolbar背景和标题的显示
     */
    private void initappBar() {
        app_bar_topic.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {


                // Only the fully collapsed state tints the toolbar and shows the title. The
                // expanded and in-between states keep the toolbar transparent and the title gone.
                if (state == State.EXPANDED) {        //展开状态
                    //透明toolbar,隐藏标题
                    toolbar_topic.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    tvCenterTopic.setVisibility(View.GONE);

                } else if (state == State.COLLAPSED) {   //折叠状态
                    //toolbar着色,显示标题
                    toolbar_topic.setBackgroundColor(getResources().getColor(R.color.tab_selected_bar));
                    tvCenterTopic.setVisibility(View.VISIBLE);
                    // Both branches set the viewed user's nickname, whatever the logged-in user's
                    // nickname is.
                    if (AppData.getInstance().getUser().getNickname() != null) {
                        tvCenterTopic.setText(nickname);
                    } else {
                        tvCenterTopic.setText(nickname);
                    }
                } else {                                //中间状态
                    //透明toolbar,隐藏标题
                    toolbar_topic.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    tvCenterTopic.setVisibility(View.GONE);
                }

            }
        });
    }

    @OnClick({R.id.iv_back_topic, R.id.iv_setting_topic})
    public void onViewClicked(View view) {

        // Back closes the page with the same exit animation as the back key; settings opens the
        // block menu anchored on the settings icon.
        switch (view.getId()) {

            case R.id.iv_back_topic:
                finish();
                overridePendingTransition(R.anim.out_to_center, R.anim.out_to_right);
                break;
            case R.id.iv_setting_topic:
                pw.showPopupWindow(findViewById(R.id.iv_setting_topic));
                break;
        }
    }

    /**
     * 拉黑其他用户
     */
    private void videoBlack() {
        HttpRequest.videoBlack(user_id, new HttpCallback() {
            @Override
            public void onNetSucceed(String info, Object data) {
                ToastUtil.showToast("拉黑成功!");
            }

            @Override
            public void onNetFailed(String info, Object data) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key finishes with the exit animation, and the event is still passed on to
            // the superclass.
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
        // Repaints from the user currently held, which is the blank initial User until the first
        // request succeeds.
        initUserInfo();
    }

}
