/*
 * Binds posts to a ListView in which every row holds its own GgVideoPlayer, sized to the post and
 * given its play address on each bind. Text and action icons are cached in a VideoHolder kept in
 * the row's tag. Play state lives in the iv_play button, as its selected flag and visibility,
 * which the update methods set by finding a row's child among the ListView's visible rows. The
 * players and play_views maps, keyed by list position, let a toggle pause other rows' players and
 * start this row's one. loadMore and refreshData change the caller's list in place.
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

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.jpush.LogUtil;
import com.prinovik.guangguang.release.widget.GgVideoPlayer;
import com.prinovik.guangguang.utils.LogUtils;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TestAdapter extends BaseAdapter {
    LayoutInflater mInflater;

    /**
     * Lets the update methods map a list position to its on-screen row.
     */
    ListView listView;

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


    public TestAdapter(Context context, List<OriginData> listData, ListView listView) {
        this.context = context;
        this.list = listData;
        this.listView = listView;
        mInflater=LayoutInflater.from(context);

    }
    /**
     * Field initializers run before the constructor body whatever their place, so the
     * constructor's listData assignment replaces this empty list.
     */
    List<OriginData> list = new ArrayList<>();
    Context context;
    /**
     * Players and play buttons keyed by list position, read by the play toggle in getView.
     */
    Map<Integer, SuperPlayerView> players = new HashMap<>();
    Map<Integer, ImageView> play_views = new HashMap<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtils.d("list——item:init==   ", " position:" + position + " size:" + list.size());
        final VideoHolder viewHolder;
        // A recycled view is reused only when its tag is a VideoHolder; otherwise a fresh row is
        // inflated and its views are looked up once.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof VideoHolder)) {
            LogUtils.d("list——item:init==   ", " 空");

            viewHolder = new VideoHolder();

            convertView = mInflater.inflate(R.layout.test_video_list,
                    null);

            viewHolder.videoPlayer = convertView
                    .findViewById(R.id.txv_video);
            viewHolder.tv_content = ((TextView) convertView
                    .findViewById(R.id.tv_content));
            viewHolder.tv_pos = ((TextView) convertView.findViewById(R.id.tv_pos));
            viewHolder.tv_title = ((TextView) convertView.findViewById(R.id.tv_title));
            viewHolder.tv_km = ((TextView) convertView.findViewById(R.id.tv_km));
            viewHolder.iv_like = ((ImageView) convertView.findViewById(R.id.iv_like));
            viewHolder.tv_like = ((TextView) convertView.findViewById(R.id.tv_like));
            viewHolder.iv_comment = ((ImageView) convertView.findViewById(R.id.iv_comment));
            viewHolder.tv_comment = ((TextView) convertView.findViewById(R.id.tv_comment));
            viewHolder.iv_share = ((ImageView) convertView.findViewById(R.id.iv_share));
            viewHolder.tv_share = ((TextView) convertView.findViewById(R.id.tv_share));
            viewHolder.iv_cover = ((ImageView) convertView.findViewById(R.id.iv_cover));
            viewHolder.iv_play = ((ImageView) convertView.findViewById(R.id.iv_play));
            viewHolder.fl_video = (convertView.findViewById(R.id.fl_video));
            convertView.setTag(viewHolder);
        } else {
            LogUtils.d("list——item:init==   ", " 不空");
            viewHolder = (VideoHolder) convertView.getTag();
        }

        // The row is filled from the post at this position on every call, so a reused view shows
        // the new post's text and size.
        final OriginData item = list.get(position);
        viewHolder.tv_content.setText("" + item.getStoreInfo().getTitle());
        viewHolder.tv_pos.setText("" + item.getStoreInfo().getPoiInfo());

        // The player's params are cast to FrameLayout's, so txv_video must sit in a FrameLayout;
        // its width and height come from the post, and it is centred.
        FrameLayout.LayoutParams playParams = (FrameLayout.LayoutParams) viewHolder.videoPlayer.getLayoutParams();
        playParams.width = item.getStoreInfo().getWidth();
        playParams.height = item.getStoreInfo().getHeight();
        playParams.gravity = Gravity.CENTER;
        viewHolder.videoPlayer.setLayoutParams(playParams);

        // Set on every bind, so a recycled row switches to the address of the post it now shows.
        viewHolder.videoPlayer.setUrl(item.getStoreInfo().getPlayAddr());

        viewHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The listener captures this bind's item and is replaced on each bind, so a reused row
        // reports the post it shows at tap time.
        viewHolder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment(item);
            }
        });

        //播放/暂停切换：已选中则暂停当前视频，否则暂停其他视频并播放当前视频（该监听未绑定到任何控件）
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.dTag("myurl:------", "pos" + position);
                // The button's selected flag is read as playing: when selected, a tap pauses this
                // row; otherwise a tap pauses the other players and starts this one. In both cases
                // the button's visibility flips.
                if (play_views.get(position).isSelected()) {
                    play_views.get(position).setSelected(false);
                    viewHolder.videoPlayer.pause();
                    if (play_views.get(position).getVisibility() == View.VISIBLE)
                        play_views.get(position).setVisibility(View.INVISIBLE);
                    else
                        play_views.get(position).setVisibility(View.VISIBLE);
                } else {
                    play_views.get(position).setSelected(true);
                    Iterator<Map.Entry<Integer, SuperPlayerView>> iterator = players.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, SuperPlayerView> lastEntry =
                                iterator.next();
                        // The Integer key is unboxed here, so this compares values rather than
                        // object identity.
                        if (lastEntry.getKey() != position) {
                            lastEntry.getValue().onPause();
                            updatePausePlay(position);
                        }
                    }
                    if (play_views.get(position).getVisibility() == View.VISIBLE)
                        play_views.get(position).setVisibility(View.INVISIBLE);
                    else
                        play_views.get(position).setVisibility(View.VISIBLE);
                    // Starts this row's player only after every other entry in players has been
                    // paused.
                    viewHolder.videoPlayer.start();
                }

            }
        };
        return convertView;
    }

    /**
     * 更换播放状态为播放图标，不再操作视频
     */
    private void updateStopPlay(int position) {
        //第一个可见的item
        int firstVisible = listView.getFirstVisiblePosition();
        //最后一个可见的item
        int lastVisible = listView.getLastVisiblePosition();
        //判断是否在可见范围
        if (position >= firstVisible && position <= lastVisible) {
            //获取可见范围内的item
            View view = listView.getChildAt(position - firstVisible);
            //获取item的播放按钮
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_play);
            // The child index is the position minus the first visible one: with rows 5 to 9 on
            // screen, position 7 is child 2. Rows off screen have no view and are left as they
            // are.
            imageView.setSelected(false);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更换播放状态为暂停，不再操作视频
     */
    private void updatePausePlay(int position) {
        //第一个可见的item
        int firstVisible = listView.getFirstVisiblePosition();
        //最后一个可见的item
        int lastVisible = listView.getLastVisiblePosition();
        //判断是否在可见范围
        if (position >= firstVisible && position <= lastVisible) {
            //获取可见范围内的item
            View view = listView.getChildAt(position - firstVisible);
            //获取item的播放按钮
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_play);
            // The button is checked for null before its state is set to selected and visible.
            if (imageView != null) {
                imageView.setSelected(true);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更换播放状态为播放，不再操作视频
     */
    private void updateStartPlay(int position) {
        //第一个可见的item
        int firstVisible = listView.getFirstVisiblePosition();
        //最后一个可见的item
        int lastVisible = listView.getLastVisiblePosition();
        //判断是否在可见范围
        if (position >= firstVisible && position <= lastVisible) {
            //获取可见范围内的item
            View view = listView.getChildAt(position - firstVisible);
            //获取item的播放按钮
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_play);
            // Unlike updatePausePlay, this hides the button and clears its selected flag.
            if (imageView != null) {
                imageView.setSelected(false);
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 触发评论事件
     */
    public void comment(OriginData data) {

    }

    /**
     * 更新数据
     */
    public void loadMore(List<OriginData> list) {
        // Appends into the list passed to the constructor, which the caller shares.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<OriginData> list) {
        // Clears and refills that same list object, so the caller sees the new contents too.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //ViewHolder
    class VideoHolder {
        GgVideoPlayer videoPlayer;
        ImageView iv_icon, iv_like, iv_comment, iv_share, iv_cover, iv_play;
        TextView tv_content, tv_pos, tv_title, tv_km, tv_like, tv_comment, tv_share;
        FrameLayout fl_video;
    }
}
