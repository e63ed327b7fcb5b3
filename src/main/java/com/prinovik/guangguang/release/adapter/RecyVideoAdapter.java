/*
 * Shows a list of posts in which at most one row, the one at playIndex, carries the single shared
 * player from VsSuperPlay, and every other row shows only its cover with a play button. Tapping a
 * cover's play button detaches the player from the old row and calls setPlayIndex, whose full
 * refresh rebinds every row. getItemViewType then gives the chosen row the video layout, and
 * initData moves the player into that row's play container. playBody and videoView remember where
 * the player was last placed, so setStopStatus, removedPlay and addPlay act on that spot from
 * outside.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.release.widget.VsSuperPlay;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.Utils;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.List;

/**
 * 视频适配器
 */
public class RecyVideoAdapter extends RecyclerView.Adapter<RecyHolder> {

    public static final int PLAYSTATE_PLAY = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    static final int TYPE_IMAGE = 0;
    static final int TYPE_VIDEO = 1;
    Context context;
    private List<OriginData> datas = null;
    /**
     * Adapter position of the row bound as video; the start value -1 matches no position, so every
     * row starts as a cover.
     */
    public int playIndex = -1;
    /**
     * Play container of the last video row bound; the player is detached from here before it moves
     * to another row.
     */
    LinearLayout playBody;
    SuperPlayerView videoView;
    /**
     * Address the shared player was last given, so a rebind of the same video leaves it playing.
     */
    private String playUrl;

    public RecyVideoAdapter(Context context, List<OriginData> datas) {
        super();
        this.context = context;
        this.datas = datas;

    }


    /**
     * The view type follows playIndex, so after setPlayIndex the list builds or reuses a holder of
     * the other layout for the rows that switch.
     */
    @Override
    public int getItemViewType(int position) {
        if (playIndex == position) {
            return TYPE_VIDEO;
        } else {

            return TYPE_IMAGE;
        }
    }

