/*
 * Binds SearchResultFragment's refresh layout and list view from a root view by id, and clears
 * them again. The constructor stores the target and fills both fields, failing when a required
 * view is missing or of the wrong type; unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.prinovik.guangguang.release.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listViewVideo = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listViewVideo'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listViewVideo = null;
  }
}
