/*
 * Binds the activity's views by ID into its fields and routes clicks on the back, cover, watermark
 * and next views to onViewClicked. The constructor must run on the UI thread before any field is
 * used; unbind then nulls every field and detaches the four click listeners. The four listener
 * views are kept in this object only so unbind can reach them.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyunvideo.view.FullVideoView;
import com.prinovik.guangguang.aliyunvideo.view.WaterMarkView;

public class AliVideoSelectTagActivity_ViewBinding implements Unbinder {
  private AliVideoSelectTagActivity target;

  private View aliyunBackView;
  private View coverLlView;
  private View waterLlView;
  private View aliyunNextView;

  @UiThread
  public AliVideoSelectTagActivity_ViewBinding(AliVideoSelectTagActivity target) {
    // The window's decor view is the lookup root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliVideoSelectTagActivity_ViewBinding(final AliVideoSelectTagActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has another type, so a
    // layout change fails here rather than later as a null field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FullVideoView.class);
    view = Utils.findRequiredView(source, R.id.aliyun_back, "field 'aliyunBack' and method 'onViewClicked'");
    target.aliyunBack = Utils.castView(view, R.id.aliyun_back, "field 'aliyunBack'", ImageView.class);
    // Kept so unbind can remove the listener without the activity field.
    aliyunBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted by the
    // previous click has run, so a double tap does not, for example, start PublishVideoActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cover_ll, "field 'coverLl' and method 'onViewClicked'");
    target.coverLl = Utils.castView(view, R.id.cover_ll, "field 'coverLl'", LinearLayout.class);
    coverLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.waterIv = Utils.findRequiredViewAsType(source, R.id.water_iv, "field 'waterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.water_ll, "field 'waterLl' and method 'onViewClicked'");
    target.waterLl = Utils.castView(view, R.id.water_ll, "field 'waterLl'", LinearLayout.class);
    waterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliyun_next, "field 'aliyunNext' and method 'onViewClicked'");
    target.aliyunNext = Utils.castView(view, R.id.aliyun_next, "field 'aliyunNext'", TextView.class);
    aliyunNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.aliyunListLayout = Utils.findRequiredViewAsType(source, R.id.aliyun_list_layout, "field 'aliyunListLayout'", RelativeLayout.class);
    target.trimRoot = Utils.findRequiredViewAsType(source, R.id.trim_root, "field 'trimRoot'", RelativeLayout.class);
    // waterMaker is bound last but, like the others, must exist before the dialog callback or
    // doWaterMaker uses it.
    target.waterMaker = Utils.findRequiredViewAsType(source, R.id.water_maker, "field 'waterMaker'", WaterMarkView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliVideoSelectTagActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.aliyunBack = null;
    target.coverIv = null;
    target.coverLl = null;
    target.waterIv = null;
    target.waterLl = null;
    target.aliyunNext = null;
    target.aliyunListLayout = null;
    target.trimRoot = null;
    target.waterMaker = null;

    // Removing the listeners drops their references to target, so views that outlive the activity
    // do not keep it reachable.
    aliyunBackView.setOnClickListener(null);
    aliyunBackView = null;
    coverLlView.setOnClickListener(null);
    coverLlView = null;
    waterLlView.setOnClickListener(null);
    waterLlView = null;
    aliyunNextView.setOnClickListener(null);
    aliyunNextView = null;
  }
}
