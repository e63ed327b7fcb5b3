/*
 * Connects a SysinfoActivity to its layout. It finds the title, list and refresh layout by id,
 * sets them on the activity's fields, and sends back-image clicks to onViewClicked. Unlike those
 * fields, the back image is not stored on the activity; only this binding holds it.
 */
package com.prinovik.guangguang.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SysinfoActivity_ViewBinding implements Unbinder {
  private SysinfoActivity target;

  private View backImgView;

  @UiThread
  public SysinfoActivity_ViewBinding(SysinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysinfoActivity_ViewBinding(final SysinfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // Found only for its click handler. backImgView keeps it so that unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysinfoActivity target = this.target;
    // Throws if unbind has already run, because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
