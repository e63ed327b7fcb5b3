/*
 * Binds follow records to rows that show avatar, nickname and signature, and a type fixed at
 * construction decides the row's extras. getView reuses row views through a holder kept in the
 * tag. With type 0 the talk view is shown and the avatar opens OtherUserInfoActivity for that
 * row's user; with type 1 the talk view is hidden. loadMore appends to, and refreshData replaces,
 * the contents of the caller's list, and both notify the list view.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.release.activity.OtherUserInfoActivity;
import com.prinovik.guangguang.release.bean.response.FollowResp;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends BaseAdapter {
    List<FollowResp> list=new ArrayList<>();
    Context context;
    /**
     * Only 0 and 1 are handled. Any other value leaves tv_talk's visibility and the avatar
     * listener as the recycled row last had them.
     */
    int type;
    int status;
    public FriendsAdapter(List<FollowResp> list, Context context,int type) {
        this.list = list;
        this.context = context;
        this.type=type;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_item_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FollowResp followResp=list.get(position);
        GlideLoadUtils.getInstance().glideLoad(context,followResp.getUser().getHeadImgUrl(), holder.headImg, R.mipmap.default_avart);
        holder.tvName.setText(followResp.getUser().getNickname());
        if (followResp.getUser().getSignature()!=null){
            holder.tvWord.setText(followResp.getUser().getSignature());
        }else {
            holder.tvWord.setText(context.getResources().getString(R.string.signature));
        }
        if (type==0){
        	holder.tv_talk.setVisibility(View.VISIBLE);
        	// The listener is set again on every bind, so a recycled avatar opens the user its row
        	// now shows. Type 1 never sets a listener.
        	holder.headImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int userId = followResp.getUser().getId();
					OtherUserInfoActivity.startToOtherUser(context, userId);
				}
			});
        }else if (type==1){
        	holder.tv_talk.setVisibility(View.GONE);
        }
        return convertView;
    }
    public void loadMore(List<FollowResp> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * The list is cleared before adding, so passing the adapter's own list would leave it empty.
     */
    public void refreshData(List<FollowResp> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    class ViewHolder{
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_talk)
        TextView tv_talk;
        @BindView(R.id.tv_word)
        TextView tvWord;
    }
}
