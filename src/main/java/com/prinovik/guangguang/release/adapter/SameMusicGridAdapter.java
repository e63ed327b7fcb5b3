/*
 * Fills a three-column grid with post covers, each cell sized from the screen width and loaded
 * with Glide into a recycled row whose tag holds its ViewHolder. loadMore and refreshData change
 * the list passed to the constructor in place and ask the grid to redraw.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SameMusicGridAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with its argument, which the adapter then shares
     * with the caller.
     */
    List<OriginData> mDatas = new ArrayList<>();

    public SameMusicGridAdapter(List<OriginData> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OriginData mData = mDatas.get(position);
        ViewHolder holder;
        // Rows are inflated once and then reused; the tag carries the holder, so findViewById runs
        // only on inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_same_music_work, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The params are cast to LinearLayout's, so the image must sit in a LinearLayout in
        // item_same_music_work.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.image.getLayoutParams();
        // The screen width minus 32 is split in three, and the height is that width times
        // 1.3391304; for a width of 1080 the cell comes out 349 wide and 467 high after the int
        // casts.
        float itemWidth = (ScreenUtils.getScreenWidth(holder.image.getContext()) - 32) / 3;
        params.width = (int) itemWidth;
        params.height = (int)(itemWidth * 1.3391304f);
        holder.image.setLayoutParams(params);
        // The override matches the computed cell, and default_bg shows if loading fails.
        Glide.with(context).load("" + mData.getStoreInfo().getOriginCover()).error(R.mipmap.default_bg).centerCrop().override(params.width,params.height).into(holder.image);
        return convertView;
    }

    class ViewHolder {
        ImageView image;

        private ViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.image);
        }
    }
    public void loadMore(List<OriginData> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<OriginData> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
