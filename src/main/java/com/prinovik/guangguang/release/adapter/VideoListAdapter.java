/*
 * Feeds a ListView with video rows built from OriginData items. getView reuses rows through a
 * ViewHolder kept in the view tag, fills the texts, sizes the cover image and VideoView to the
 * item's width and height, loads the cover with Glide and points the VideoView at the item's play
 * address. players_map links each position to the VideoView currently showing it. A click listener
 * shared by the frame and the play button uses that map to pause every other player and reset its
 * button through updatePausePlay, which reaches on-screen rows through the ListView. getItem
 * returns null and getItemId returns 0 for any position.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.jpush.LogUtil;
import com.prinovik.guangguang.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list reference, so later changes the caller makes to that list
     * show up in getCount and getView.
     */
    List<OriginData> list = new ArrayList<>();
    Context context;

    LayoutInflater mInflater;

    /**
     * Needed by updatePausePlay to map a position to the row currently on screen.
     */
    ListView listView;
    public VideoListAdapter(Context context, List<OriginData> list, ListView listView) {
        this.list = list;
        this.context = context;
        this.listView = listView;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 记录播放的控件
     */
    Map<Integer, VideoView> players_map = new HashMap<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final ViewHolder holder;

        // A null convertView means no row to recycle: inflate, bind once and keep the holder in
        // the tag so recycled rows skip the id lookups.
        if (convertView == null) {
            LogUtils.d("list——item:init==   ", " position:" + position + "空");
            convertView = LayoutInflater.from(context).inflate(R.layout.list_view_video_item_new, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            LogUtils.d("list——item:init==   ", " position:" + position + "不空");
            holder = (ViewHolder) convertView.getTag();
        }

        OriginData pojo = list.get(position);

        // The + "" turns a null title into the text "null" instead of passing null to setText.
        holder.tv_content.setText(pojo.getStoreInfo().getTitle() + "");
        holder.tv_pos.setText(pojo.getStoreInfo().getPoiInfo() + "");

        // The cover is given the item's width and height, in pixels, centred in the frame.
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) holder.iv_cover.getLayoutParams();
        lp1.width = pojo.getStoreInfo().getWidth();
        lp1.height = pojo.getStoreInfo().getHeight();
        lp1.gravity = Gravity.CENTER;
        holder.iv_cover.setLayoutParams(lp1);

        // Glide decodes at the same width and height, shows default_cover if loading fails and
        // keeps using the memory cache.
        RequestBuilder builder = Glide.with(context)
                .load(pojo.getStoreInfo().getOriginCover())
                .override(pojo.getStoreInfo().getWidth(),pojo.getStoreInfo().getHeight())
                .dontAnimate()
                .centerCrop()
                .error(R.mipmap.default_cover)
                .skipMemoryCache(false);
        builder.into(holder.iv_cover);

        // Read from iv_cover again, so lp is the very object set as lp1 and the VideoView ends up
        // sharing that LayoutParams object with the cover.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.iv_cover.getLayoutParams();
        lp.width = pojo.getStoreInfo().getWidth();
        lp.height = pojo.getStoreInfo().getHeight();
        lp.gravity = Gravity.CENTER;
        holder.txv_video.setLayoutParams(lp);

        holder.txv_video.setVideoPath(pojo.getStoreInfo().getPlayAddr());
        // A new path stops the view, so a recycled row starts in the stopped state.
        holder.iv_play.setSelected(false);
        // Each bind shows the play button again, whatever state this row view had for its previous
        // position.
        holder.iv_play.setVisibility(View.VISIBLE);

        // Keeps the VideoView that now shows each position. A recycled view leaves the position
        // it showed before.
        players_map.values().remove(holder.txv_video);
        // Example: row view A showed position 0 and is now recycled for position 7; the removal
        // drops 0 -> A and this put adds 7 -> A.
        players_map.put(position, holder.txv_video);

        /**
         * 点击播放和暂停
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*
                 * 如果当前点击的视频暂停，则播放
                 * 否则，暂停
                 */
                LogUtil.dTag("myurl:------", "onClick");

                // Selected means this row was started by a click, so this branch pauses;
                // unselected means stopped, so the other branch plays.
                if (holder.iv_play.isSelected()) {
                    holder.iv_play.setSelected(false);
                    // Uses the VideoView registered for this position in players_map rather than
                    // holder.txv_video.
                    if (players_map.get(position).isPlaying()) {
                        players_map.get(position).pause();
                    }
                    // The button's visibility flips on every click: visible becomes invisible and
                    // invisible becomes visible.
                    if (holder.iv_play.getVisibility() == View.VISIBLE) {
                        holder.iv_play.setVisibility(View.INVISIBLE);
                    } else {
                        holder.iv_play.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.iv_play.setSelected(true);
                    // Example: the map holds positions 2, 3 and 4 and position 3 is clicked; the
                    // players at 2 and 4 are paused if playing and their buttons are reset.
                    for (Map.Entry<Integer, VideoView> entry : players_map.entrySet()) {
                        // getKey() gives an Integer that is unboxed against the int position, so
                        // this compares values, not references.
                        if (entry.getKey() != position) {
                            if (entry.getValue().isPlaying()) {
                                entry.getValue().pause();
                            }
                            updatePausePlay(entry.getKey());
                        }
                    }
                    if (holder.iv_play.getVisibility() == View.VISIBLE) {
                        holder.iv_play.setVisibility(View.INVISIBLE);
                    } else {
                        holder.iv_play.setVisibility(View.VISIBLE);
                    }
                    holder.txv_video.start();
                }
            }
        };
        // The same listener on frame and button, so a tap on either toggles this row.
        holder.fl_video.setOnClickListener(listener);
        holder.iv_play.setOnClickListener(listener);

        return convertView;
    }

    /**
     * 重置指定位置item的播放按钮
     * @param position
     */
    private void updatePausePlay(int position) {
        //可视范围内的第1项位置
        int firstVisible = listView.getFirstVisiblePosition();
        //可视范围内的最后1项
        int lastVisible = listView.getLastVisiblePosition();

        if (position >= firstVisible && position <= lastVisible) {
            //判断更新的item是否在可见区域,得到该可见项
            ImageView imgCover = (ImageView) listView.getChildAt(position-firstVisible).findViewById(R.id.iv_play);

            // findViewById returns null when the child holds no view with that id, so the reset is
            // skipped for such a row.
            if (imgCover != null) {
                imgCover.setSelected(false);
                imgCover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fields stay null until ButterKnife.bind runs the generated binding, which fills every one of
     * them.
     */
    class ViewHolder {
        @BindView(R.id.fl_video)
        FrameLayout fl_video;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        @BindView(R.id.txv_video)
        VideoView txv_video;

        @BindView(R.id.iv_play)
        ImageView iv_play;

        @BindView(R.id.tv_pos)
        TextView tv_pos;
        @BindView(R.id.tv_km)
        TextView tv_km;

        @BindView(R.id.iv_like)
        ImageView iv_like;
        @BindView(R.id.tv_like)
        TextView tv_like;

        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_comment)
        TextView tv_comment;

        @BindView(R.id.iv_share)
        ImageView iv_share;
        @BindView(R.id.tv_share)
        TextView tv_share;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
