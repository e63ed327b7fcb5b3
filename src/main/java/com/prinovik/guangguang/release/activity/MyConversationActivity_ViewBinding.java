/*
 * Binds MyConversationActivity's back_img and title views to its fields and sends clicks on both
 * to onViewClicked through debounced listeners. unbind reverses this once and throws if called
 * again.
 */
package com.prinovik.guangguang.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class MyConversationActivity_ViewBinding implements Unbinder {
  private MyConversationActivity target;

  private View backImgClickView;

  private View titleClickView;

  @UiThread
  public MyConversationActivity_ViewBinding(MyConversationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConversationActivity_ViewBinding(final MyConversationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_img is absent, with a message naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    // Kept so unbind can detach this listener later.
    backImgClickView = view;
    // Ignores further clicks until the main thread has run the reset it posts after a click, so a
    // burst of taps yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickView = view;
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
    MyConversationActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;

    // The listeners hold target, so removing them lets the activity be collected.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
