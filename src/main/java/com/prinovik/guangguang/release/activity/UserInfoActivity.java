/*
 * Shows the signed-in user's profile page: header with cover image, avatar, name, counts and a
 * message badge, above three swipeable tabs. Profile text comes from the cached user in AppData,
 * and the counts and badge number come from two network calls. A pull-to-refresh header and the
 * outer scroll view move the cover and fade the toolbar in, using the shared fields mOffset and
 * mScrollY. A second, pinned copy of the tab indicator appears once the first scrolls under the
 * toolbar. Tapping the cover or avatar opens the Boxing picker; the picked file is shown,
 * uploaded, and its URL saved to the profile.
 */
package com.prinovik.guangguang.release.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.activity.EditUserInfoActivity;
import com.prinovik.guangguang.activity.InfoActivity;
import com.prinovik.guangguang.activity.MarkedImageView;
import com.prinovik.guangguang.activity.MyBoxingActivity;
import com.prinovik.guangguang.activity.SettingActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.comment.bean.InfoCount;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.UserFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.adapter.ComFragmentAdapter;
import com.prinovik.guangguang.release.bean.entity.UploadData;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.release.utils.ScreenUtil;
import com.prinovik.guangguang.release.utils.StatusBarUtil;
import com.prinovik.guangguang.release.widget.ColorFlipPagerTitleView;
import com.prinovik.guangguang.release.widget.JudgeNestedScrollView;
import com.prinovik.guangguang.utils.BoxingGlideLoader;
import com.prinovik.guangguang.utils.BoxingUcrop;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.widget.CircleImageView;
import com.scwang.smartrefresh.header.FlyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_username)
    TextView toolbarUsername;
    @BindView(R.id.iv_back_topic)
    ImageView ivBack;
    @BindView(R.id.iv_setting_topic)
    ImageView ivSettingTopic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.markview_mine)
    MarkedImageView markviewMine;
    @BindView(R.id.word_tv)
    TextView wordTv;
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fl_activity)
    FrameLayout flActivity;
    /**
     * Last scroll y seen by the scroll listener. onViewClicked reads it so a toolbar tap opens the
     * cover picker only while the page is at the very top.
     */
    private int scroll_dis;

    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.tv_guanzhu_num)
    TextView tvGuanzhuNum;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.tv_fensi_num)
    TextView tvFensiNum;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.ll_zans)
    LinearLayout llZans;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_take)
    LinearLayout llTake;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;

    /**
     * Toolbar height in pixels, measured in dealWithViewPager once layout has run. The scroll
     * listener compares the tab indicator's on-screen y with it to decide when the pinned copy
     * shows.
     */
    int toolBarPositionY = 0;
    //手指滑动距离
    private int mOffset = 0;

    /**
     * Tab titles. Their order must match the fragment order in getFragments, because the
     * indicators and the ViewPager share the same index.
     */
    private String[] mTitles = {"作品", "赞过", "评论"};
    private List<String> mDataList = Arrays.asList(mTitles);

    /**
     * Request codes passed to pickHeadIcon and matched again in onActivityResult: 1 for the cover
     * image, 2 for the avatar.
     */
    public static final int REQUEST_CODE_COVER = 1;
    public static final int REQUEST_CODE_HEAD = 2;

    /**
     * Header scroll offset clamped to 0..h (170dp) by the scroll listener. onHeaderMoving
     * subtracts it so pulling and scrolling combine into a single translation of the cover image.
     */
    private int mScrollY = 0;

    public static final String TAG = "UserInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call returns, so any view access must come
        // after it.
        ButterKnife.bind(this);//必须要在setContentView之后
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView registers the Boxing loader and cropper and builds the tabs; initUserInfo then
        // fills the header with the cached user and starts the two count requests.
        initView();
        initUserInfo();
    }

    private void initUserInfo() {
        User user = AppData.getInstance().getUser();
        String ownerId = "";
        // The stored id can be the literal text "null", which is treated the same as a missing id,
        // so the label reads "逛逛号:" with nothing after it.
        if (user.getOwnerId() != null && (!user.getOwnerId().equals("null"))) {
            ownerId = user.getOwnerId();
        }
        tvGg.setText("逛逛号:" + ownerId);


        if (user.getNickname() != null) {
            nameTv.setText(user.getNickname());
            toolbarUsername.setText(user.getNickname());
        } else {
            nameTv.setText("手机用户" + ownerId);
            toolbarUsername.setText("手机用户" + ownerId);
        }

        if (user.getArea() != null && cityTv != null) {
            cityTv.setText(user.getArea());
        } else {
            cityTv.setText("");
        }

        if (user.getSignature() != null && wordTv != null) {
            wordTv.setText(user.getSignature());
        } else {
            wordTv.setText("到哪逛逛都能碰到有趣的人");
        }

        // Only 0 and 1 set an icon. Any other value, or null, leaves sexImg with whatever
        // visibility and image the layout gives it.
        if (user.getSex() != null) {
            int sex = user.getSex();
            if (sex == 0) {
                sexImg.setVisibility(View.VISIBLE);
                sexImg.setImageResource(R.mipmap.male);
            } else if (sex == 1) {
                sexImg.setVisibility(View.VISIBLE);
                sexImg.setImageResource(R.mipmap.female);
            }
        }
        // Avatar and cover load through GlideLoadUtils, with the default avatar and default cover
        // as fallback images.
        GlideLoadUtils.getInstance().glideLoad(this, user.getHeadImgUrl(), headImg, R.mipmap.default_avart);
        GlideLoadUtils.getInstance().glideLoad(this, user.getCoverPhoto(), ivHeader, R.mipmap.default_cover);

        //消息角标数量
        HttpRequest.getMyInfonum(new HttpCallback() {
            @Override
            public void onNetSucceed(String successMessage, Object obj) {
                // The badge number is the sum of the three counts. For example, 2 comments, 3
                // diggs and 0 system messages show 5; a total of 0 hides the badge.
                InfoCount infoCount = (InfoCount) obj;
                if (infoCount != null && infoCount.getData() != null) {
                    int comments = infoCount.getData().getComment();
                    int diggs = infoCount.getData().getDigg();
                    int systems = infoCount.getData().getSystem();
                    int all = comments + diggs + systems;
                    markviewMine.setMessageNumber(all);
                    markviewMine.setIsHideMessageMark(all == 0);
                }
            }

            @Override
            public void onNetFailed(String errorMessage, Object obj) {

            }
        });

        HttpRequest.getUserInfo(user.getId(), new HttpCallback() {
            @Override
            public void onNetSucceed(String successMessage, Object obj) {
                // Fans, follows and diggs are numbers turned into text by appending an empty
                // string, because setText with an int would be read as a resource id.
                User mUser = (User) obj;
                tvFensiNum.setText(mUser.getFans() + "");
                tvGuanzhuNum.setText(mUser.getFollows() + "");
                tvZanNum.setText(mUser.getDiggs() + "");
            }

            @Override
            public void onNetFailed(String errorMessage, Object obj) {
                // On failure, obj is cast to String and shown as a toast.
                ToastUtil.showToast((String) obj);
            }
        });
    }

    private void initView() {
        // The Boxing loader and crop engine are registered here, before pickHeadIcon can first be
        // called from a click.
        BoxingMediaLoader.getInstance().init(new BoxingGlideLoader());
        BoxingCrop.getInstance().init(new BoxingUcrop());
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        refreshLayout.setRefreshHeader(new FlyRefreshHeader(this));

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefresh(200);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadMore(200);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The cover moves half as far as the header is pulled, less the current scroll
                // offset. A 100 px pull at mScrollY 0 gives a 50 px translation.
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                // The toolbar fades out as the pull grows. At percent 0.4 its alpha is 0.6; from a
                // full drag (percent 1) onward it is invisible.
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
            }
        });

        // Posting defers the sizing until after the first layout pass, when the toolbar and
        // indicator heights are measured rather than 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            int lastScrollY = 0;
            // h is the scroll distance over which the toolbar goes from transparent to opaque.
            // color is mainBlack with its alpha byte cleared, so an alpha can be ORed in.
            int h = DensityUtil.dp2px(170);
            int color = ContextCompat.getColor(getApplicationContext(), R.color.mainBlack) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
                // Once the inline indicator's top is above the toolbar's bottom edge, the pinned
                // copy is shown and the scroll view's needScroll flag is cleared. Below that line
                // the pinned copy is hidden and the flag is set again.
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                if (location[1] < toolBarPositionY) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
                // The fade is applied only while the previous event's y was below h. After the
                // page passes h the toolbar stays fully opaque and the cover stops moving until
                // the page scrolls back.
                if (lastScrollY < h) {
                    y = Math.min(h, y);
                    mScrollY = y > h ? h : y;
                    // Worked example with h = 510 px (170dp at density 3) and y = 255: the button
                    // bar alpha is 0.5. The background alpha byte is 255*255/510 = 127, shifted
                    // into the top 8 bits (the shift binds after the arithmetic) and ORed with the
                    // RGB in color.
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    toolbar.setBackgroundColor(255 * mScrollY / h << 24 | color);
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }
                lastScrollY = y;
                // y may already be clamped to h here, so scroll_dis is only reliable for the zero
                // check made in onViewClicked.
                scroll_dis=y;
            }
        });

        // Start state matches mScrollY = 0: the title bar is hidden and the toolbar is transparent
        // over the cover.
        buttonBarLayout.setAlpha(0f);
        toolbar.setBackgroundColor(Color.TRANSPARENT);


        // Both indicators must be wired after the adapter is set, since each one adds its own page
        // listener to this pager.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        initMagicIndicator();
        initMagicIndicatorTitle();

    }

    private void dealWithViewPager() {
        // The pager height is the screen height minus the toolbar and indicator heights, plus 1
        // px. With a 1920 px screen, a 200 px toolbar and a 120 px indicator, that is 1601 px, so
        // the pager fills the space under the pinned indicator.
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Returns three UserFragment instances built with 0, 1 and 2, one per title in mTitles and in
     * the same order.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserFragment.newInstance(0));
        fragments.add(UserFragment.newInstance(1));
        fragments.add(UserFragment.newInstance(2));
        return fragments;
    }

    /**
     * Handles every tappable header view; the ids listed here must each have a case below to do
     * anything.
     */
    @OnClick({R.id.iv_back_topic, R.id.ll_take, R.id.iv_setting_topic, R.id.ll_edit, R.id.ll_cover, R.id.markview_mine, R.id.ll_fans, R.id.iv_header, R.id.ll_guanzhu, R.id.toolbar, R.id.head_img})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back_topic:
                //退出用户中心
                finish();
                overridePendingTransition(R.anim.out_to_center, R.anim.out_to_right);
                break;
            case R.id.iv_setting_topic:
                //设置页面
                launchAct(SettingActivity.class);
                break;
            case R.id.ll_take:
                jumpToTakeVideo(this);
                break;
            case R.id.ll_edit:
                startActivity(new Intent(this, EditUserInfoActivity.class));
                break;
            // The fans list and the follows list open the same ConcernListActivity with the
            // current user's id. type 1 selects fans and type 0 selects follows.
            case R.id.ll_fans:
                Intent fansIntent = new Intent(this, ConcernListActivity.class);
                fansIntent.putExtra("user_id", AppData.getInstance().getUser().getId());
                fansIntent.putExtra("type", 1);
                startActivity(fansIntent);
                break;
            case R.id.markview_mine:
                launchAct(InfoActivity.class);
                break;
            case R.id.ll_guanzhu:
                Intent followsIntent = new Intent(this, ConcernListActivity.class);
                followsIntent.putExtra("user_id", AppData.getInstance().getUser().getId());
                followsIntent.putExtra("type", 0);
                startActivity(followsIntent);
                break;
            //背景的点击事件
            case R.id.ll_cover:
            case R.id.iv_header:
                pickHeadIcon(REQUEST_CODE_COVER);
                break;
            case R.id.head_img:
                pickHeadIcon(REQUEST_CODE_HEAD);
                break;
            case R.id.toolbar:
                // The toolbar lies over the cover, so tapping it counts as a cover tap, but only
                // while the page is not scrolled.
                if (scroll_dis == 0) {
                    pickHeadIcon(REQUEST_CODE_COVER);
                }
                break;

        }
    }

    /**
     * Builds the inline tab row under the header. initMagicIndicatorTitle builds the same row for
     * the pinned copy, and each one gets its own page listener so both follow the pager.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode on, the titles share the row width equally instead of scrolling.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // Normal and selected colours are both mainWhite, so the selected tab is marked
                // only by the red line indicator.
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(UserInfoActivity.this, R.color.mainWhite));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(UserInfoActivity.this, R.color.mainWhite));
                colorTransitionPagerTitleView.setTextSize(16);

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps straight to its page with no swipe animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the red line a fixed size: 20dp wide, 2dp high, with 3dp
                // rounded ends. It accelerates as it leaves one tab and decelerates as it reaches
                // the next.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(UserInfoActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The pager's scroll and selection events are forwarded so the line follows a swipe as it
        // happens.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Same configuration as initMagicIndicator, but bound to magicIndicatorTitle, the copy the
     * scroll listener shows while the inline row is under the toolbar.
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
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(UserInfoActivity.this, R.color.mainWhite));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(UserInfoActivity.this, R.color.mainWhite));
                colorTransitionPagerTitleView.setTextSize(16);

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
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
                indicator.setColors(ContextCompat.getColor(UserInfoActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        // A second listener on the same pager keeps the pinned copy on the same tab as the inline
        // row.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicatorTitle.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicatorTitle.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK results for the two codes used by
        // pickHeadIcon are handled.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_COVER:
                    // Boxing returns a list of picked media; only the first path is used, and an
                    // empty or null list does nothing.
                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    if (medias != null && medias.size() > 0) {
                        String url = medias.get(0).getPath();
                        Log.e("onActivityResult", "onActivityResult: " + url);
                        //界面显示被选中的背景图
                        Glide.with(this)
                                .load(url)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(ivHeader);
                        updateBg(url, 0);
                    }
                    break;
                // Same flow as the cover, but the image is cropped to a circle for headImg, and
                // type 1 is passed so the URL is saved as the avatar.
                case REQUEST_CODE_HEAD:
                    final ArrayList<BaseMedia> medias2 = Boxing.getResult(data);
                    if (medias2 != null && medias2.size() > 0) {
                        String url = medias2.get(0).getPath();
                        Log.e("onActivityResult", "onActivityResult: " + url);
                        //界面显示被选中的头像
                        Glide.with(this)
                                .load(url)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .transform(new CircleCrop())
                                .into(headImg);
                        updateBg(url, 1);
                    }
                    break;
            }

        }
    }

    /**
     * 更新背景
     *
     * @param type 0  更新背景图   1 更新头像图
     */
    private void updateBg(String path, final int type) {
        // Uploads the local file first. Only a non-null returned URL is written to the cached user
        // and then sent to the server as a profile update.
        HttpRequest.uploadFile(path, new HttpCallback() {
            @Override
            public void onNetSucceed(String successMessage, Object obj) {
                UploadData uploadData = (UploadData) obj;
                LogUtils.d("uploadData:", uploadData.toString());
                String url = uploadData.getUrl();
                if (url != null) {
                    User user = AppData.getInstance().getUser();
                    // Only the argument for the image being changed is non-null, so updateUser
                    // changes just that field: headImgUrl for type 1, coverPhoto for type 0.
                    if (type == 1) {
                        user.setHeadImgUrl(url);
                        updateUser(null, url, null, null, null, null, null);
                    } else if (type == 0) {
                        user.setCoverPhoto(url);
                        updateUser(null, null, null, null, null, null, url);
                    }
                    // The cached user is updated as soon as the upload returns, before the profile
                    // update below has answered.
                    AppData.getInstance().setUser(user);
                }
            }

            @Override
            public void onNetFailed(String errorMessage, Object obj) {
                ToastUtil.showToast((String) obj);
            }
        });
    }

    /**
     * Each argument left null means "leave unchanged", both in the request and when the cached
     * user is patched on success.
     */
    public void updateUser(final String nickname, final String headImgUrl, final String birthday, final String area, final String signature, final Integer sex, final String coverPhoto) {

        HttpRequest.updateUserInfo(nickname, headImgUrl, birthday, area, signature, sex, coverPhoto, new HttpCallback() {
            @Override
            public void onNetSucceed(String successMessage, Object obj) {
                // Copies each non-null argument into the cached user and saves it back. coverPhoto
                // is not copied here; updateBg sets it on the user before calling.
                User user = AppData.getInstance().getUser();
                if (nickname != null) {
                    user.setNickname(nickname);
                }
                if (headImgUrl != null) {
                    user.setHeadImgUrl(headImgUrl);
                }
                if (birthday != null) {
                    user.setBirthday(birthday);
                }
                if (area != null) {
                    user.setArea(area);
                }
                if (signature != null) {
                    user.setSignature(signature);
                }
                if (sex != null) {
                    user.setSex(sex);
                }
                AppData.getInstance().setUser(user);
                ToastUtil.showToast("修改成功!");
            }

            @Override
            public void onNetFailed(String errorMessage, Object obj) {

                ToastUtil.showToast((String) obj);
            }
        });
    }

    private void dealWithHuaWei() {
        // A one-time layout hook: it re-runs the pager sizing after the next global layout, then
        // removes itself so it does not fire again.
        flActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dealWithViewPager();
                flActivity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 打开选择本地照片并裁剪
     * requestCode：1 背景图，2 头像
     */
    public void pickHeadIcon(int requestCode) {
        // Boxing needs a cache directory to write the cropped file into. Without one, a
        // storage-denied toast is shown and no picker is opened.
        final String cacheDir = BoxingFileHelper.getCacheDir(this);
        if (TextUtils.isEmpty(cacheDir)) {
            Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
            return;
        }
        // The crop output goes to a file URI named after the current time in milliseconds, for
        // example 1700000000000.png in the cache directory.
        final Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cacheDir)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        // Single-image mode with a camera entry, cropping to destUri, and the logo as the
        // placeholder while thumbnails load.
        BoxingConfig boxingConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .needCamera(R.mipmap.camera_white)
                .withCropOption(new BoxingCropOption(destUri))
                .withMediaPlaceHolderRes(R.mipmap.logo);

        // Opens MyBoxingActivity for a result; requestCode comes back to onActivityResult to
        // choose between cover and avatar.
        Boxing.of(boxingConfig).withIntent(this, MyBoxingActivity.class).start(this, requestCode);
    }
}
