/*
 * Connects FriendsListActivity's view fields and its onViewClicked handler to views found under a
 * root view, and undoes that in unbind. The constructor looks up each view by id, casts it to the
 * field's type, and gives back_icon and title debounced click listeners. unbind nulls the
 * activity's fields and removes those two listeners, and it may run only once.
 */
package com.prinovik.guangguang.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks bindings that are already released.
   */
  private FriendsListActivity target;

  private View backIconClickView;

  private View titleClickView;

  @UiThread
  public FriendsListActivity_ViewBinding(FriendsListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsListActivity_ViewBinding(final FriendsListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_icon is absent, with a message naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    // Kept so unbind can detach this listener later.
    backIconClickView = view;
    // Ignores further clicks until the main thread has run the reset it posts after a click, so a
    // burst of taps yields one onViewClicked call.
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
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.title = null;
    target.ivRight = null;
    target.tvRight = null;
    target.listView = null;
    target.refreshLayout = null;

    // The listeners hold target, so removing them lets the activity be collected.
    backIconClickView.setOnClickListener(null);
    backIconClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
