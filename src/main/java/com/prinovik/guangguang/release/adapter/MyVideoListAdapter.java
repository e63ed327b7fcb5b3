/*
 * Binds video records to feed rows. Each row sets up a MyVideoPlayer with the record's play
 * address and sizes the player and its cover thumb to the record's width and height. It also fills
 * in the nickname, title, place, like, share and comment counts, the like state and the distance.
 * The nickname, title and place name go through StringUtils.pickSameWords with the search words
 * shared by all rows. Tapping the comment icon opens a CommentPop anchored to the constructor's
 * ListView, once AppData.goLogin allows it. loadMore and refreshData change the caller's list in
 * place and notify the list view.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.release.widget.MyVideoPlayer;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.StringUtils;
import com.prinovik.guangguang.utils.Utils;
import com.prinovik.guangguang.widget.CommentPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表适配器
 */
public class MyVideoListAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    List<OriginData> list = new ArrayList<>();
    Context context;
    /**
     * Starts empty. setSearchWords does not notify the list, so new words reach only the rows
     * bound afterwards.
     */
    public String words="";
    public MyVideoListAdapter(Context context, List<OriginData> list, ListView listView) {
        this.context = context;
        this.list = list;
        this.listView=listView;
        mInflater = LayoutInflater.from(context);
    }
    ListView listView;
    public void setSearchWords(String words){
        this.words=words;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoHolder videoHolder = null;
        LogUtils.d("list——item:init==   "," position:"+position+" size:"+list.size());
        // A recycled row's player is released before it is set up for the new record. A
        // convertView without a VideoHolder tag is not reused, and a new row is inflated instead.
        if (convertView != null && convertView.getTag()!=null && convertView.getTag() instanceof VideoHolder) {
            VideoHolder holder = (VideoHolder) convertView.getTag();
            holder.videoPlayer.release();
        }
        if (convertView != null && convertView.getTag()!=null && convertView.getTag() instanceof VideoHolder) {
            videoHolder = (VideoHolder) convertView.getTag();
        } else {
            videoHolder = new VideoHolder();
            convertView = mInflater.inflate(R.layout.item_videoview,null);
            videoHolder.videoPlayer = (MyVideoPlayer) convertView.findViewById(R.id.videoplayer);
            videoHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            videoHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            videoHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            videoHolder.tv_pos = (TextView) convertView.findViewById(R.id.tv_pos);
            videoHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            videoHolder.tv_km = (TextView) convertView.findViewById(R.id.tv_km);
            videoHolder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            videoHolder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            videoHolder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
            videoHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            videoHolder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
            videoHolder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
            videoHolder.ll_pos = (LinearLayout) convertView.findViewById(R.id.ll_pos);
            convertView.setTag(videoHolder);
        }
        final OriginData originData = list.get(position);
        // Both texts are overwritten further down: the title branch always sets tv_content, and
        // the place-name branch sets tv_pos whenever the place row is shown.
        videoHolder.tv_content.setText(originData.getStoreInfo().getTitle()+"");
        videoHolder.tv_pos.setText(originData.getStoreInfo().getPoiInfo()+"");
        // The cast needs the player's parent to be a LinearLayout. One params object, sized in
        // pixels to the record's width and height and centred, is set on both the thumb and the
        // player.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) videoHolder.videoPlayer.getLayoutParams();
        layoutParams.width=originData.getStoreInfo().getWidth();
        layoutParams.height=originData.getStoreInfo().getHeight();
        layoutParams.gravity=Gravity.CENTER;
        videoHolder.videoPlayer.thumb.setLayoutParams(layoutParams);
        videoHolder.videoPlayer.setLayoutParams(layoutParams);
        videoHolder.videoPlayer.setUp(originData.getStoreInfo().getPlayAddr(), 0, "");
        // The cover is decoded at the record's width and height, centre-cropped and shown without
        // a crossfade. If loading fails, default_cover is shown instead.
        Glide.with(context)
                .load(originData.getStoreInfo().getOriginCover())
                .override(originData.getStoreInfo().getWidth(), originData.getStoreInfo().getHeight())
                .dontAnimate()
                .centerCrop()
                .error(R.mipmap.default_cover)
                .skipMemoryCache(false)
                .into(videoHolder.videoPlayer.thumb);

        // A null nickname clears the title, so a recycled row does not keep the previous record's
        // name.
        if (originData.getStoreInfo().getNickname()!=null){
        	StringUtils.pickSameWords(videoHolder.tv_title,words, originData.getStoreInfo().getNickname());
        }else {
            videoHolder.tv_title.setText("");
        }
        GlideLoadUtils.getInstance().glideLoad(context,originData.getStoreInfo().getAvatarUri(),videoHolder.iv_icon, R.mipmap.default_avart);
        videoHolder.tv_like.setText(originData.getStoreInfo().getDiggCount()+"");
        videoHolder.tv_share.setText(originData.getStoreInfo().getShareCount()+"");
        videoHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        videoHolder.tv_comment.setText(originData.getStoreInfo().getCommentCount()+"");
        videoHolder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when AppData.goLogin(context) returns true.
                if (AppData.goLogin(context)){
                    comment(originData);
                }

            }
        });
        // getDigg is a Boolean, and null counts as not liked. Every branch sets the selected
        // state, so a recycled row never carries over the previous record's like state.
        if (originData.getDigg()!=null){
            if (originData.getDigg()){
                videoHolder.iv_like.setSelected(true);
            }else {
                videoHolder.iv_like.setSelected(false);
            }
        }else {
            videoHolder.iv_like.setSelected(false);
        }
        if (originData.getStoreInfo().getTitle()!=null){
        	StringUtils.pickSameWords(videoHolder.tv_content,words, originData.getStoreInfo().getTitle());
        }else {
            videoHolder.tv_content.setText("");
        }
        // A null poiInfo hides the whole place row. Otherwise the place name and the distance
        // inside that row are filled.
        if (originData.getStoreInfo().getPoiInfo()!=null){
            videoHolder.ll_pos.setVisibility(View.VISIBLE);
            if (originData.getStoreInfo().getPoiName()!=null){
            	StringUtils.pickSameWords(videoHolder.tv_pos,words, originData.getStoreInfo().getPoiName());
            }else {
            	videoHolder.tv_pos.setText("");
            }

            // Exactly 0.0 for both coordinates is taken as no location, and the distance is
            // hidden.
            if ((originData.getStoreInfo().getLatitude()==0.0&&originData.getStoreInfo().getLongitude()==0.0)){
                videoHolder.tv_km.setVisibility(View.GONE);
            }else {
            	videoHolder.tv_km.setVisibility(View.VISIBLE);
                // The stored location is a comma-separated pair. Its first part is passed where
                // the record's longitude goes and its second where the latitude goes. Example:
                // "116.4,39.9" gives distFrom(39.9, 116.4, lat, lng). With no stored location the
                // distance view stays visible with whatever text it last had.
                if (AppData.getInstance().getLoc()!=null){
                    String[] loc = AppData.getInstance().getLoc().split(",");
                    double locationX = Double.valueOf(loc[0]);
                    double locationY = Double.valueOf(loc[1]);

                    String distance = Utils.distFrom(locationY, locationX, originData.getStoreInfo().getLatitude(), originData.getStoreInfo().getLongitude());
                    videoHolder.tv_km.setText(distance+"km");
                }
            }
        }else {
        	videoHolder.ll_pos.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * A new CommentPop is built for the record on each tap. Pan mode with the input method set to
     * needed lets the keyboard open and shift the popup rather than resize it.
     */
    public void comment(OriginData originData){
        CommentPop commentPopupWindow = new CommentPop(null, context, originData);  //创建弹出框
        commentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commentPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The popup is anchored to the ListView, so that view must be attached to a window when
        // this runs.
        commentPopupWindow.showAtLocation(listView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  //设置layout在PopupWindow中显示的位置

    }
    public void loadMore(List<OriginData> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * The list is cleared before adding, so passing the adapter's own list would leave it empty.
     */
    public void refreshData(List<OriginData> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    class VideoHolder {
        TextView tv_content,tv_title,tv_pos,tv_km;
        ImageView iv_like,iv_icon,iv_share,iv_comment;
        TextView tv_like,tv_share,tv_comment;
        MyVideoPlayer videoPlayer;
        LinearLayout ll_pos;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must read
     * records from their own list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
}
