/*
 * Wires a CommentPop2's view fields to views found by id inside a source view, and later clears
 * them. The constructor fills eight fields in one pass. Each lookup fails with an exception if the
 * id is missing or the view has another type. unbind then nulls the same eight fields and may run
 * only once per binding.
 */
package com.prinovik.guangguang.fragment.newfindfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.guangguang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentPop2_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows which object to clear; it is set to null there, which is how a
     * second unbind is detected.
     */
    private CommentPop2 target;

    @UiThread
    public CommentPop2_ViewBinding(CommentPop2 target, View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.botRl = Utils.findRequiredViewAsType(source, R.id.bot_rl, "field 'botRl'", RelativeLayout.class);
        target.botLl = Utils.findRequiredViewAsType(source, R.id.bot_ll, "field 'botLl'", LinearLayout.class);
        target.posTv = Utils.findRequiredViewAsType(source, R.id.pos_tv, "field 'posTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageView.class);
        // The list is taken from id rv, not from an id named after the field.
        target.listView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'listView'", ListView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPop2 target = this.target;
        // A second call throws rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.botRl = null;
        target.botLl = null;
        target.posTv = null;
        target.cityTv = null;
        target.closeImg = null;
        target.listView = null;
        target.smartRefresh = null;
    }
}
