/*
 * Connects MineActivity's annotated fields and click handler to its views. The constructor looks
 * up each id in the given root view, casts it to the field's type and assigns it, and it gives the
 * three clickable views a debouncing listener that forwards to onViewClicked. unbind reverses this
 * once: it clears the fields and listeners, and a second call throws. The fields must not be used
 * before construction or after unbind.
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

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners; the other views are only
   * stored on the target.
   */
  private View ivBackTopicView;

  private View markviewMineView;

  private View ivSettingTopicView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the window's decor view as the root, so the whole activity view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type; the quoted text names the
    // field in the error message.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
    View view;
    // For a clickable view: it is found once, cast for its field, kept for unbind, and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_back_topic, "field 'iv_back_topic' and method 'onViewClicked'");
    target.iv_back_topic = Utils.castView(view, R.id.iv_back_topic, "field 'iv_back_topic'", ImageView.class);
    ivBackTopicView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then hands the
    // view to the shared handler, which tells views apart by id.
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
    view = Utils.findRequiredView(source, R.id.markview_mine, "field 'markview_mine' and method 'onViewClicked'");
    target.markview_mine = Utils.castView(view, R.id.markview_mine, "field 'markview_mine'", MarkedImageView.class);
    markviewMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored target before doing anything else, so a second call hits the null check
    // and throws instead of unbinding twice.
    MineActivity target = this.target;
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
    target.markview_mine = null;

    // Removing the listeners drops their references to the activity before the views are
    // forgotten.
    ivBackTopicView.setOnClickListener(null);
    ivBackTopicView = null;
    ivSettingTopicView.setOnClickListener(null);
    ivSettingTopicView = null;
    markviewMineView.setOnClickListener(null);
    markviewMineView = null;
  }
}
