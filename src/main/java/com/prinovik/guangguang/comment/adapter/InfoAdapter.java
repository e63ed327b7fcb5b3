/*
 * Shows each ConvertBean as one message row: avatar, name, text, an unread marker, an optional
 * screenshot and a formatted time.
 */
package com.prinovik.guangguang.comment.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.aliyunvideo.adapter.BaseAdapter;
import com.prinovik.guangguang.aliyunvideo.adapter.ViewHolder;
import com.prinovik.guangguang.comment.bean.ConvertBean;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.Utils;

import java.util.List;

public class InfoAdapter extends BaseAdapter<ConvertBean> {
    public InfoAdapter(RecyclerView view, List<ConvertBean> list) {
        super(view, list);
    }

    @Override
    public View getLayoutView(ViewGroup viewGroup, int viewType) {
        return getView(viewGroup, R.layout.item_information);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Binds from the list passed in at construction, so changes the owner makes to that list
        // appear once it notifies the adapter.
        ConvertBean convertBean = list.get(position);
        LoadImageUtil.loadWithError(convertBean.getAvatarurl(),viewHolder.getImageView(R.id.iv_avatar),0);
        viewHolder.getTextView(R.id.tv_name).setText(convertBean.getNickname());
        String info = convertBean.getInfo();
        viewHolder.getTextView(R.id.introduction).setText(info);
        //未读时显示提示标记
        if(convertBean.getIsread()==0)
        {
            viewHolder.getImageView(R.id.readed).setVisibility(View.VISIBLE);
        }
        else
        {
            // Any non-zero read value hides the marker, using INVISIBLE so the row keeps its
            // space.
            viewHolder.getImageView(R.id.readed).setVisibility(View.INVISIBLE);
        }
        String cover = convertBean.getCover();
        // Both visibility branches are set on every bind because row holders are reused. A null or
        // empty cover hides the screenshot instead of loading it.
        if(TextUtils.isEmpty(cover))
        {
            viewHolder.getImageView(R.id.screenshoot).setVisibility(View.INVISIBLE);

        }
        else
        {
            viewHolder.getImageView(R.id.screenshoot).setVisibility(View.VISIBLE);
            LoadImageUtil.loadNoConfig(cover,viewHolder.getImageView(R.id.screenshoot));
        }
        // The timestamp is formatted by the same Utils.formatTimeDetailStr helper that the comment
        // detail rows use.
        viewHolder.getTextView(R.id.pushtime).setText(Utils.formatTimeDetailStr(convertBean.getTimestamp()));
    }

}
