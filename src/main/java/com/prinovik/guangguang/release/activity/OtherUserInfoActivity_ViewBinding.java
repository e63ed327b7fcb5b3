/*
 * Binds the views of the user profile screen into fields of OtherUserInfoActivity and hooks up
 * click handling for seven of them. Each constructor looks up every required id under the source
 * view, casts it to the field's type and stores it in the activity. Clickable views also get a
 * debounced listener that forwards to the activity's onViewClicked, and they are kept here as
 * well. unbind must come after construction and only once: it clears the activity's fields,
 * detaches each stored listener, and throws if it is called again.
 */
package com.prinovik.guangguang.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.release.widget.JudgeNestedScrollView;
import com.prinovik.guangguang.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity it filled plus the clickable views, because unbind needs both to undo the
 * binding.
 */
public class OtherUserInfoActivity_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private OtherUserInfoActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still remove each listener after
   * those fields are nulled.
   */
  private View listenedIvBack;
  private View listenedTvGuanzhu;
  private View listenedLlSendMsg;
  private View listenedIvSettingTopic;
  private View listenedLlFans;
  private View listenedLlGuanzhu;
  private View listenedLlZans;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * content; call this only after the layout is set.
   */
  @UiThread
  public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserInfoActivity_ViewBinding(final OtherUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back_topic, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch.
    target.ivBack = Utils.castView(view, R.id.iv_back_topic, "field 'ivBack'", ImageView.class);
    listenedIvBack = view;
    // The debouncing listener drops further clicks until the main thread has run the reset it
    // posts, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all seven views; the activity tells them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    // Views without handlers use the combined find-and-cast call and are not kept in this binder.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.toolbarUsername = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbarUsername'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.llCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
    // Same steps as the back button: cast into the field, keep the view for unbind, then attach a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    listenedTvGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_msg, "field 'llSendMsg' and method 'onViewClicked'");
    target.llSendMsg = Utils.castView(view, R.id.ll_send_msg, "field 'llSendMsg'", LinearLayout.class);
    listenedLlSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_topic, "field 'ivSettingTopic' and method 'onViewClicked'");
    target.ivSettingTopic = Utils.castView(view, R.id.iv_setting_topic, "field 'ivSettingTopic'", ImageView.class);
    listenedIvSettingTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
    target.tvFensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensi_num, "field 'tvFensiNum'", TextView.class);
    target.tvGuanzhuNum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_num, "field 'tvGuanzhuNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    listenedLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onViewClicked'");
    target.llGuanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    listenedLlGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zans, "field 'llZans' and method 'onViewClicked'");
    target.llZans = Utils.castView(view, R.id.ll_zans, "field 'llZans'", LinearLayout.class);
    listenedLlZans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserInfoActivity target = this.target;
    // A second call throws rather than running again, since target is the only record that a
    // binding is live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder counts as unbound before the remaining steps run.
    this.target = null;

    // After these assignments the activity holds no view references; any use of them after unbind
    // gives a NullPointerException.
    target.ivBack = null;
    target.ivHeader = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.viewPager = null;
    target.scrollView = null;
    target.buttonBarLayout = null;
    target.magicIndicator = null;
    target.magicIndicatorTitle = null;
    target.headImg = null;
    target.nameTv = null;
    target.sexImg = null;
    target.cityTv = null;
    target.wordTv = null;
    target.collapse = null;
    target.toolbarUsername = null;
    target.tvGg = null;
    target.llCover = null;
    target.tvGuanzhu = null;
    target.llSendMsg = null;
    target.ivSettingTopic = null;
    target.llRight = null;
    target.rlTop = null;
    target.flActivity = null;
    target.tvFensiNum = null;
    target.tvGuanzhuNum = null;
    target.tvZanNum = null;
    target.llFans = null;
    target.llGuanzhu = null;
    target.llZans = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable after unbind.
    listenedIvBack.setOnClickListener(null);
    listenedIvBack = null;
    listenedTvGuanzhu.setOnClickListener(null);
    listenedTvGuanzhu = null;
    listenedLlSendMsg.setOnClickListener(null);
    listenedLlSendMsg = null;
    listenedIvSettingTopic.setOnClickListener(null);
    listenedIvSettingTopic = null;
    listenedLlFans.setOnClickListener(null);
    listenedLlFans = null;
    listenedLlGuanzhu.setOnClickListener(null);
    listenedLlGuanzhu = null;
    listenedLlZans.setOnClickListener(null);
    listenedLlZans = null;
  }
}
