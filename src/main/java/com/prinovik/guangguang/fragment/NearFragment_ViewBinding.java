/*
 * Binds NearFragment's single search view from an inflated layout and clears it again. The lookup
 * is required, so a layout without search_find, or with a view of another class under that id,
 * throws during construction.
 */
package com.prinovik.guangguang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.SearchFindLayoutByNear;

public class NearFragment_ViewBinding implements Unbinder {
  private NearFragment target;

  @UiThread
  public NearFragment_ViewBinding(NearFragment target, View source) {
    this.target = target;

    target.searchFind = Utils.findRequiredViewAsType(source, R.id.search_find, "field 'searchFind'", SearchFindLayoutByNear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearFragment target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFind = null;
  }
}
