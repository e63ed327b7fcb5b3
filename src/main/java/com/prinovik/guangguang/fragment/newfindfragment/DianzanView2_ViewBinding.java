/*
 * Binds DianzanView2's three views and routes clicks on each of them to its onViewClicked, then
 * undoes both on unbind. Each view is looked up once, cast to its field type, stored in the target
 * and here, and given a debouncing click listener. unbind clears the target's fields, removes the
 * listeners through the views kept here, and may run only once.
 */
package com.prinovik.guangguang.fragment.newfindfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;

public class DianzanView2_ViewBinding implements Unbinder {
    private DianzanView2 target;

    /**
     * Kept so unbind can remove the click listeners after the target's fields are nulled.
     */
    private View whiteHeartView;
    private View redHeartView;
    private View dianzanRlView;

    @UiThread
    public DianzanView2_ViewBinding(DianzanView2 target) {
        // The view is its own source, since DianzanView2 inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public DianzanView2_ViewBinding(final DianzanView2 target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if the id is missing; castView fails likewise if the view is not
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.white_heart, "field 'whiteHeart' and method 'onViewClicked'");
        target.whiteHeart = Utils.castView(view, R.id.white_heart, "field 'whiteHeart'", ImageView.class);
        whiteHeartView = view;
        // The debouncing listener drops a click that arrives before clicks are re-enabled on the
        // main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.red_heart, "field 'redHeart' and method 'onViewClicked'");
        target.redHeart = Utils.castView(view, R.id.red_heart, "field 'redHeart'", ImageView.class);
        redHeartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dianzan_rl, "field 'dianzanRl' and method 'onViewClicked'");
        target.dianzanRl = Utils.castView(view, R.id.dianzan_rl, "field 'dianzanRl'", RelativeLayout.class);
        dianzanRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DianzanView2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.whiteHeart = null;
        target.redHeart = null;
        target.dianzanRl = null;

        // Removing the listeners stops later taps from calling into a view whose fields are now
        // null.
        whiteHeartView.setOnClickListener(null);
        whiteHeartView = null;
        redHeartView.setOnClickListener(null);
        redHeartView = null;
        dianzanRlView.setOnClickListener(null);
        dianzanRlView = null;
    }
}
