/*
 * Connects a LikeActivity to its layout. It finds the title, list, refresh layout and back image
 * by id, stores them in the activity's fields, and routes back-image clicks to the activity's
 * onViewClicked. unbind reverses all of this and may run only once per binding.
 */
package com.prinovik.guangguang.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  private View backImgView;

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target) {
    // Searches the whole window's decor view, so the lookups can only succeed once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeActivity_ViewBinding(final LikeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // One lookup serves both the backImg field and the click handler. It is also kept in
    // backImgView, so unbind can still detach the listener after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.backImg = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
