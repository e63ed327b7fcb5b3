/*
 * Binds the publish screen's views into fields of PublishVideoActivity and sends clicks on the
 * back icon, submit button, place icon and add-place row to the one onViewClicked(View) handler,
 * which tells them apart by the view passed in. Every lookup is required and throws if the id is
 * missing or the view has another type, so the constructor can only run once the activity's layout
 * is in place. unbind() undoes the binding once: it nulls the activity's fields and detaches the
 * four click listeners, and a second call throws.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyun.svideo.base.widget.HorizontalListView;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  private PublishVideoActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind() can still
   * reach them to remove their listeners after it has nulled those fields.
   */
  private View ivBackView;
  private View submitBtnView;
  private View ivPlaceView;
  private View addPoiRlView;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Uses the window's decor view as the root for every lookup, so ids anywhere in the activity's
    // content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that lands before the main thread runs the reset
    // posted by the previous click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_place, "field 'ivPlace' and method 'onViewClicked'");
    target.ivPlace = Utils.castView(view, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    ivPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public, "field 'cbPublic'", CheckBox.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_poi_rl, "field 'addPoiRl' and method 'onViewClicked'");
    target.addPoiRl = Utils.castView(view, R.id.add_poi_rl, "field 'addPoiRl'", RelativeLayout.class);
    addPoiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", HorizontalListView.class);
    target.tvPosDes = Utils.findRequiredViewAsType(source, R.id.tv_pos_des, "field 'tvPosDes'", TextView.class);
    target.cbDownload = Utils.findRequiredViewAsType(source, R.id.cb_download, "field 'cbDownload'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoActivity target = this.target;
    // The target reference marks whether the bindings are still live, so a second unbind() fails
    // here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.coverIv = null;
    target.gridView = null;
    target.submitBtn = null;
    target.etContent = null;
    target.ivPlace = null;
    target.cbPublic = null;
    target.tvPos = null;
    target.addPoiRl = null;
    target.listView = null;
    target.tvPosDes = null;
    target.cbDownload = null;

    // Listeners are removed as well as the references dropped, so a view that outlives the binding
    // no longer calls into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    ivPlaceView.setOnClickListener(null);
    ivPlaceView = null;
    addPoiRlView.setOnClickListener(null);
    addPoiRlView = null;
  }
}
