/*
 * ButterKnife binder that looks up the pager and the refresh layout in the inflated view and
 * assigns them to FindFragment's fields, failing with a message naming the field if either is
 * missing or of the wrong type; unbind clears both fields.
 */
package com.prinovik.guangguang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vvp_back_play, "field 'viewPager'", VerticalViewPager.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.smartRefresh = null;
  }
}
