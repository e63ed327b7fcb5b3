/*
 * Looks up the activity's views by id, stores them in its fields, and routes clicks on the close
 * and confirm buttons to onViewClicked. unbind undoes this by clearing the fields and listeners.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyunvideo.view.HorizontalListView;

public class VideoSelectCoverActivity_ViewBinding implements Unbinder {
  private VideoSelectCoverActivity target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  private View closeIvView;
  private View sureIvView;

  @UiThread
  public VideoSelectCoverActivity_ViewBinding(VideoSelectCoverActivity target) {
    // The window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSelectCoverActivity_ViewBinding(final VideoSelectCoverActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot finish the activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_iv, "field 'sureIv' and method 'onViewClicked'");
    target.sureIv = Utils.castView(view, R.id.sure_iv, "field 'sureIv'", ImageView.class);
    sureIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.botRl = Utils.findRequiredViewAsType(source, R.id.bot_rl, "field 'botRl'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rlL = Utils.findRequiredViewAsType(source, R.id.rl_l, "field 'rlL'", RelativeLayout.class);
    target.hlist = Utils.findRequiredViewAsType(source, R.id.hlist, "field 'hlist'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectCoverActivity target = this.target;
    // A second unbind call fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.sureIv = null;
    target.botRl = null;
    target.ll = null;
    target.rlL = null;
    target.hlist = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
    sureIvView.setOnClickListener(null);
    sureIvView = null;
  }
}
