/*
 * Fills a DoubleProgressBarView's two progress-bar fields from required lookups by id and clears
 * both on unbind. The one-argument form searches the widget itself, into which its layout is
 * inflated.
 */
package com.prinovik.guangguang.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class DoubleProgressBarView_ViewBinding implements Unbinder {
  private DoubleProgressBarView target;

  @UiThread
  public DoubleProgressBarView_ViewBinding(DoubleProgressBarView target) {
    this(target, target);
  }

  @UiThread
  public DoubleProgressBarView_ViewBinding(DoubleProgressBarView target, View source) {
    this.target = target;

    target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pbLeft'", ProgressBar.class);
    target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pbRight'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleProgressBarView target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLeft = null;
    target.pbRight = null;
  }
}
