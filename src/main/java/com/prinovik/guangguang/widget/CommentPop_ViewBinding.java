/*
 * Wires a CommentPop to the views found under source. It makes ten required lookups by id,
 * type-checks each view and writes it into a target field; unbind nulls them all. The caller
 * always passes the view holding the popup's layout explicitly as source.
 */
package com.prinovik.guangguang.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentPop_ViewBinding implements Unbinder {
  private CommentPop target;

  @UiThread
  public CommentPop_ViewBinding(CommentPop target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.botRl = Utils.findRequiredViewAsType(source, R.id.bot_rl, "field 'botRl'", RelativeLayout.class);
    target.botLl = Utils.findRequiredViewAsType(source, R.id.bot_ll, "field 'botLl'", LinearLayout.class);
    target.posTv = Utils.findRequiredViewAsType(source, R.id.pos_tv, "field 'posTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageView.class);
    // The list field is bound to id rv and the refresh layout to srl_page, so field names and ids
    // differ; renaming either id in the layout means changing these calls too.
    target.listView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'listView'", ListView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The ImageView type is checked at lookup, so putting a different view class under
    // location_img in the layout fails here.
    target.locationImg = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'locationImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPop target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.botRl = null;
    target.botLl = null;
    target.posTv = null;
    target.cityTv = null;
    target.closeImg = null;
    target.listView = null;
    target.smartRefresh = null;
    target.line = null;
    target.locationImg = null;
  }
}