    @NonNull
    @Override
    public RecyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return RecyHolder.getHolder(context, parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyHolder holder, final int position) {
        initData(holder, position, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Any type other than TYPE_VIDEO, TYPE_IMAGE included, falls back to the image layout.
     */
    private int getLayoutId(int viewType) {
        int layoutId = R.layout.layout_image;
        switch (viewType) {
            case TYPE_IMAGE:
                break;
            case TYPE_VIDEO:
                layoutId = R.layout.layout_video;
                break;
        }
        return layoutId;
    }

    private void initData(final RecyHolder holder, final int position, final OriginData data) {
        LogUtils.d("initData:", "playindex:" + playIndex + " position:" + position);
        //设置视频播放或封面的展示
        if (playIndex == position) {
            // The player container gets the post's own width and height and is centred; its params
            // are cast to FrameLayout's, so linear_play must sit in a FrameLayout.
            playBody = ((LinearLayout) holder.getView(R.id.linear_play));
            FrameLayout.LayoutParams playParams = (FrameLayout.LayoutParams) playBody.getLayoutParams();
            playParams.width = data.getStoreInfo().getWidth();
            playParams.height = data.getStoreInfo().getHeight();
            playParams.gravity = Gravity.CENTER;
            playBody.setLayoutParams(playParams);
            ((ImageView) holder.getView(R.id.iv_video)).setLayoutParams(playParams);
            Glide.with(context).load(data.getStoreInfo().getOriginCover()).override(data.getStoreInfo().getWidth(), data.getStoreInfo().getHeight()).into((ImageView) holder.getView(R.id.iv_video));
            // One player instance serves the whole list; it is fetched again on each bind of the
            // video row.
            videoView = VsSuperPlay.getInstance(context).getSuperPlayerView();

            //视频播放
            // Only another video, or a stopped player, is started anew; rebinding this one (a page
            // loads, the list redraws) keeps its place and its pause.
            if (videoView.getPlayState() == 0 || !TextUtils.equals(playUrl, data.getStoreInfo().getPlayAddr())) {
                playUrl = data.getStoreInfo().getPlayAddr();
                VsSuperPlay.getInstance(context).initUrl(data.getStoreInfo().getPlayAddr(), data.getStoreInfo().getTitle());
            }
            // Clearing first matters: Android refuses to add a view that still has a parent, and
            // the player may still sit in this container from an earlier bind.
            playBody.removeAllViews();
            playBody.addView(videoView);
            // The pause icon follows the player's state, so a paused video still shows it after a
            // rebind.
            holder.getView(R.id.iv_pause).setVisibility(videoView.getPlayState() == SuperPlayerView.PLAYSTATE_PAUSE ? View.VISIBLE : View.GONE);
            // The pause icon's visibility doubles as the toggle state: gone means playing, so a
            // tap pauses and shows it; visible means paused, so a tap resumes and hides it.
            playBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getView(R.id.iv_pause).getVisibility() == View.GONE) {
                        //展示暂停图标
                        holder.getView(R.id.iv_pause).setVisibility(View.VISIBLE);
                        VsSuperPlay.getInstance(context).onPause();
                    } else {
                        //关闭暂停图标
                        holder.getView(R.id.iv_pause).setVisibility(View.GONE);
                        VsSuperPlay.getInstance(context).onResume();
                    }
                }
            });
        } else {
            // Cover rows size and centre the background image to the post's width and height, the
            // same way the video row sizes its player.
            FrameLayout.LayoutParams playParams = (FrameLayout.LayoutParams) holder.getView(R.id.iv_video_bg).getLayoutParams();
            playParams.width = data.getStoreInfo().getWidth();
            playParams.height = data.getStoreInfo().getHeight();
            playParams.gravity = Gravity.CENTER;
            holder.getView(R.id.iv_video_bg).setLayoutParams(playParams);
            Glide.with(context).load(data.getStoreInfo().getOriginCover()).override(data.getStoreInfo().getWidth(), data.getStoreInfo().getHeight()).into((ImageView) holder.getView(R.id.iv_video_bg));
            // The listener captures this bind's position; a tap clears the old player container
            // and then makes this row the video row.
            holder.getView(R.id.iv_play_state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playBody != null)
                        playBody.removeAllViews();
                    setPlayIndex(position);
                }
            });
        }
        //设置其他控件的展示
        ((TextView) holder.getView(R.id.tv_title)).setText("文化");
        ((TextView) holder.getView(R.id.tv_content)).setText(data.getStoreInfo().getTitle());
        ((TextView) holder.getView(R.id.tv_pos)).setText(data.getStoreInfo().getPoiInfo());
        // Without a stored location both coordinates stay 0, so the distance is measured from
        // latitude 0, longitude 0.
        double lastLongitude = 0;
        double lastLatitude = 0;
        if (AppData.getInstance().getLoc() != null) {
            // The stored location is read as longitude first: for "116.4,39.9" longitude is 116.4
            // and latitude 39.9, while Utils.distFrom takes latitude first.
            String[] loc = AppData.getInstance().getLoc().split(",");
            lastLongitude = Double.valueOf(loc[0]);
            lastLatitude = Double.valueOf(loc[1]);
        }
        ((TextView) holder.getView(R.id.tv_km)).setText(Utils.distFrom(lastLatitude, lastLongitude,
                data.getStoreInfo().getLatitude(), data.getStoreInfo().getLongitude()) + " km");

    }


    /**
     * 移除播放器视图并暂停播放
     */
    public void setStopStatus() {
        // Detaches the player and pauses it but keeps playIndex, so the next rebind of that row
        // puts the player back; because its address is unchanged, it stays paused.
        if (playBody != null)
            playBody.removeAllViews();
        VsSuperPlay.getInstance(context).onPause();
    }

    /**
     * Appends to the list given to the constructor or to upData, so the caller's list grows too.
     */
    public void loadMore(List<OriginData> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<OriginData> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike refreshData, this swaps in the caller's list object itself; later loadMore and
     * refreshData calls then change that list.
     */
    public void upData(List<OriginData> list){
        datas =list;
        notifyDataSetChanged();
    }

    /**
     * 设置播放视频
     */
    public void setPlayIndex(int index) {
        // A full refresh turns the old video row back into a cover and the new one into a video in
        // the same pass.
        this.playIndex = index;
        LogUtils.d("initData:;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;", "playindex:" + playIndex);
        notifyDataSetChanged();
    }

    public void removedPlay() {
        if (playBody != null)
            playBody.removeAllViews();
    }

    /**
     * Reattaches the player last fetched in initData to the last video container; pair it with
     * removedPlay, because a view that still has a parent cannot be added again.
     */
    public void addPlay() {
        if (playBody != null)
            playBody.addView(videoView);
    }

}
