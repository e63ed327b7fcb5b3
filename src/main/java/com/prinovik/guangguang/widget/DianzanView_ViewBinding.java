/*
 * Binds a DianzanView's two hearts and their container by id and routes clicks on each of the
 * three to onViewClicked. Each view is looked up as required, cast to its field type, stored in
 * the target and also kept here, so unbind can both null the target's fields and remove the click
 * listeners it set. The one-argument constructor uses the widget itself as view root, matching
 * DianzanView inflating its layout into itself.
 */
package com.prinovik.guangguang.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class DianzanView_ViewBinding implements Unbinder {
  private DianzanView target;

  /**
   * Kept only so unbind can detach the listeners; the target's fields are cleared separately.
   */
  private View whiteHeartView;
  private View redHeartView;
  private View dianzanRlView;

  @UiThread
  public DianzanView_ViewBinding(DianzanView target) {
    this(target, target);
  }

  @UiThread
  public DianzanView_ViewBinding(final DianzanView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.white_heart, "field 'whiteHeart' and method 'onViewClicked'");
    target.whiteHeart = Utils.castView(view, R.id.white_heart, "field 'whiteHeart'", ImageView.class);
    whiteHeartView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_heart, "field 'redHeart' and method 'onViewClicked'");
    target.redHeart = Utils.castView(view, R.id.red_heart, "field 'redHeart'", ImageView.class);
    redHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan_rl, "field 'dianzanRl' and method 'onViewClicked'");
    target.dianzanRl = Utils.castView(view, R.id.dianzan_rl, "field 'dianzanRl'", RelativeLayout.class);
    dianzanRlView = view;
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
    DianzanView target = this.target;
    // A second unbind throws, because target is cleared before the fields and listeners are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whiteHeart = null;
    target.redHeart = null;
    target.dianzanRl = null;

    // Null listeners stop the views from calling back into the widget after unbind.
    whiteHeartView.setOnClickListener(null);
    whiteHeartView = null;
    redHeartView.setOnClickListener(null);
    redHeartView = null;
    dianzanRlView.setOnClickListener(null);
    dianzanRlView = null;
  }
}
