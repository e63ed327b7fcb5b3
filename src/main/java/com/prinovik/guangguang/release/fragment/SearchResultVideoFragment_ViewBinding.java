/*
 * Looks up the fragment's list and refresh layout by id in the inflated view and assigns them to
 * its fields, then sets those fields back to null on unbind.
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

public class SearchResultVideoFragment_ViewBinding implements Unbinder {
  private SearchResultVideoFragment target;

  @UiThread
  public SearchResultVideoFragment_ViewBinding(SearchResultVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and
    // names the field in the message.
    target.videoList = Utils.findRequiredViewAsType(source, R.id.videoList, "field 'videoList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultVideoFragment target = this.target;
    // target is set to null first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoList = null;
    target.refreshLayout = null;
  }
}
