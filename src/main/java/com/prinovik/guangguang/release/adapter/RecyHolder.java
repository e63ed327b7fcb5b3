/*
 * Wraps one inflated RecyclerView item view. getHolder inflates the layout against the parent
 * without attaching it, so the parent's layout params apply and RecyclerView can add the view
 * later. getView looks a child up by id, first in viewSparseArray and then in the item view.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecyHolder extends RecyclerView.ViewHolder{
    View currentView;
    SparseArray<View> viewSparseArray=new SparseArray<>();
    private RecyHolder(View itemView) {
        super(itemView);
        this.currentView=itemView;
    }
    static RecyHolder getHolder(Context context, ViewGroup parent,int layoutId){
        View view= LayoutInflater.from(context).inflate(layoutId,parent,false);
        return new RecyHolder(view);
    }
    public <T extends View> T getView(int viewId){
        View v=viewSparseArray.get(viewId);
        if (v==null){
            v=currentView.findViewById(viewId);
        }
        // The cast is unchecked: a wrong T fails with a ClassCastException at the caller's
        // assignment, and a missing id returns null.
        return (T) v;
    }
}
