/*
 * Shows another user's profile: it reads a user id from the launching intent, fetches that user's
 * profile and, when someone is logged in, whether they are followed, then fills the header views
 * from the replies. A pull-to-refresh header and a nested scroll view share scroll state to move
 * the cover image, fade the toolbar in, and show a second tab strip under the toolbar once the
 * in-page strip scrolls above it. Both tab strips are bound to one ViewPager holding two fragments
 * for the same user. Click handlers follow or unfollow, open the follow and fan lists, start a
 * conversation, or show a popup menu whose single entry blocks the user.
 */
package com.prinovik.guangguang.release.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.OtherUserFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.adapter.ComFragmentAdapter;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.release.utils.ScreenUtil;
import com.prinovik.guangguang.release.utils.StatusBarUtil;
import com.prinovik.guangguang.release.widget.ColorFlipPagerTitleView;
import com.prinovik.guangguang.release.widget.JudgeNestedScrollView;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.UserMenuPopwindow;
import com.scwang.smartrefresh.header.FlyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OtherUserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back_topic)
    ImageView ivBack;
    @BindView(R.id.toolbar_username)
    TextView toolbarUsername;
    @BindView(R.id.iv_setting_topic)
    ImageView ivSettingTopic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.word_tv)
    TextView wordTv;
    @BindView(R.id.tv_guanzhu_num)
    TextView tvGuanzhuNum;
    @BindView(R.id.tv_fensi_num)
    TextView tvFensiNum;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.fl_activity)
    FrameLayout flActivity;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_zans)
    LinearLayout llZans;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_send_msg)
    LinearLayout llSendMsg;

    /**
     * Set to the toolbar's height in dealWithViewPager once layout has run. Until then it is 0,
     * and the pinned tab strip only appears if the in-page strip's screen y drops below 0.
     */
    int toolBarPositionY = 0;
    /**
     * Half of the refresh header's current pull offset. The cover translation combines it with
     * mScrollY, so pulling and scrolling each move the cover while respecting the other's latest
     * value.
     */
    private int mOffset = 0;
    /**
     * Scroll distance clamped to the range 0 to the fade height h. It is written by the scroll
     * listener and read again by the refresh header listener.
     */
    private int mScrollY = 0;
    /**
     * Tab titles in page order: title i selects page i, so this order must match the fragment
     * order in getFragments.
     */
    private String[] mTitles = new String[]{"作品", "赞过"};
    /**
     * Fixed-size list backed by mTitles. Both navigator adapters read the tab count and title text
     * from it.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    /**
     * Built in initPopWindow and shown by the setting icon click, so it must exist before that
     * click arrives.
     */
    private UserMenuPopwindow pw;
    /**
     * Stays 0 until initdata reads the intent extra, and 0 is also the fallback when the extra is
     * missing. Every request, the fragments and the opened screens use this id.
     */
    private int user_id = 0;
    public static final String TAG = "OtherUserInfoActivity";
    /**
     * Callers must pass an Activity, because the context is cast to Activity to apply the slide-in
     * transition after starting the screen.
     */
    public static void startToOtherUser(Context context,
                                        int user_id) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        // An existing instance is brought to the front instead of being recreated. It shows the
        // user it was created for, so onNewIntent opens another user's profile as a new screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_center);
    }

    /**
     * ButterKnife.bind looks up views in the content view, which this method never sets itself, so
     * it relies on the layout already being in place when super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //butterKnife注入
        ButterKnife.bind(this);
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initdata();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Brought to the front for another user: that user's profile opens in this one's place.
        int other = intent.getIntExtra("user_id", user_id);
        // An intent for the same user changes nothing. For example, a screen for user 5 receiving
        // user 7 starts a fresh screen for user 7 and finishes itself.
        if (other != user_id) {
            startActivity(new Intent(this, OtherUserInfoActivity.class).putExtra("user_id", other));
            finish();
        }
    }


    /**
     * user_id must be read first, because initView builds the fragments with it and getUserInfo
     * sends it in both requests.
     */
    private void initdata() {
        user_id = getIntent().getIntExtra("user_id", user_id);
        initView();
        getUserInfo();
        initPopWindow();
    }

    /**
     * Remains false until checkFollow succeeds. The follow button uses it to choose between follow
     * and cancel, and it changes only when one of those requests succeeds.
     */
    boolean isfollow;

    /**
     * The profile and follow-status requests run independently. Follow status is only asked for
     * when AppData holds a user; otherwise the button keeps whatever text the layout gives it.
     */
    private void getUserInfo() {
        HttpRequest.getUserInfo(user_id, new HttpCallback() {
            @Override
            public void onNetSucceed(String message, Object result) {
                initUserInfo((User) result);
            }

            @Override
            public void onNetFailed(String message, Object result) {

                // The failure result is cast to String and shown as a toast.
                ToastUtil.showToast((String) result);
            }
        });
        if (AppData.getInstance().getUser() != null) {
            HttpRequest.checkFollow(user_id, new HttpCallback() {
                @Override
                public void onNetSucceed(String message, Object result) {
                    isfollow = (boolean) result;
                    initFollow(isfollow);
                }

                @Override
                public void onNetFailed(String message, Object result) {

                }
            });
        }
    }

    /**
     * Switches the follow button between the followed label on a rounded drawable and the follow
     * label on a mipmap background; the click handler applies the same two pairs.
     */
    private void initFollow(boolean result) {
        if (result) {
            tvGuanzhu.setText("已关注");
            tvGuanzhu.setBackgroundResource(R.drawable.textview_rounded_concer);
        } else {
            tvGuanzhu.setText("+关注");
            tvGuanzhu.setBackgroundResource(R.mipmap.guanzhu_bg);
        }
    }

    /**
     * Each missing field gets a fallback. A null nickname becomes the fixed prefix plus the owner
     * id (id 1234 gives prefix then "1234") in both the header and the toolbar title, and a null
     * area or signature gets fixed placeholder text.
     */
    private void initUserInfo(User user) {
        tvGg.setText("逛逛号:" + user.getOwnerId());

        if (user.getNickname() != null) {
            nameTv.setText(user.getNickname());
            toolbarUsername.setText(user.getNickname());
        } else {
            nameTv.setText("手机用户" + user.getOwnerId());
            toolbarUsername.setText("手机用户" + user.getOwnerId());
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
        //设置男女
        if (user.getSex() != null) {
            // Unboxed only after the null check. The value 0 shows the male icon, 1 shows the
            // female icon, and any other value hides the icon with INVISIBLE, which keeps its
            // space in the layout.
            int sex = user.getSex();
            if (sex == 0) {
                sexImg.setVisibility(View.VISIBLE);
                sexImg.setImageResource(R.mipmap.male);
            } else if (sex == 1) {
                sexImg.setVisibility(View.VISIBLE);
                sexImg.setImageResource(R.mipmap.female);
            } else {
                sexImg.setVisibility(View.INVISIBLE);
            }
        } else {
            sexImg.setVisibility(View.INVISIBLE);
        }
        // Avatar and cover load through GlideLoadUtils with default images passed as the
        // placeholder resources.
        GlideLoadUtils.getInstance().glideLoad(this, user.getHeadImgUrl(), headImg, R.mipmap.default_avart);
        GlideLoadUtils.getInstance().glideLoad(this, user.getCoverPhoto(), ivHeader, R.mipmap.default_cover);
        // The counts are appended to an empty string to turn them into text.
        tvFensiNum.setText(user.getFans() + "");
        tvGuanzhuNum.setText(user.getFollows() + "");
        tvZanNum.setText(user.getDiggs() + "");
    }
    private void initView() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        refreshLayout.setRefreshHeader(new FlyRefreshHeader(this));
        // Refresh and load-more finish after 200 ms without fetching anything, so the pull only
        // drives the header animation below.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                refreshlayout.finishRefresh(200);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                refreshlayout.finishLoadMore(200);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The offset is halved so the cover moves slower than the finger. For example, a
                // 200 px pull with mScrollY 0 moves the cover down 100 px.
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                // The toolbar fades out as the pull grows: percent 0.5 gives alpha 0.5, and any
                // percent at or above 1 gives 0.
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                super.onHeaderReleased(header, headerHeight, maxDragHeight);
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }
        });
        // Posted so it runs after layout, when the toolbar and tab strip heights are no longer 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Scroll distance over which the toolbar background and title bar fade fully in.
            int h = DensityUtil.dp2px(170);
            // The alpha byte is stripped so a computed alpha can be ORed into the top byte below.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.mainBlack) & 0x00ffffff;
            int lastScrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                // When the in-page strip's screen y rises above the toolbar's bottom edge, the
                // pinned copy is shown, and setNeedScroll is passed false. Otherwise the pinned
                // copy is hidden and setNeedScroll gets true.
                if (location[1] < toolBarPositionY) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
                // The fade only updates while the previous position was inside h; an event
                // starting at or beyond h changes nothing except lastScrollY. For example, with h
                // = 510 px and scrollY 255, the title bar alpha is 0.5 and the background alpha is
                // 255*255/510 = 127.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    // Puts the alpha, from 0 to 255, in the top byte on top of the RGB-only color.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }
                lastScrollY = scrollY;
            }
        });
        // Starts hidden and transparent so the scroll listener can fade both in from zero.
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        // The limit is above the page count of two, so both fragments stay alive when switching
        // tabs.
        viewPager.setOffscreenPageLimit(10);

        // Two strips bound to the same pager follow every page change, so the in-page and pinned
        // copies always show the same selection.
        initMagicIndicator();
        initMagicIndicatorTitle();
        initPopWindow();
    }

    /**
     * Sizes the pager to fill the screen below the toolbar and a tab strip. For example, 1920 -
     * 200 - 120 + 1 gives 1601 px, so the pager fills the rest of the screen once the strip is
     * pinned.
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext())
                - toolBarPositionY - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
    }
    /**
     * Both pages are OtherUserFragment for the same user, distinguished by type 0 and 1 in the
     * same order as mTitles.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(OtherUserFragment.newInstance(0,user_id));
        list.add(OtherUserFragment.newInstance(1,user_id));
        return list;
    }

    /**
     * Adjust mode spreads the titles across the strip's width. Titles are white whether selected
     * or not, so only the red line indicator marks the current page.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.mainWhite));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.mainWhite));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title click jumps straight to its page without the scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    /**
     * Configured the same way as initMagicIndicator, but for the strip pinned under the toolbar; a
     * style change to one strip needs repeating in the other to keep them identical.
     */
    private void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.mainWhite));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.mainWhite));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }
    @OnClick({R.id.iv_back_topic, R.id.tv_guanzhu, R.id.iv_setting_topic, R.id.ll_guanzhu, R.id.ll_fans, R.id.ll_zans, R.id.ll_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_topic:
                finish();
                overridePendingTransition(R.anim.out_to_center, R.anim.out_to_right);

                break;
            case R.id.tv_guanzhu:

                // Chooses follow or unfollow from isfollow. The label and flag change only on a
                // successful reply, and failures leave both untouched without any message.
                if (!isfollow) {
                    HttpRequest.follow(user_id,new HttpCallback() {
                        @Override
                        public void onNetSucceed(String message, Object result) {
                            isfollow=true;
                            tvGuanzhu.setText("已关注");
                            tvGuanzhu.setBackgroundResource(R.drawable.textview_rounded_concer);
                        }

                        @Override
                        public void onNetFailed(String message, Object result) {

                        }
                    });
                } else {
                    HttpRequest.cancelFollow(user_id,new HttpCallback() {
                        @Override
                        public void onNetSucceed(String message, Object result) {
                            isfollow=false;
                            tvGuanzhu.setText("+关注");
                            tvGuanzhu.setBackgroundResource(R.mipmap.guanzhu_bg);
                        }

                        @Override
                        public void onNetFailed(String message, Object result) {

                        }
                    });
                }
                break;
            case R.id.iv_setting_topic:
                //显示拉黑菜单
                pw.showPopupWindow(findViewById(R.id.iv_setting_topic));
                break;
            case R.id.ll_guanzhu:
                // Follow-list and fan-list clicks do nothing unless logged in; ConcernListActivity
                // receives the same user id with type 0 for the users followed and 1 for fans.
                if (AppData.isLogin()) {
                    Intent intent = new Intent(OtherUserInfoActivity.this, ConcernListActivity.class);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_fans:
                if (AppData.isLogin()) {
                    Intent intent = new Intent(OtherUserInfoActivity.this, ConcernListActivity.class);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_send_msg:
                Intent intent=new Intent(OtherUserInfoActivity.this,MyConversationActivity.class);
                // The conversation target is the user id sent as a string.
                intent.putExtra("targetId",String.valueOf(user_id));
                startActivity(intent);
                break;
            default:break;
        }
    }




    //拉黑用户
    private void videoBlack() {

        // On success a toast confirms the block; failures pass silently.
        HttpRequest.videoBlack(user_id, new HttpCallback() {
            @Override
            public void onNetSucceed(String message, Object result) {
                ToastUtil.showToast("拉黑成功!");
            }

            @Override
            public void onNetFailed(String message, Object result) {

            }
        });
    }

//菜单弹出框

    private void initPopWindow() {
        // Icons and texts are parallel arrays matched by index, giving one menu entry; the item
        // listener maps position 0 to the block request.
        int[] icons = {R.mipmap.edit};
        String[] texts = {"拉黑"};
        List<UserMenuPopwindow.MenuPopwindowBean> list = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            UserMenuPopwindow.MenuPopwindowBean bean = new UserMenuPopwindow.MenuPopwindowBean();
            bean.setIcon(icons[i]);
            bean.setText(texts[i]);
            list.add(bean);
        }
        pw = new UserMenuPopwindow(this, list);
        pw.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    videoBlack();
                    pw.dismiss();
                }
            }
        });
    }


    /**
     * Supplies the layout resource id through the BaseActivity override.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_info;
    }
}
