/*
 * Row holder that looks up child views of the row layout by id and casts them to the needed widget
 * type. Each typed getter goes through getView, which searches the row's view tree on every call.
 */
package com.prinovik.guangguang.aliyunvideo.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    protected int mLayoutId;
    private Context mContext;
    /**
     * The row's root view, the same view passed to the superclass as itemView.
     */
    private View mConvertView;

    /**
     * 返回convertView
     */

    public View getmConvertView() {
        return mConvertView;
    }


    /**
     * Stores the context along with the row, while the one-argument form leaves it null.
     */
    public ViewHolder(View view, Context context) {
        super(view);
        mContext = context;
        mConvertView = view;
    }

    public ViewHolder(View view) {
        super(view);
        mConvertView = view;
    }


    /**
     * Casts without checking, so an id bound to another widget type throws ClassCastException. A
     * missing id returns null, since null casts without error.
     */
    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public RecyclerView getRecycler(int viewId)
    {
        return (RecyclerView) getView(viewId);
    }

    /**
     * Nothing is cached: each call runs findViewById again, and an id that is not in the row
     * yields null.
     */
    public View getView(int viewId) {
        return mConvertView.findViewById(viewId);
    }



    public Button getButton(int viewId) {
        return (Button) getView(viewId);
    }

    public CheckBox getCheckBox(int viewId) {
        return (CheckBox) getView(viewId);
    }
    public LinearLayout getLinearLayout(int viewId) {
        return (LinearLayout) getView(viewId);
    }
    public RelativeLayout getRelativeLayout(int viewId) {
        return (RelativeLayout) getView(viewId);
    }

    public FrameLayout getFrameLayout(int viewId) {
        return (FrameLayout) getView(viewId);
    }

    public RecyclerView getRecyclerView(int viewId) {
        return (RecyclerView) getView(viewId);
    }
    public CardView getCardView(int viewId) {
        return (CardView) getView(viewId);
    }

}
