/*
 * Binds SearchActivity's search bar, both back views and its SearchFindLayout into its fields.
 * Clicks on the search bar and the two back views are sent to onViewClicked. Those three views are
 * also kept so unbind can detach their listeners. unbind may run once; a second call throws.
 */
package com.prinovik.guangguang.activity;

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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These three fields keep the clickable views solely so unbind can remove their listeners.
   */
  private View searchLlView;

  private View backRightView;

  private View backFrameView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searching from the decor view means the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the search bar id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = Utils.castView(view, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    searchLlView = view;
    // All three listeners call one onViewClicked, which distinguishes the views by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_right, "field 'backRight' and method 'onViewClicked'");
    target.backRight = Utils.castView(view, R.id.back_right, "field 'backRight'", ImageView.class);
    backRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_frame, "field 'backFrame' and method 'onViewClicked'");
    target.backFrame = Utils.castView(view, R.id.back_frame, "field 'backFrame'", FrameLayout.class);
    backFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // search_find is only bound as a field; it has no click handler, so it is not kept for unbind.
    target.search_find = Utils.findRequiredViewAsType(source, R.id.search_find, "field 'search_find'", SearchFindLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is null only after a previous unbind, so a double call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLl = null;
    target.backRight = null;
    target.backFrame = null;
    target.search_find = null;

    // Detaching the listeners removes the references they hold to the activity.
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    backRightView.setOnClickListener(null);
    backRightView = null;
    backFrameView.setOnClickListener(null);
    backFrameView = null;
  }
}
