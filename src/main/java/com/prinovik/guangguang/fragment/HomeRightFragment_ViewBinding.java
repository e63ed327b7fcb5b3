/*
 * Connects HomeRightFragment's annotated view fields and its click handler to an inflated layout,
 * and later disconnects them. The constructor looks up each view id in the given root, checks its
 * class and assigns it to the fragment; the back and settings icons also get click listeners that
 * forward to onViewClicked. unbind clears every one of those fields and listeners and can succeed
 * only once per binding.
 */
package com.prinovik.guangguang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.tablayout.XTabLayout;

public class HomeRightFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeRightFragment target;

  /**
   * Kept so unbind can detach the click listeners after the fragment's fields have been cleared.
   */
  private View ivBackTopicView;
  private View ivSettingTopicView;

  @UiThread
  public HomeRightFragment_ViewBinding(final HomeRightFragment target, View source) {
    this.target = target;

    View view;
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
    // Looked up as a plain View and then cast, because the same view also receives the click
    // listener; the message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back_topic, "field 'iv_back_topic' and method 'onViewClicked'");
    target.iv_back_topic = Utils.castView(view, R.id.iv_back_topic, "field 'iv_back_topic'", ImageView.class);
    ivBackTopicView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_center_topic = Utils.findRequiredViewAsType(source, R.id.tv_center_topic, "field 'tv_center_topic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_topic, "field 'iv_setting_topic' and method 'onViewClicked'");
    target.iv_setting_topic = Utils.castView(view, R.id.iv_setting_topic, "field 'iv_setting_topic'", ImageView.class);
    ivSettingTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar_topic = Utils.findRequiredViewAsType(source, R.id.toolbar_topic, "field 'toolbar_topic'", Toolbar.class);
    target.toolbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.toolbar_layout_topic, "field 'toolbarLayoutTopic'", CollapsingToolbarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
    target.app_bar_topic = Utils.findRequiredViewAsType(source, R.id.app_bar_topic, "field 'app_bar_topic'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRightFragment target = this.target;
    // A second call throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.cityTv = null;
    target.sexImg = null;
    target.sexTv = null;
    target.wordTv = null;
    target.iv_back_topic = null;
    target.tv_center_topic = null;
    target.iv_setting_topic = null;
    target.toolbar_topic = null;
    target.toolbarLayoutTopic = null;
    target.mTabLayout = null;
    target.app_bar_topic = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from keeping a reference back to the fragment.
    ivBackTopicView.setOnClickListener(null);
    ivBackTopicView = null;
    ivSettingTopicView.setOnClickListener(null);
    ivSettingTopicView = null;
  }
}
