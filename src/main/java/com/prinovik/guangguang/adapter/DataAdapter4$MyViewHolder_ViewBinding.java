/*
 * Binds ten child views of a DataAdapter4 row (avatar, name, title, cover, and the like, comment
 * and share icons with their texts) into the holder. Each lookup uses findRequiredViewAsType,
 * which throws if the id is absent or the view has the wrong type. unbind works only once: it
 * clears the holder reference, then nulls each field.
 */
package com.prinovik.guangguang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.widget.CircleImageView;

public class DataAdapter4$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Target holder; null after unbind, which makes any second unbind throw.
   */
  private DataAdapter4.MyViewHolder target;

  @UiThread
  public DataAdapter4$MyViewHolder_ViewBinding(DataAdapter4.MyViewHolder target, View source) {
    this.target = target;

    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.main_img = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'main_img'", ImageView.class);
    target.zan_img = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zan_img'", ImageView.class);
    target.comment_img = Utils.findRequiredViewAsType(source, R.id.comment_img, "field 'comment_img'", ImageView.class);
    target.share_img = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'share_img'", ImageView.class);
    target.share_tv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'share_tv'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.zan_tv = Utils.findRequiredViewAsType(source, R.id.zan_tv, "field 'zan_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views are nulled, so a repeated call reaches the null check
    // and throws instead of clearing twice.
    DataAdapter4.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the holder no longer pins the row's views.
    target.head_img = null;
    target.name_tv = null;
    target.title_tv = null;
    target.main_img = null;
    target.zan_img = null;
    target.comment_img = null;
    target.share_img = null;
    target.share_tv = null;
    target.comment_tv = null;
    target.zan_tv = null;
  }
}
