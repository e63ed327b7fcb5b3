/*
 * Connects HomeMainFragment to its inflated layout: the constructor looks up each required view by
 * id, casts it into the fragment's field and attaches a debounced click listener that forwards to
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners.
 * unbind may run once after construction; it nulls every bound field so the fragment stops
 * referencing views of a released layout.
 */
package com.prinovik.guangguang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.ViewPagerSlide;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private HomeMainFragment target;

  private View searchButtonView;

  private View userButtonView;

  private View takeVideoView;

  private View backFrameLeftView;

  private View backFrameRightView;

  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // naming the field and method goes into that error message.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", ImageView.class);
    searchButtonView = view;
    // DebouncingOnClickListener ignores further taps until a reset posted to the main thread has
    // run, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_button, "field 'userButton' and method 'onViewClicked'");
    target.userButton = Utils.castView(view, R.id.user_button, "field 'userButton'", ImageView.class);
    userButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.back_frame_left, "field 'backFrameLeft' and method 'onViewClicked'");
    target.backFrameLeft = Utils.castView(view, R.id.back_frame_left, "field 'backFrameLeft'", FrameLayout.class);
    backFrameLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takeVideo, "field 'takeVideo' and method 'onViewClicked'");
    target.takeVideo = Utils.castView(view, R.id.takeVideo, "field 'takeVideo'", ImageButton.class);
    takeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    // back_frame_right has no field in the fragment, so only its listener is set and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_frame_right, "method 'onViewClicked'");
    backFrameRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchButton = null;
    target.userButton = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.backFrameLeft = null;
    target.takeVideo = null;
    target.iv_msg = null;

    // Each listener captures target, so removing them stops the views from keeping the fragment
    // reachable.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    userButtonView.setOnClickListener(null);
    userButtonView = null;
    backFrameLeftView.setOnClickListener(null);
    backFrameLeftView = null;
    takeVideoView.setOnClickListener(null);
    takeVideoView = null;
    backFrameRightView.setOnClickListener(null);
    backFrameRightView = null;
  }
}
