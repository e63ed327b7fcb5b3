/*
 * Binds the views of the layout shown by SameMusicWorkActivity into that activity's fields and
 * routes their clicks to it, then undoes both on request. The constructor looks up each view by id
 * under a root view and stores it in the matching activity field. Seven of the views also get a
 * click listener, and each of those listeners calls the same onViewClicked(View). The activity
 * must therefore tell the views apart, for example by their id. unbind clears the fields and
 * detaches the listeners, and may run only once per instance.
 */
package com.prinovik.guangguang.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SameMusicWorkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
   * second call.
   */
  private SameMusicWorkActivity target;

  /**
   * These raw View references are kept alongside the typed activity fields so that unbind can
   * still reach each clickable view to remove its listener after the activity fields have been set
   * to null.
   */
  private View ivBackView;

  private View ivShareView;

  private View ivCoverView;

  private View tvTitleView;

  private View tvNameView;

  private View tvPaiView;

  private View ivPlayView;

  @UiThread
  public SameMusicWorkActivity_ViewBinding(SameMusicWorkActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole window;
    // the activity's content view has to be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameMusicWorkActivity_ViewBinding(final SameMusicWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // is used only to build that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws on a mismatch, so a layout
    // change to another widget type fails here rather than later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive before it has re-enabled itself on
    // the main thread, so a fast double tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view in this binding funnels into this one method.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The time label is bound without a listener, so it has no raw View field and unbind only
    // clears its activity field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pai, "field 'tvPai' and method 'onViewClicked'");
    target.tvPai = Utils.castView(view, R.id.tv_pai, "field 'tvPai'", TextView.class);
    tvPaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flStart = Utils.findRequiredViewAsType(source, R.id.fl_start, "field 'flStart'", FrameLayout.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameMusicWorkActivity target = this.target;
    // A second unbind, or an unbind after the first one failed partway, throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips even if a later step throws.
    this.target = null;

    target.ivBack = null;
    target.ivShare = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPai = null;
    target.gridView = null;
    target.ivPlay = null;
    target.flStart = null;
    target.srlPage = null;

    // The anonymous listeners capture the activity. Removing them means these views no longer keep
    // it reachable once the binding is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvPaiView.setOnClickListener(null);
    tvPaiView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
