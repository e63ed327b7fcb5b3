/*
 * Binds each view field of a VideoListAdapter.ViewHolder to the view with the matching id inside
 * one inflated row, and clears those fields again. The constructor fills all fifteen fields
 * through Butter Knife's Utils.findRequiredViewAsType, which fails when an id is absent or the
 * view has another type, naming the quoted field in its message. unbind() releases the holder and
 * nulls every field it set, and it may run only once per binding instance.
 */
package com.prinovik.guangguang.release.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled; a null here marks the bindings as already cleared.
   */
  private VideoListAdapter.ViewHolder target;

  /**
   * source must be the row view that contains all fifteen ids; every lookup is required, so a
   * layout missing any one of them makes construction fail before the holder is usable.
   */
  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.txv_video = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'txv_video'", VideoView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.tv_pos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tv_pos'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    // A second unbind() on the same binding lands here and throws instead of silently nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.fl_video = null;
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_content = null;
    target.iv_cover = null;
    target.txv_video = null;
    target.iv_play = null;
    target.tv_pos = null;
    target.tv_km = null;
    target.iv_like = null;
    target.tv_like = null;
    target.iv_comment = null;
    target.tv_comment = null;
    target.iv_share = null;
    target.tv_share = null;
  }
}
