/*
 * Binds SearchPoiActivity's six required views from its window into the @BindView fields, throwing
 * at bind time if an id is missing or has the wrong type, and clears them again in unbind(). No
 * click listeners are set here, so the search and back handlers come from the activity itself. A
 * second unbind() throws, because the cleared target reference marks the bindings as gone.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPoiActivity_ViewBinding implements Unbinder {
  private SearchPoiActivity target;

  @UiThread
  public SearchPoiActivity_ViewBinding(SearchPoiActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPoiActivity_ViewBinding(SearchPoiActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.input, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tv_nocontent = Utils.findRequiredViewAsType(source, R.id.nocontent, "field 'tv_nocontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPoiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.search = null;
    target.back = null;
    target.smartRefresh = null;
    target.tv_nocontent = null;
  }
}
