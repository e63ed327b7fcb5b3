/*
 * Shows OriginData entries in item_recyclerview4 rows with cover, title, author, avatar and like
 * count. Tapping a cover starts VideoPlayActivity. The activity receives, as JSON, the tapped
 * position, the whole current list, the type and poiid given to the constructor, and a fixed
 * request path. The adapter changes the caller's list in place: loadMore appends to it and
 * refreshData replaces its contents.
 */
package com.prinovik.guangguang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.VideoPlayActivity;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.Utils;
import com.prinovik.guangguang.widget.CircleImageView;

import java.util.List;

public class DataAdapter4 extends RecyclerView.Adapter<DataAdapter4.MyViewHolder> {

    List<OriginData> mDatas;
    Context context;
    /**
     * type and poiid are not used for display; they are only copied into the extra sent on a cover
     * tap.
     */
    int type;
    String poiid;

    public DataAdapter4(Context context, List<OriginData> datas, int type, String poiid) {
        this.context = context;
        this.mDatas = datas;
        this.type = type;
        this.poiid = poiid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(context).inflate(R.layout.item_recyclerview4, parent, false);
        // 实例化viewholder
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        OriginData item = mDatas.get(position);

        LoadImageUtil.loadNoConfig(item.getStoreInfo().getOriginCover(), holder.main_img);

        holder.title_tv.setText(item.getStoreInfo().getTitle());
        holder.name_tv.setText(item.getStoreInfo().getNickname());
        // The avatar goes through loadWithError with 0 as its last argument, while the cover uses
        // loadNoConfig.
        LoadImageUtil.loadWithError(item.getStoreInfo().getAvatarUri(), holder.head_img, 0);

        holder.zan_tv.setText(Utils.formatNum(String.valueOf(item.getStoreInfo().getDiggCount()), false));

        // A new listener replaces the old one on every bind, so a recycled row always opens its
        // current position.
        holder.main_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                // The whole list as it is at click time is serialized, not just the tapped item,
                // along with the position that the receiver can index into it.
                intent.putExtra("data", new Gson().toJson(new OriginListDataInfo(position, mDatas, type, "/api-video/video-anon/storeinfos", poiid)));
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Appends the new items and redraws all rows.
     */
    public void loadMore(List<OriginData> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears, then copies; passing mDatas itself leaves the adapter empty, because clear also
     * empties the source.
     */
    public void refreshData(List<OriginData> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Package-private fields let the generated DataAdapter4$MyViewHolder_ViewBinding assign them
     * during ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_img)
        CircleImageView head_img;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.title_tv)
        TextView title_tv;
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
