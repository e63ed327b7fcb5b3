/*
 * Fills WaterMarkView's headImg and nickname by finding their ids in a source view, and clears
 * both fields again on unbind.
 */
package com.prinovik.guangguang.aliyunvideo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.CircleImageView;

public class WaterMarkView_ViewBinding implements Unbinder {
  private WaterMarkView target;

  @UiThread
  public WaterMarkView_ViewBinding(WaterMarkView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public WaterMarkView_ViewBinding(WaterMarkView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterMarkView target = this.target;
    // target is set to null just below, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nickname = null;
  }
}
