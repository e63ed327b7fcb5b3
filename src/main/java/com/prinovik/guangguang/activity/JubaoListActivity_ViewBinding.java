/*
 * Connects JubaoListActivity's annotated fields to the views in its layout and routes their clicks
 * to onViewClicked. Construction looks up each of the fourteen ids and fails if one is missing or
 * has the wrong class. It then stores the view both in the target's field and in a private field
 * here, and attaches a debouncing click listener. unbind reverses all of this: it clears the
 * target's fields, detaches the listeners and drops its own references, and it may run only once.
 * The one-argument constructor searches the window's decor view, so the activity's content view
 * must already be set when it runs.
 */
package com.prinovik.guangguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class JubaoListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  private JubaoListActivity target;

  /**
   * This private reference is kept so unbind can still remove the listener after the target's
   * field has been nulled; each View field below plays the same role for its row.
   */
  private View ivBackView;

  private View rlSqdsView;

  private View rlZzmgView;

  private View rlWffzView;

  private View rlLjggView;

  private View rlZycyView;

  private View rlWrmmView;

  private View rlDyzpView;

  private View rlBdxwView;

  private View rlBshgkView;

  private View rlYrbsView;

  private View rlZwshView;

  private View rlYddzView;

  private View rlQitaView;

  @UiThread
  public JubaoListActivity_ViewBinding(JubaoListActivity target) {
    // getDecorView covers the whole window, so ids inside the content view are found only after
    // the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JubaoListActivity_ViewBinding(final JubaoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not under source, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout that changes the view
    // type fails here instead of at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap starts only one report screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards the clicked view itself, and onViewClicked tells rows apart by
        // view id.
        target.onViewClicked(clickedView);
      }
    });
    // The same look up, cast, store and listen sequence repeats for each reason row, all cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_sqds, "field 'rlSqds' and method 'onViewClicked'");
    target.rlSqds = Utils.castView(view, R.id.rl_sqds, "field 'rlSqds'", RelativeLayout.class);
    rlSqdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zzmg, "field 'rlZzmg' and method 'onViewClicked'");
    target.rlZzmg = Utils.castView(view, R.id.rl_zzmg, "field 'rlZzmg'", RelativeLayout.class);
    rlZzmgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wffz, "field 'rlWffz' and method 'onViewClicked'");
    target.rlWffz = Utils.castView(view, R.id.rl_wffz, "field 'rlWffz'", RelativeLayout.class);
    rlWffzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ljgg, "field 'rlLjgg' and method 'onViewClicked'");
    target.rlLjgg = Utils.castView(view, R.id.rl_ljgg, "field 'rlLjgg'", RelativeLayout.class);
    rlLjggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zycy, "field 'rlZycy' and method 'onViewClicked'");
    target.rlZycy = Utils.castView(view, R.id.rl_zycy, "field 'rlZycy'", RelativeLayout.class);
    rlZycyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrmm, "field 'rlWrmm' and method 'onViewClicked'");
    target.rlWrmm = Utils.castView(view, R.id.rl_wrmm, "field 'rlWrmm'", RelativeLayout.class);
    rlWrmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dyzp, "field 'rlDyzp' and method 'onViewClicked'");
    target.rlDyzp = Utils.castView(view, R.id.rl_dyzp, "field 'rlDyzp'", RelativeLayout.class);
    rlDyzpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bdxw, "field 'rlBdxw' and method 'onViewClicked'");
    target.rlBdxw = Utils.castView(view, R.id.rl_bdxw, "field 'rlBdxw'", RelativeLayout.class);
    rlBdxwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bshgk, "field 'rlBshgk' and method 'onViewClicked'");
    target.rlBshgk = Utils.castView(view, R.id.rl_bshgk, "field 'rlBshgk'", RelativeLayout.class);
    rlBshgkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yrbs, "field 'rlYrbs' and method 'onViewClicked'");
    target.rlYrbs = Utils.castView(view, R.id.rl_yrbs, "field 'rlYrbs'", RelativeLayout.class);
    rlYrbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zwsh, "field 'rlZwsh' and method 'onViewClicked'");
    target.rlZwsh = Utils.castView(view, R.id.rl_zwsh, "field 'rlZwsh'", RelativeLayout.class);
    rlZwshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yddz, "field 'rlYddz' and method 'onViewClicked'");
    target.rlYddz = Utils.castView(view, R.id.rl_yddz, "field 'rlYddz'", RelativeLayout.class);
    rlYddzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qita, "field 'rlQita' and method 'onViewClicked'");
    target.rlQita = Utils.castView(view, R.id.rl_qita, "field 'rlQita'", RelativeLayout.class);
    rlQitaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    JubaoListActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a later call is caught by the check above even
    // if later steps run into trouble.
    this.target = null;

    // Nulling these fields stops the activity from holding the views once it is unbound.
    target.ivBack = null;
    target.rlSqds = null;
    target.rlZzmg = null;
    target.rlWffz = null;
    target.rlLjgg = null;
    target.rlZycy = null;
    target.rlWrmm = null;
    target.rlDyzp = null;
    target.rlBdxw = null;
    target.rlBshgk = null;
    target.rlYrbs = null;
    target.rlZwsh = null;
    target.rlYddz = null;
    target.rlQita = null;

    // Listeners are removed through the private references because the target's fields are already
    // null. Each listener captures the target, so removing it drops the link from view back to
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSqdsView.setOnClickListener(null);
    rlSqdsView = null;
    rlZzmgView.setOnClickListener(null);
    rlZzmgView = null;
    rlWffzView.setOnClickListener(null);
    rlWffzView = null;
    rlLjggView.setOnClickListener(null);
    rlLjggView = null;
    rlZycyView.setOnClickListener(null);
    rlZycyView = null;
    rlWrmmView.setOnClickListener(null);
    rlWrmmView = null;
    rlDyzpView.setOnClickListener(null);
    rlDyzpView = null;
    rlBdxwView.setOnClickListener(null);
    rlBdxwView = null;
    rlBshgkView.setOnClickListener(null);
    rlBshgkView = null;
    rlYrbsView.setOnClickListener(null);
    rlYrbsView = null;
    rlZwshView.setOnClickListener(null);
    rlZwshView = null;
    rlYddzView.setOnClickListener(null);
    rlYddzView = null;
    rlQitaView.setOnClickListener(null);
    rlQitaView = null;
  }
}
