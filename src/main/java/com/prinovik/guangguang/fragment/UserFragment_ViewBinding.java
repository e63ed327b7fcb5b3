/*
 * Ties the RecyclerView, SmartRefreshLayout and empty-state LinearLayout of a UserFragment layout
 * to its fields. Each lookup throws if the id is missing or the view has another type. unbind
 * clears the fields and the stored target, so the fields hold views only between construction and
 * unbind.
 */
package com.prinovik.guangguang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when this id is not found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Guards against a second unbind; once target is cleared, another call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the fragment's references to the views.
    target.mRecyclerView = null;
    target.smartRefresh = null;
    target.empty_view = null;
  }
}
