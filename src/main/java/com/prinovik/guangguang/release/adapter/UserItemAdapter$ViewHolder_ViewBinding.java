/*
 * Binds the four views of a UserItemAdapter.ViewHolder from a row view by id, and clears them
 * again. The constructor finds each id under source and casts it, throwing IllegalStateException
 * naming the field when a view is missing or has the wrong type.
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

public class UserItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserItemAdapter.ViewHolder target;

  @UiThread
  public UserItemAdapter$ViewHolder_ViewBinding(UserItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserItemAdapter.ViewHolder target = this.target;
    // unbind drops the holder reference before nulling the fields, so only the first call succeeds
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.tvName = null;
    target.tvWord = null;
    target.tvState = null;
  }
}
