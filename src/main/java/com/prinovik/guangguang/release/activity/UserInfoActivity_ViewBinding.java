/*
 * Connects UserInfoActivity to the views of its layout, a collapsing header over a paged,
 * nested-scrolling content area. The constructor looks up each required view by id under a root
 * view, checks its type and stores it in an activity field. Eleven of the views, including the
 * whole toolbar, also get a debouncing click listener, and every one of those listeners calls the
 * activity's single onViewClicked(View). The activity therefore has to branch on which view was
 * clicked. The raw references to the clickable views live in this object, so unbind can detach
 * those listeners after it clears the activity fields. Construction must finish before unbind, and
 * unbind may run once.
 */
package com.prinovik.guangguang.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.MarkedImageView;
import com.prinovik.guangguang.release.widget.JudgeNestedScrollView;
import com.prinovik.guangguang.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind. A null value is what marks the binding
     * as already cleared.
     */
    private UserInfoActivity target;

    /**
     * One raw View per clickable view. These let unbind remove each listener without reading
     * activity fields that it has already set to null.
     */
    private View ivBackTopicView;

    private View ivHeaderView;

    private View toolbarView;

    private View headImgView;

    private View markviewMineView;

    private View ivSettingTopicView;

    private View llCoverView;

    private View llEditView;

    private View llTakeView;

    private View llFansView;

    private View llGuanzhuView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches from the window's decor view, so the lookups cover the whole window.
        // setContentView must already have been called, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The view with id iv_back_topic is stored in the activity field ivBack, while this
        // binding keeps it as ivBackTopicView. The field name and the id differ, and renaming
        // either one must keep the two in step.
        view = Utils.findRequiredView(source, R.id.iv_back_topic, "field 'ivBack' and method 'onViewClicked'");
        // castView throws if the view found for this id is not an ImageView. A layout that swaps
        // the widget type therefore fails at bind time.
        target.ivBack = Utils.castView(view, R.id.iv_back_topic, "field 'ivBack'", ImageView.class);
        ivBackTopicView = view;
        // Each listener ignores clicks that come before it has re-enabled itself on the main
        // thread. A quick double tap on any bound view reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This is the same handler as for every other clickable view here. The clickedView
                // argument is the only thing that tells the calls apart.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        ivHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check in one call. Views bound
        // this way have no listener and get no raw View field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarView = view;
        // The listener covers the entire toolbar, so a tap anywhere on it that no child consumes
        // is passed to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
        // Two separate MagicIndicator views are bound, one from magic_indicator and one from
        // magic_indicator_title. Each is a required view, so both ids must exist in the layout.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
        target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", CircleImageView.class);
        headImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
        target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
        target.toolbarUsername = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbarUsername'", TextView.class);
        // Bound as the project's MarkedImageView, so the layout must declare that exact class, or
        // a subclass of it, for the cast to pass.
        view = Utils.findRequiredView(source, R.id.markview_mine, "field 'markviewMine' and method 'onViewClicked'");
        target.markviewMine = Utils.castView(view, R.id.markview_mine, "field 'markviewMine'", MarkedImageView.class);
        markviewMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_topic, "field 'ivSettingTopic' and method 'onViewClicked'");
        target.ivSettingTopic = Utils.castView(view, R.id.iv_setting_topic, "field 'ivSettingTopic'", ImageView.class);
        ivSettingTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The ids are looked up in this fixed order. The first id that is missing or has the wrong
        // type throws, and the fields after it stay unassigned.
        target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_cover, "field 'llCover' and method 'onViewClicked'");
        target.llCover = Utils.castView(view, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
        llCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
        target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        llEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_take, "field 'llTake' and method 'onViewClicked'");
        target.llTake = Utils.castView(view, R.id.ll_take, "field 'llTake'", LinearLayout.class);
        llTakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
        target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        llFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onViewClicked'");
        target.llGuanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
        llGuanzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The like counter is bound without a listener. The fans and follow rows above it are
        // clickable, but this row is not.
        target.llZans = Utils.findRequiredViewAsType(source, R.id.ll_zans, "field 'llZans'", LinearLayout.class);
        target.tvFensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensi_num, "field 'tvFensiNum'", TextView.class);
        target.tvGuanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_num, "field 'tvGuanzhuNum'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset before any field is cleared, so the guard above also trips on a retry after a
        // failure partway through.
        this.target = null;

        // Every field assigned in the constructor is set back to null here. A field added to the
        // constructor needs a matching line in this block.
        target.ivBack = null;
        target.ivHeader = null;
        target.refreshLayout = null;
        target.toolbar = null;
        target.viewPager = null;
        target.scrollView = null;
        target.buttonBarLayout = null;
        target.magicIndicator = null;
        target.magicIndicatorTitle = null;
        target.headImg = null;
        target.nameTv = null;
        target.sexImg = null;
        target.cityTv = null;
        target.wordTv = null;
        target.collapse = null;
        target.toolbarUsername = null;
        target.markviewMine = null;
        target.ivSettingTopic = null;
        target.flActivity = null;
        target.llCover = null;
        target.rlTop = null;
        target.llEdit = null;
        target.llTake = null;
        target.llRight = null;
        target.tvGg = null;
        target.llFans = null;
        target.llGuanzhu = null;
        target.llZans = null;
        target.tvFensiNum = null;
        target.tvGuanzhuNum = null;
        target.tvZanNum = null;

        // Each anonymous listener captures the final target. Detaching them stops these views from
        // keeping the activity reachable after unbinding.
        ivBackTopicView.setOnClickListener(null);
        ivBackTopicView = null;
        ivHeaderView.setOnClickListener(null);
        ivHeaderView = null;
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        headImgView.setOnClickListener(null);
        headImgView = null;
        markviewMineView.setOnClickListener(null);
        markviewMineView = null;
        ivSettingTopicView.setOnClickListener(null);
        ivSettingTopicView = null;
        llCoverView.setOnClickListener(null);
        llCoverView = null;
        llEditView.setOnClickListener(null);
        llEditView = null;
        llTakeView.setOnClickListener(null);
        llTakeView = null;
        llFansView.setOnClickListener(null);
        llFansView = null;
        llGuanzhuView.setOnClickListener(null);
        // Clearing the last raw reference leaves this binding holding no views and no activity.
        llGuanzhuView = null;
    }
}
