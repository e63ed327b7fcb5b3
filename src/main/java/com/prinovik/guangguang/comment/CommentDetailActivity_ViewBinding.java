/*
 * Connects CommentDetailActivity's title and list fields and two clickable views, back_img and
 * bot_rl, to a layout. Both clicks go through debouncing listeners to the same onViewClicked,
 * which tells them apart by view id. The one-argument constructor searches the activity window's
 * decor view. unbind clears the target reference, both bound fields and both listeners; a second
 * call throws IllegalStateException because target is already null.
 */
package com.prinovik.guangguang.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  private View backImgView;

  private View botRlView;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field or method if the id is absent or the
    // view is of another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for the second view; each view is kept in its own field so
    // unbind can detach both.
    view = Utils.findRequiredView(source, R.id.bot_rl, "method 'onViewClicked'");
    botRlView = view;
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
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerview = null;

    // Detaching the listeners drops their captured reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    botRlView.setOnClickListener(null);
    botRlView = null;
  }
}
