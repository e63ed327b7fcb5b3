/*
 * Wires a VideoRecordingActivity to its layout. The constructor looks up four clickable views and
 * the preview surface by resource id, stores them in the activity's fields, and sends every click
 * to the activity's onViewClicked. It keeps its own references to the four clickable views so that
 * unbind can detach their listeners later. unbind is meant to run once after construction; a
 * second call throws IllegalStateException.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyunvideo.view.AliyunSVideoGlSurfaceView;

public class VideoRecordingActivity_ViewBinding implements Unbinder {
  private VideoRecordingActivity target;

  /**
   * Held so that unbind clears the listener on the same view instance it was set on.
   */
  private View ivBackView;
  private View llFlipView;
  private View recordBtnView;
  private View llGalleryView;

  @UiThread
  public VideoRecordingActivity_ViewBinding(VideoRecordingActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordingActivity_ViewBinding(final VideoRecordingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flip, "field 'llFlip' and method 'onViewClicked'");
    target.llFlip = Utils.castView(view, R.id.ll_flip, "field 'llFlip'", LinearLayout.class);
    llFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_btn, "field 'recordBtn' and method 'onViewClicked'");
    target.recordBtn = Utils.castView(view, R.id.record_btn, "field 'recordBtn'", ImageView.class);
    recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gallery, "field 'llGallery' and method 'onViewClicked'");
    target.llGallery = Utils.castView(view, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
    llGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The preview surface gets no listener, so unbind only nulls the field and no extra reference
    // is kept.
    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.aliyun_preview, "field 'mGlSurfaceView'", AliyunSVideoGlSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // views that are already nulled.
    this.target = null;

    target.ivBack = null;
    target.llFlip = null;
    target.recordBtn = null;
    target.llGallery = null;
    target.mGlSurfaceView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llFlipView.setOnClickListener(null);
    llFlipView = null;
    recordBtnView.setOnClickListener(null);
    recordBtnView = null;
    llGalleryView.setOnClickListener(null);
    llGalleryView = null;
  }
}
