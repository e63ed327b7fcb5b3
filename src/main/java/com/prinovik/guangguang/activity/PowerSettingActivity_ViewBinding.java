/*
 * Binds PowerSettingActivity's cancel and confirm text views and its two visibility check boxes
 * into its fields. It sends clicks on the two text views to onViewClicked. The two clickable views
 * are also kept here so unbind can remove their listeners. unbind must be called once after
 * binding; a second call throws.
 */
package com.prinovik.guangguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class PowerSettingActivity_ViewBinding implements Unbinder {
  private PowerSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's field is cleared.
   */
  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public PowerSettingActivity_ViewBinding(PowerSettingActivity target) {
    // Binding from the activity searches the whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSettingActivity_ViewBinding(final PowerSettingActivity target, View source) {
    this.target = target;

    View view;
    // The text view is fetched as a plain View first so the same reference can be cast, stored and
    // given the listener. findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // Both listeners call the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The check boxes get no click binding here, because the activity attaches its own change
    // listener to them.
    target.cbOpen = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cbOpen'", CheckBox.class);
    target.cbPrivate = Utils.findRequiredViewAsType(source, R.id.cb_private, "field 'cbPrivate'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSettingActivity target = this.target;
    // Fails fast on a repeated unbind; target is cleared before the fields so a second attempt
    // always takes this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
    target.cbOpen = null;
    target.cbPrivate = null;

    // Removing the listeners drops their references to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
