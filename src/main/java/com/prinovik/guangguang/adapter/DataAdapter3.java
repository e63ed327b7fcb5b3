/*
 * Fills RecyclerView rows from OriginData entries using the search_result_item layout. Each bind
 * sizes the cover to half the screen width, keeping the entry's stored aspect ratio. When the
 * entry has coordinates, it also shows the distance from the location kept in AppData. The adapter
 * works directly on the list handed to its constructor. loadMore appends to that list, refreshData
 * replaces its contents, and both then redraw every row.
 */
package com.prinovik.guangguang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.ScreenUtils;
import com.prinovik.guangguang.utils.Utils;
import com.prinovik.guangguang.widget.CircleImageView;

import java.util.List;

/**
 * 定位
 */
public class DataAdapter3 extends RecyclerView.Adapter<DataAdapter3.MyViewHolder> {

    /**
     * The caller's own list, not a copy, so loadMore and refreshData also change the list the
     * caller holds; it must be non-null and modifiable.
     */
    List<OriginData> mDatas;
    Context context;

    public DataAdapter3(Context context, List<OriginData> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
        // 实例化viewholder
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int postion) {

        OriginData item = mDatas.get(postion);

        holder.title_tv.setText(item.getStoreInfo().getTitle());
        // The cast assumes main_img sits directly inside a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.main_img.getLayoutParams();
        // Half of the screen width after taking 24 off, as returned by ScreenUtils; for a width of
        // 1080 this gives (1080 - 24) / 2 = 528.
        int width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - 24) / 2;
        params.width = width;
        // Float division keeps the fraction; with width 528 and a stored size of 720 by 1280,
        // scale is 0.7333 and height becomes 938 after truncation.
        float scale = (float) width / item.getStoreInfo().getWidth();
        params.height = (int) (item.getStoreInfo().getHeight() * scale);
        holder.main_img.setLayoutParams(params);
        // The computed size is passed to the loader so the image is decoded and cropped to exactly
        // the box just set.
        LoadImageUtil.loadOverAndCenterCrop(item.getStoreInfo().getOriginCover(), holder.main_img, params.width, params.height);
        holder.name_tv.setText(item.getStoreInfo().getNickname());
        LoadImageUtil.loadNoConfig(item.getStoreInfo().getAvatarUri(), holder.head_img);
        // A position of exactly 0,0 counts as no location, and the whole location row is hidden.
        if (item.getStoreInfo().getLatitude() == 0 && item.getStoreInfo().getLongitude() == 0) {
            holder.loc_ll.setVisibility(View.GONE);
        } else {
            holder.loc_ll.setVisibility(View.VISIBLE);
            // The first comma-separated part of the stored location is used as the current
            // longitude. A value without a comma makes loc[1] throw, and a part that is not a
            // number makes Double.valueOf throw.
            if (AppData.getInstance().getLoc() != null) {
                String mCurrentLocation = AppData.getInstance().getLoc();
                String[] loc = mCurrentLocation.split(",");
                double currentLongitude = Double.valueOf(loc[0]);
                // The second part of the stored string goes in the argument slot that matches the
                // item's latitude, and the first part in the slot that matches its longitude.
                String dist = Utils.distFrom(Double.valueOf(loc[1]), currentLongitude, item.getStoreInfo().getLatitude(), item.getStoreInfo().getLongitude());
                holder.distance_tv.setText(dist + " km");
            }
        }
        // The like count is turned into a String before formatNum; the resulting text is shown
        // whether or not the entry has a location.
        holder.zan_tv.setText(Utils.formatNum(String.valueOf(item.getStoreInfo().getDiggCount()), false));
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Appends the new items and redraws every row rather than notifying only the inserted range.
     */
    public void loadMore(List<OriginData> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears, then copies; if datas is the same list as mDatas, clear empties it first and the
     * adapter ends up with no items.
     */
    public void refreshData(List<OriginData> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the generated DataAdapter3$MyViewHolder_ViewBinding can
     * assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_img)
        CircleImageView head_img;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.distance_tv)
        TextView distance_tv;
        @BindView(R.id.main_img)
        ImageView main_img;
        @BindView(R.id.zan_img)
        ImageView zan_img;
        @BindView(R.id.comment_img)
        ImageView comment_img;
        @BindView(R.id.share_img)
        ImageView share_img;
        @BindView(R.id.share_tv)
        TextView share_tv;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.zan_tv)
        TextView zan_tv;
        @BindView(R.id.loc_ll)
        LinearLayout loc_ll;

        public MyViewHolder(View view) {
            super(view);
            // Binding happens once per holder, here, so every field is set before onBindViewHolder
            // first uses it.
            ButterKnife.bind(this, view);
        }
    }
}
