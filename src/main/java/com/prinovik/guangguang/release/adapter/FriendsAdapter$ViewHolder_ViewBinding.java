/*
 * Fills the four view fields of a FriendsAdapter row holder from its row view, and clears them
 * again on unbind. Each view is looked up by id and checked against its type. unbind nulls the
 * stored target before the fields, so calling it twice throws.
 */
package com.prinovik.guangguang.release.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.CircleImageView;

public class FriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendsAdapter.ViewHolder target;

  @UiThread
  public FriendsAdapter$ViewHolder_ViewBinding(FriendsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    // A missing tv_talk id, or a view of another type, throws here just as for the three lookups
    // above.
    target.tv_talk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tv_talk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.tvName = null;
    target.tvWord = null;
    target.tv_talk = null;
  }
}
