/*
 * Connects MainActivity's view fields to views found under a root view, and sends clicks on four
 * of them to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. For each required id, the two-argument constructor finds the view, casts it to the field's
 * type and, for clickable views, keeps it so that unbind can remove its listener. unbind clears
 * the target's fields and detaches those listeners, and it may run only once.
 */
package com.prinovik.guangguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.ViewPagerSlide;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View searchButtonView;
  private View userButtonView;
  private View backFrameRightView;
  private View takeVideoView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", ImageView.class);
    searchButtonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_button, "field 'userButton' and method 'onViewClicked'");
    target.userButton = Utils.castView(view, R.id.user_button, "field 'userButton'", ImageView.class);
    userButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in a single step and are not kept.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.back_frame_right, "field 'backFrameRight' and method 'onViewClicked'");
    target.backFrameRight = Utils.castView(view, R.id.back_frame_right, "field 'backFrameRight'", FrameLayout.class);
    backFrameRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.imgYindao = Utils.findRequiredViewAsType(source, R.id.img_yindao, "field 'imgYindao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.takeVideo, "field 'takeVideo' and method 'onViewClicked'");
    target.takeVideo = Utils.castView(view, R.id.takeVideo, "field 'takeVideo'", ImageButton.class);
    takeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchButton = null;
    target.userButton = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.backFrameRight = null;
    target.drawerLayout = null;
    target.imgYindao = null;
    target.takeVideo = null;
    target.iv_msg = null;

    // Removing the listeners drops the anonymous listeners, which capture target.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    userButtonView.setOnClickListener(null);
    userButtonView = null;
    backFrameRightView.setOnClickListener(null);
    backFrameRightView = null;
    takeVideoView.setOnClickListener(null);
    takeVideoView = null;
  }
}
