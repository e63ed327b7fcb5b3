/*
 * Finds the fragment's refresh layout and RecyclerView by id in its inflated view, assigns them to
 * its fields, and sets them back to null on unbind.
 */
package com.prinovik.guangguang.release.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recy_video = Utils.findRequiredViewAsType(source, R.id.recy_video, "field 'recy_video'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recy_video = null;
  }
}
