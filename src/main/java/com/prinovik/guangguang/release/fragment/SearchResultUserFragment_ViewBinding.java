/*
 * Finds the fragment's refresh layout and list view in its inflated view and stores them in the
 * fragment's fields. unbind clears those fields again, and a second unbind throws.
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

public class SearchResultUserFragment_ViewBinding implements Unbinder {
  private SearchResultUserFragment target;

  @UiThread
  public SearchResultUserFragment_ViewBinding(SearchResultUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
