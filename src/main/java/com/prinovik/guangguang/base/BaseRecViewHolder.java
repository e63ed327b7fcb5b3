/*
 * RecyclerView holder that only wraps an item view, with no extra fields.
 */
package com.prinovik.guangguang.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
