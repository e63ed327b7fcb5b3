/*
 * Connects a VideoFragment's view fields to the views of an inflated layout, and sends clicks on
 * ten of those views to the fragment's one onViewClicked method. The constructor looks up each
 * view by resource id under the given source view, casts it to the field's type and stores it on
 * the target. For each clickable view it also keeps its own reference, so the listener can be
 * removed later without going through the target. unbind undoes both steps and may succeed only
 * once per instance; a second call throws.
 */
package com.prinovik.guangguang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyunvideo.view.WaterMarkView;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.DianzanView;
import com.prinovik.guangguang.widget.DoubleProgressBarView;
import com.prinovik.guangguang.widget.ResizableImageView;
import com.prinovik.guangguang.widget.dianzan.AnimatorLove;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills. unbind sets it to null, and that null also marks
     * the binding as already cleared.
     */
    private VideoFragment target;

    /**
     * These ten references are kept apart from the target's fields because unbind nulls those
     * fields first. They are the only way left to detach the click listeners afterwards.
     */
    private View ibStartView;
    private View startLayoutView;
    private View commentImgView;
    private View shareImgView;
    private View llPosView;
    private View anthorImgView;
    private View musicTvView;
    private View ivHasGuanzhuView;
    private View ivHasNotGuanzhuView;
    private View flMusicView;

    /**
     * Must run on the main thread. The source view's subtree must contain every id below, because
     * each lookup uses the "required" variants. The quoted description strings only feed the
     * exception message when a view is missing or has the wrong type.
     */
    @UiThread
    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        // Scratch variable reused by each clickable lookup. It is reassigned before every use, so
        // it never carries a view over to the next binding.
        View view;
        // Finds the view and casts it in one call. If the layout puts a different widget class
        // under this id, construction fails here instead of at first use.
        target.txvVideo = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'txvVideo'", TXCloudVideoView.class);
        target.cover_img = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'cover_img'", ResizableImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Clickable views use two steps: a plain lookup, then a cast. The same uncast reference
        // can then go into both the target's field and ibStartView for cleanup.
        view = Utils.findRequiredView(source, R.id.ib_start, "field 'start' and method 'onViewClicked'");
        target.start = Utils.castView(view, R.id.ib_start, "field 'start'", ImageButton.class);
        ibStartView = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has been posted back to the main thread. A fast double tap on any of these
        // views therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners forward to this same method with the clicked view.
                // onViewClicked must therefore tell the sources apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // The start button and its surrounding layout both report clicks, so a tap on either lands
        // in onViewClicked with a different view id.
        view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onViewClicked'");
        target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", LinearLayout.class);
        startLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.poiNameTv = Utils.findRequiredViewAsType(source, R.id.poi_name_tv, "field 'poiNameTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.animLove = Utils.findRequiredViewAsType(source, R.id.anim_love, "field 'animLove'", AnimatorLove.class);
        target.dianzanView = Utils.findRequiredViewAsType(source, R.id.dianzan_view, "field 'dianzanView'", DianzanView.class);
        // Same find, cast, store and listen sequence as the start button; commentImgView keeps the
        // listener's owner for unbind.
        view = Utils.findRequiredView(source, R.id.comment_img, "field 'comment_img' and method 'onViewClicked'");
        target.comment_img = Utils.castView(view, R.id.comment_img, "field 'comment_img'", ImageView.class);
        commentImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.location_img = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'location_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'onViewClicked'");
        target.share_img = Utils.castView(view, R.id.share_img, "field 'share_img'", ImageView.class);
        shareImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TextView.class);
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
        target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
        target.dis_tv = Utils.findRequiredViewAsType(source, R.id.dis_tv, "field 'dis_tv'", TextView.class);
        target.music_icon = Utils.findRequiredViewAsType(source, R.id.music_icon, "field 'music_icon'", CircleImageView.class);
        target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.user_ll = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'user_ll'", LinearLayout.class);
        target.loading_bg_ll = Utils.findRequiredViewAsType(source, R.id.loading_bg_ll, "field 'loading_bg_ll'", LinearLayout.class);
        target.dpbView = Utils.findRequiredViewAsType(source, R.id.dpbView, "field 'dpbView'", DoubleProgressBarView.class);
        view = Utils.findRequiredView(source, R.id.ll_pos, "field 'll_pos' and method 'onViewClicked'");
        target.ll_pos = Utils.castView(view, R.id.ll_pos, "field 'll_pos'", LinearLayout.class);
        llPosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The resource id water_maker does not match the field name waterMarkView. Renaming one of
        // them alone breaks this lookup at run time, not at compile time.
        target.waterMarkView = Utils.findRequiredViewAsType(source, R.id.water_maker, "field 'waterMarkView'", WaterMarkView.class);
        view = Utils.findRequiredView(source, R.id.anthor_img, "field 'anthorImg' and method 'onViewClicked'");
        target.anthorImg = Utils.castView(view, R.id.anthor_img, "field 'anthorImg'", CircleImageView.class);
        anthorImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        // A plain binding with no listener, so unbind only nulls this field and has nothing to
        // detach.
        target.flJindutiao = Utils.findRequiredViewAsType(source, R.id.fl_jindutiao, "field 'flJindutiao'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.music_tv, "field 'musicTv' and method 'onViewClicked'");
        target.musicTv = Utils.castView(view, R.id.music_tv, "field 'musicTv'", TextView.class);
        musicTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.anthorTv = Utils.findRequiredViewAsType(source, R.id.anthor_tv, "field 'anthorTv'", TextView.class);
        target.rightLl = Utils.findRequiredViewAsType(source, R.id.right_ll, "field 'rightLl'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.nameTvRed = Utils.findRequiredViewAsType(source, R.id.name_tv_red, "field 'nameTvRed'", TextView.class);
        // Both follow-state images are bound and clickable at the same time. Which one is visible
        // is up to the fragment, but a click on either one still goes through onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_has_guanzhu, "field 'ivHasGuanzhu' and method 'onViewClicked'");
        target.ivHasGuanzhu = Utils.castView(view, R.id.iv_has_guanzhu, "field 'ivHasGuanzhu'", ImageView.class);
        ivHasGuanzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_has_not_guanzhu, "field 'ivHasNotGuanzhu' and method 'onViewClicked'");
        target.ivHasNotGuanzhu = Utils.castView(view, R.id.iv_has_not_guanzhu, "field 'ivHasNotGuanzhu'", ImageView.class);
        ivHasNotGuanzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.defaultIcon = Utils.findRequiredViewAsType(source, R.id.default_icon, "field 'defaultIcon'", CircleImageView.class);
        // Last clickable binding. flMusic and musicTv are two separate click sources, with
        // different ids, for onViewClicked to handle.
        view = Utils.findRequiredView(source, R.id.fl_music, "field 'flMusic' and method 'onViewClicked'");
        target.flMusic = Utils.castView(view, R.id.fl_music, "field 'flMusic'", FrameLayout.class);
        flMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * CallSuper means any subclass that overrides unbind must call this version, or the fields and
     * listeners below stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoFragment target = this.target;
        // Guard against unbinding twice. Without it, the listener cleanup below would dereference
        // the already-nulled view references and fail with a less clear error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's link is cleared before the fields, so a repeated call fails at the guard
        // above even if an exception stops this method part-way.
        this.target = null;

        // After these assignments the fragment holds no view references. Any later fragment code
        // that touches these fields must handle null until a new binding is created.
        target.txvVideo = null;
        target.cover_img = null;
        target.progressBar = null;
        target.start = null;
        target.startLayout = null;
        target.poiNameTv = null;
        target.titleTv = null;
        target.animLove = null;
        target.dianzanView = null;
        target.comment_img = null;
        target.location_img = null;
        target.share_img = null;
        target.dianzanTv = null;
        target.commentTv = null;
        target.shareTv = null;
        target.dis_tv = null;
        target.music_icon = null;
        target.head_img = null;
        target.name_tv = null;
        target.user_ll = null;
        target.loading_bg_ll = null;
        target.dpbView = null;
        target.ll_pos = null;
        target.waterMarkView = null;
        target.anthorImg = null;
        target.bottomLl = null;
        target.flJindutiao = null;
        target.musicTv = null;
        target.anthorTv = null;
        target.rightLl = null;
        target.container = null;
        target.root = null;
        target.nameTvRed = null;
        target.ivHasGuanzhu = null;
        target.ivHasNotGuanzhu = null;
        target.defaultIcon = null;
        target.flMusic = null;

        // Listeners are detached through the references kept by this binding, because the target
        // fields were nulled above. Each reference is then dropped so the binding itself keeps no
        // views alive.
        ibStartView.setOnClickListener(null);
        ibStartView = null;
        startLayoutView.setOnClickListener(null);
        startLayoutView = null;
        commentImgView.setOnClickListener(null);
        commentImgView = null;
        shareImgView.setOnClickListener(null);
        shareImgView = null;
        llPosView.setOnClickListener(null);
        llPosView = null;
        anthorImgView.setOnClickListener(null);
        anthorImgView = null;
        musicTvView.setOnClickListener(null);
        musicTvView = null;
        ivHasGuanzhuView.setOnClickListener(null);
        ivHasGuanzhuView = null;
        ivHasNotGuanzhuView.setOnClickListener(null);
        ivHasNotGuanzhuView = null;
        flMusicView.setOnClickListener(null);
        flMusicView = null;
    }
}
