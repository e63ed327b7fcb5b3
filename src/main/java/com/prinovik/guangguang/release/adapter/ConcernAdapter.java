/*
 * Binds a list of follow records to rows that show a user's avatar, nickname and signature, plus a
 * follow-state button that toggles the relation over HTTP. getView reuses row views through a
 * holder kept in each view's tag, then fills them from the record. For status codes 0 to 3 it sets
 * the button's label and a click listener. The listener calls HttpRequest.follow or cancelFollow,
 * and a successful callback rewrites the record's status and repaints the button only if the
 * button still shows that record. loadMore and refreshData change the list in place and notify the
 * list view.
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
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.bean.response.FollowResp;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConcernAdapter extends BaseAdapter {
    /**
     * The constructor replaces this default with the caller's list, so loadMore and refreshData
     * add to and clear that same list object.
     */
    List<FollowResp> list=new ArrayList<>();
    Context context;

    public ConcernAdapter(List<FollowResp> list, Context context) {
        this.list = list;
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
        // Ids are positions, so after refreshData the same id can name a different record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row gets its holder stored as the view's tag, and a recycled row reads the
        // holder back, so the view lookups happen only once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.concern_item_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FollowResp followResp=list.get(position);
        GlideLoadUtils.getInstance().glideLoad(context,followResp.getUser().getHeadImgUrl(), holder.headImg, R.mipmap.default_avart);
        holder.tvName.setText(followResp.getUser().getNickname());
        // A null signature falls back to the signature string resource, so a recycled row never
        // keeps the previous user's text.
        if (followResp.getUser().getSignature()!=null){
            holder.tvWord.setText(followResp.getUser().getSignature());
        }else {
            holder.tvWord.setText(context.getResources().getString(R.string.signature));
        }
        // A final copy is needed for the anonymous listener and callbacks below. The tag tells a
        // callback whether the view still shows this row.
        final ViewHolder finalHolder = holder;
        holder.tvState.setTag(followResp);
        // Statuses pair up as 0/1 and 2/3, and follow and cancelFollow toggle within each pair.
        // Any other value leaves the button's visibility, text and listener as the recycled row
        // last set them.
        switch (followResp.getFriends().getStatus()){
            case 0:
            case 1:
                // The current user's own row hides the button. AppData must hold a user here,
                // because its id is read for every row with status 0 to 3.
                if (followResp.getUser().getId() == AppData.getInstance().getUser().getId()){
                    holder.tvState.setVisibility(View.GONE);
                }else {
                    holder.tvState.setVisibility(View.VISIBLE);
                    if (followResp.getFriends().getStatus()==0){
                        holder.tvState.setText("+关注");
                        holder.tvState.setBackgroundResource(R.mipmap.guanzhu_bg);
                    }else {
                        holder.tvState.setText("已关注");
                        holder.tvState.setBackgroundResource(R.drawable.textview_rounded_concer);
                    }
                    // The listener reads the status when tapped, not when bound, so after a
                    // successful toggle the next tap sends the opposite request.
                    holder.tvState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (followResp.getFriends().getStatus()==0){//关注
                                HttpRequest.follow(followResp.getUser().getId(), new HttpCallback() {
                                    @Override
                                    public void onNetSucceed(String msg, Object data) {
                                        // The status is written before the tag check, so the
                                        // record stays correct even when its view now shows
                                        // another row, and the next getView shows it. Example:
                                        // status 0, follow succeeds, status becomes 1, and the
                                        // button reads 已关注 only if its tag is still this record.
                                        followResp.getFriends().setStatus(1);
                                        if (finalHolder.tvState.getTag() != followResp) return;
                                        finalHolder.tvState.setText("已关注");
                                        finalHolder.tvState.setBackgroundResource(R.drawable.textview_rounded_concer);
                                    }
                                    // A failed request changes neither the status nor the label,
                                    // so the next tap sends the same request again.
                                    @Override
                                    public void onNetFailed(String msg, Object data) {

                                    }
                                });
                            }else {
                                // Status 1 cancels the follow: on success the status goes back to
                                // 0 and the label back to +关注.
                                HttpRequest.cancelFollow(followResp.getUser().getId(), new HttpCallback() {
                                    @Override
                                    public void onNetSucceed(String msg, Object data) {
                                        followResp.getFriends().setStatus(0);
                                        if (finalHolder.tvState.getTag() != followResp) return;
                                        finalHolder.tvState.setText("+关注");
                                        finalHolder.tvState.setBackgroundResource(R.mipmap.guanzhu_bg);
                                    }

                                    @Override
                                    public void onNetFailed(String msg, Object data) {

                                    }
                                });
                            }
                        }
                    });
                }
            break;
            case 2:
            case 3:
                if (followResp.getUser().getId() == AppData.getInstance().getUser().getId()){
                    holder.tvState.setVisibility(View.GONE);
                }else {
                    holder.tvState.setVisibility(View.VISIBLE);
                    if (followResp.getFriends().getStatus()==2){
                        holder.tvState.setText("回粉");
                        holder.tvState.setBackgroundResource(R.mipmap.guanzhu_bg);
                    }else {
                        holder.tvState.setText("互粉");
                        holder.tvState.setBackgroundResource(R.drawable.textview_rounded_concer);
                    }
                    holder.tvState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This pair mirrors the first one: status 2 follows and becomes 3
                            // (互粉), and status 3 cancels and becomes 2 (回粉).
                            if (followResp.getFriends().getStatus()==2){//关注
                                HttpRequest.follow(followResp.getUser().getId(), new HttpCallback() {
                                    @Override
                                    public void onNetSucceed(String msg, Object data) {
                                        followResp.getFriends().setStatus(3);
                                        if (finalHolder.tvState.getTag() != followResp) return;
                                        finalHolder.tvState.setText("互粉");
                                        finalHolder.tvState.setBackgroundResource(R.drawable.textview_rounded_concer);
                                    }
                                    @Override
                                    public void onNetFailed(String msg, Object data) {

                                    }
                                });
                            }else {
                                HttpRequest.cancelFollow(followResp.getUser().getId(), new HttpCallback() {
                                    @Override
                                    public void onNetSucceed(String msg, Object data) {
                                        followResp.getFriends().setStatus(2);
                                        if (finalHolder.tvState.getTag() != followResp) return;
                                        finalHolder.tvState.setText("回粉");
                                        finalHolder.tvState.setBackgroundResource(R.mipmap.guanzhu_bg);
                                    }
                                    @Override
                                    public void onNetFailed(String msg, Object data) {

                                    }
                                });
                            }
                        }
                    });
                }
                break;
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
    /**
     * ButterKnife.bind fills these fields from the row view using the id in each annotation, and
     * every id must exist in concern_item_list.
     */
    class ViewHolder{
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_state)
        TextView tvState;
    }
}
