/*
 * Connects OtherUserHomeActivity's @BindView fields to views found by id under a source view, and
 * routes clicks on the back and settings icons to the activity's onViewClicked, matching its
 * @OnClick ids. Every lookup is required, so the constructor throws if the layout lacks any of
 * these ids or holds a view of another type. unbind nulls all fourteen fields and detaches the two
 * listeners; a second call throws.
 */
package com.prinovik.guangguang.activity;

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

public class OtherUserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; serves as the guard against unbinding twice.
   */
  private OtherUserHomeActivity target;

  /**
   * Kept so unbind can remove the listeners after the activity's fields are cleared.
   */
  private View ivBackTopicView;
  private View ivSettingTopicView;

  @UiThread
  public OtherUserHomeActivity_ViewBinding(OtherUserHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserHomeActivity_ViewBinding(final OtherUserHomeActivity target, View source) {
    this.target = target;

    View view;
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
    // The two clickable icons are looked up and cast in separate steps, so the plain View can also
    // be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back_topic, "field 'iv_back_topic' and method 'onViewClicked'");
    target.iv_back_topic = Utils.castView(view, R.id.iv_back_topic, "field 'iv_back_topic'", ImageView.class);
    ivBackTopicView = view;
    // Debouncing drops a repeat click until the listener re-enables itself, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCenterTopic = Utils.findRequiredViewAsType(source, R.id.tv_center_topic, "field 'tvCenterTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_topic, "field 'iv_setting_topic' and method 'onViewClicked'");
    target.iv_setting_topic = Utils.castView(view, R.id.iv_setting_topic, "field 'iv_setting_topic'", ImageView.class);
    ivSettingTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    OtherUserHomeActivity target = this.target;
    // Throws on a second call, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.cityTv = null;
    target.sexImg = null;
    target.sexTv = null;
    target.wordTv = null;
    target.iv_back_topic = null;
    target.tvCenterTopic = null;
    target.iv_setting_topic = null;
    target.toolbar_topic = null;
    target.toolbarLayoutTopic = null;
    target.mTabLayout = null;
    target.app_bar_topic = null;
    target.mViewPager = null;

    // Detaching the listeners drops their captured references to the activity.
    ivBackTopicView.setOnClickListener(null);
    ivBackTopicView = null;
    ivSettingTopicView.setOnClickListener(null);
    ivSettingTopicView = null;
  }
}
