/*
 * Connects MsgLoginActivity's view fields to the views with matching ids under a source view.
 * Clicks on five of them (the back image, msgTv, nextBtn, getMsgTv and tvYinsi) go to the
 * activity's single onViewClicked handler, which tells them apart by the clicked view. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and fails when an id is absent. unbind reverses the work: it nulls the activity's fields and
 * detaches the five listeners, and it may be called only once per binding.
 */
package com.prinovik.guangguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class MsgLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to refuse a second call.
   */
  private MsgLoginActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View backImgView;
  private View msgTvView;
  private View nextBtnView;
  private View getMsgTvView;
  private View tvYinsiView;

  @UiThread
  public MsgLoginActivity_ViewBinding(MsgLoginActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgLoginActivity_ViewBinding(final MsgLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the exception message that Utils raises when the id is
    // missing, or, in castView, when the view has another type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores a further click until it re-enables itself, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_tv, "field 'msgTv' and method 'onViewClicked'");
    target.msgTv = Utils.castView(view, R.id.msg_tv, "field 'msgTv'", TextView.class);
    msgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in a field of
    // this class.
    target.phone_msg = Utils.findRequiredViewAsType(source, R.id.phone_msg, "field 'phone_msg'", EditText.class);
    target.rePasswd = Utils.findRequiredViewAsType(source, R.id.re_passwd, "field 'rePasswd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.getMsg_tv, "field 'getMsgTv' and method 'onViewClicked'");
    target.getMsgTv = Utils.castView(view, R.id.getMsg_tv, "field 'getMsgTv'", TextView.class);
    getMsgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.cbYinsi = Utils.findRequiredViewAsType(source, R.id.cb_yinsi, "field 'cbYinsi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onViewClicked'");
    target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llYinsi = Utils.findRequiredViewAsType(source, R.id.ll_yinsi, "field 'llYinsi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgLoginActivity target = this.target;
    // A second unbind stops here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.msgTv = null;
    target.phone_msg = null;
    target.rePasswd = null;
    target.nextBtn = null;
    target.getMsgTv = null;
    target.password = null;
    target.cbYinsi = null;
    target.tvYinsi = null;
    target.llYinsi = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled
    // above; this also drops the listeners' references to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    msgTvView.setOnClickListener(null);
    msgTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    getMsgTvView.setOnClickListener(null);
    getMsgTvView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
  }
}
