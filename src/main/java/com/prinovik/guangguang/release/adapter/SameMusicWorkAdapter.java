/*
 * Binds a list of Video items to a RecyclerView, and each row loads its item's cover into an image
 * with Glide. loadMore and refreshData change the list passed to the constructor in place and
 * redraw all rows.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.release.bean.Video;

import java.text.DecimalFormat;
import java.util.List;

public class SameMusicWorkAdapter extends RecyclerView.Adapter<SameMusicWorkAdapter.MyViewHolder> {
    Context context;
    List<Video> mDatas;
    DecimalFormat df = new DecimalFormat("#.00");
    public SameMusicWorkAdapter(Context context, List<Video> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but without attaching gives the row the RecyclerView's layout
        // params; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_same_music_work, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SameMusicWorkAdapter.MyViewHolder viewHolder, int position) {
        Video video = mDatas.get(position);
        Log.d("smartRefresh: video--",video.toString());
        Glide.with(context).load(video.getOriginCover()).into(viewHolder.imageView);

    }

    @Override
    public int getItemCount() {
        return  mDatas.size();
    }
    /**
     * Appends to the list shared by reference with the caller, so the caller's list grows too.
     */
    public void loadMore(List<Video> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object rather than replacing it.
     */
    public void refreshData(List<Video> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_recyclerview);
        }
    }



}
