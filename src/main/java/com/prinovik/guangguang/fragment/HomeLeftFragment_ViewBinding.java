/*
 * ButterKnife binder for HomeLeftFragment: it finds four required views, assigns them to the
 * fragment's fields, and routes clicks on three of them to onViewClicked through debouncing
 * listeners. The clickable views are also kept in this binder's own fields so that unbind can
 * remove their listeners. Unbind nulls every field it set and throws if it is called a second
 * time.
 */
package com.prinovik.guangguang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.SearchFindLayout;

public class HomeLeftFragment_ViewBinding implements Unbinder {
  private HomeLeftFragment target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View searchLlView;
  private View backRightView;
  private View backFrameView;

  @UiThread
  public HomeLeftFragment_ViewBinding(final HomeLeftFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views in turn.
    View view;
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    searchLlView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired the same way as the search row, though onViewClicked has no case for this id.
    view = Utils.findRequiredView(source, R.id.back_right, "field 'backRight' and method 'onViewClicked'");
    target.backRight = Utils.castView(view, R.id.back_right, "field 'backRight'", ImageView.class);
    backRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also forwarded to onViewClicked, which ignores this id.
    view = Utils.findRequiredView(source, R.id.back_frame, "field 'backFrame' and method 'onViewClicked'");
    target.backFrame = Utils.castView(view, R.id.back_frame, "field 'backFrame'", FrameLayout.class);
    backFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener.
    target.search_find = Utils.findRequiredViewAsType(source, R.id.search_find, "field 'search_find'", SearchFindLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLeftFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLl = null;
    target.backRight = null;
    target.backFrame = null;
    target.search_find = null;

    // Removing the listeners drops their references to the fragment held by the views.
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    backRightView.setOnClickListener(null);
    backRightView = null;
    backFrameView.setOnClickListener(null);
    backFrameView = null;
  }
}
