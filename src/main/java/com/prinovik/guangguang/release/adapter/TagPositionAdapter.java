package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.data.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows location tags in a list, highlighting the one chosen with setSeclection. The entry titled
 * 查看更多 gets an icon and a tap that calls the ClickListen callback, while every other entry gets no
 * tap handler. The selection is only a field, so rows pick it up the next time getView runs.
 */
public class TagPositionAdapter extends BaseAdapter {

    List<LocationInfo> list = new ArrayList<>();
    Context context;
    private boolean tag;
    /**
     * Position of the highlighted tag; -1 matches no row, so none is highlighted.
     */
    private int clickTemp = -1;

    /**
     * Only stores the position; the highlight appears once the rows are redrawn, for example after
     * notifyDataSetChanged.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    public TagPositionAdapter(List<LocationInfo> mList, Context context) {
        list = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LocationInfo mData = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent and cached through the tag holder, so later calls for this
            // view skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_pos_tag, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mData.getTitle());
        // Each bind sets either the highlighted or the normal look, since a reused view may still
        // carry the other one.
        if (clickTemp == position) {
            holder.ll.setBackgroundResource(R.drawable.location_bg);
            holder.tv_name.setTextColor(Color.parseColor("#111111"));
        } else {
            holder.ll.setBackgroundResource(R.drawable.tag_bg);
            holder.tv_name.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The more entry is recognised only by its exact title text.
        if (mData.getTitle().equals("查看更多")) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so setListen may be called after the rows
                    // are bound.
                    listen.clickMore();
                }
            });
        } else {
            holder.iv_icon.setVisibility(View.GONE);
            // A recycled view of the more entry drops its listener, so this tag does not open it.
            holder.tv_name.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when given null, so clickability is
            // turned off afterwards.
            holder.tv_name.setClickable(false);
        }
        return convertView;
    }


    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        LinearLayout ll;


        private ViewHolder(View convertView) {
            iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            ll = (LinearLayout) convertView.findViewById(R.id.ll);

        }
    }

    //点击事件监听者
    private ClickListen listen;

    //点击事件监听者使用
    public void setListen(ClickListen listen) {
        this.listen = listen;
    }

    //点击事件监听者接口定义
    public interface ClickListen {
        void clickMore();
    }
}
