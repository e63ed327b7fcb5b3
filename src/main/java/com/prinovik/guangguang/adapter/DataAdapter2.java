package com.prinovik.guangguang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.prinovik.guangguang.activity.VideoPlayActivity;
import com.prinovik.guangguang.bean.data.OriginListDataInfo;
import com.prinovik.guangguang.bean.home.OriginData;

import java.util.List;

/**
 * A user's works, likes or comments as DataAdapter4's cards. A tap plays the list and hands the
 * player the request it came from (url), type and whoWork, so it can page on.
 */
public class DataAdapter2 extends DataAdapter4 {
    private String url;
    private int whoWork;

    public DataAdapter2(Context context, List<OriginData> datas, String url, int type, int whoWork) {
        super(context, datas, type, null);
        this.url = url;
        this.whoWork = whoWork;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.main_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("data", new Gson().toJson(new OriginListDataInfo(position, mDatas, type, url, whoWork)));
                context.startActivity(intent);
            }
        });
    }
}
