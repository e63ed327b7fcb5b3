/*
 * Looks up three views by id in the source view, checks their types, and stores them in
 * SearchFindLayout's fields; unbind nulls the same fields.
 */
package com.prinovik.guangguang.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchFindLayout's fields from its inflated layout_search_find (ButterKnife.bind(this)).
 */
public class SearchFindLayout_ViewBinding implements Unbinder {
  private SearchFindLayout target;

  @UiThread
  public SearchFindLayout_ViewBinding(SearchFindLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.searchTab = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'searchTab'", SearchTablayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFindLayout target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTab = null;
    target.smartRefresh = null;
    target.mRecyclerView = null;
  }
}
