/*
 * Connects a CommentItem to its inflated views. The constructor looks up ten views by id in
 * source, checks each one's type and stores it in the matching target field; unbind later sets
 * every one of those fields back to null. Each lookup is required, so a layout without one of
 * these ids makes construction fail instead of leaving a null field.
 */
package com.prinovik.guangguang.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class CommentItem_ViewBinding implements Unbinder {
  private CommentItem target;

  @UiThread
  public CommentItem_ViewBinding(CommentItem target) {
    // Uses the widget as its own view root, which fits CommentItem because it inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public CommentItem_ViewBinding(CommentItem target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message if the id is absent or the view has
    // the wrong type.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.heartImg = Utils.findRequiredViewAsType(source, R.id.heart_img, "field 'heartImg'", ImageView.class);
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.rightLl = Utils.findRequiredViewAsType(source, R.id.right_ll, "field 'rightLl'", LinearLayout.class);
    target.ivZuozhe = Utils.findRequiredViewAsType(source, R.id.iv_zuozhe, "field 'ivZuozhe'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentItem target = this.target;
    // unbind may run once: target is cleared before the fields, so a second call throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.name_tv = null;
    target.commentTv = null;
    target.timeTv = null;
    target.heartImg = null;
    target.likeTv = null;
    target.top = null;
    target.rightLl = null;
    target.ivZuozhe = null;
    target.root = null;
  }
}
