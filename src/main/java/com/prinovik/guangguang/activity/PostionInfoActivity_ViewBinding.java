/*
 * Binds the views of PostionInfoActivity's layout into its fields and routes clicks on three of
 * them to its onClick method. The constructor looks up each view by id in the source view, casts
 * it to the field's type and assigns it. For the back button, the route button and the "more" row
 * it also keeps the view so that unbind can detach the listener it installed. unbind must run
 * once, after binding: it clears the activity's fields and those listeners, and a second call
 * throws.
 */
package com.prinovik.guangguang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

/**
 * Holds the bound activity until unbind. The three View fields below keep the clickable views only
 * so unbind can remove their listeners after the activity's own fields are nulled.
 */
public class PostionInfoActivity_ViewBinding implements Unbinder {
  private PostionInfoActivity target;

  private View btnBackView;

  private View openRouteView;

  private View llDownMoreView;

  @UiThread
  public PostionInfoActivity_ViewBinding(PostionInfoActivity target) {
    // Binding from the activity searches its whole window, so every id below must exist somewhere
    // in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostionInfoActivity_ViewBinding(final PostionInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout. The
    // quoted text only names the field in that error message.
    target.designBottomSheetBar = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet_bar, "field 'designBottomSheetBar'", LinearLayout.class);
    // Clickable views are found once as a plain View. The same reference is then cast for the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Each of the three listeners forwards to the same target.onClick, so the activity must tell
    // the views apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rvGoldMineList = Utils.findRequiredViewAsType(source, R.id.rv_gold_mine_list, "field 'rvGoldMineList'", RecyclerView.class);
    target.fraBottomSheet = Utils.findRequiredViewAsType(source, R.id.fra_bottom_sheet, "field 'fraBottomSheet'", NestedScrollView.class);
    target.bottomSheetCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_coordinatorLayout, "field 'bottomSheetCoordinatorLayout'", CoordinatorLayout.class);
    target.tv_poi_name = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tv_poi_name'", TextView.class);
    target.tv_poi_addr = Utils.findRequiredViewAsType(source, R.id.tv_poi_addr, "field 'tv_poi_addr'", TextView.class);
    target.tv_dis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tv_dis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_route, "field 'open_route' and method 'onClick'");
    target.open_route = Utils.castView(view, R.id.open_route, "field 'open_route'", ImageView.class);
    openRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down_more, "field 'll_down_more' and method 'onClick'");
    target.ll_down_more = Utils.castView(view, R.id.ll_down_more, "field 'll_down_more'", LinearLayout.class);
    llDownMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostionInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of clearing
    // already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later line throws, a retry still reports "already
    // cleared" rather than rerunning half the work.
    this.target = null;

    target.designBottomSheetBar = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.rvGoldMineList = null;
    target.fraBottomSheet = null;
    target.bottomSheetCoordinatorLayout = null;
    target.tv_poi_name = null;
    target.tv_poi_addr = null;
    target.tv_dis = null;
    target.open_route = null;
    target.ll_down_more = null;

    // Listeners are removed because the anonymous listeners capture the activity, and the views
    // could otherwise keep it reachable after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    openRouteView.setOnClickListener(null);
    openRouteView = null;
    llDownMoreView.setOnClickListener(null);
    llDownMoreView = null;
  }
}
