/*
 * Feeds a ListView with video rows, and lets only the row at playIndex host the shared player view
 * from VsSuperPlay. getView fills titles, counts, like state, location and distance, and sizes the
 * cover and player container to the item's width and height. On the playIndex row, a player whose
 * state is 0 gets the item's address and moves into that row's container, and taps there toggle
 * pause and resume. On any other row, a tap stops playback, shows the pause icon of the row that
 * last took the player, and calls setPlayIndex, whose redraw hands the player to the tapped row.
 * pauseIcons and last_pos remember those icons by position for later taps and stopChange.
 */
package com.prinovik.guangguang.release.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.ShareDialogFragment;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.release.widget.VsSuperPlay;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.StringUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.utils.Utils;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.CommentPop;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoItemAdapter extends BaseAdapter {

    /**
     * The constructor and upData set this to the caller's list itself, so loadMore and refreshData
     * change that list in place.
     */
    List<OriginData> datas = new ArrayList<>();
    Context context;

    private String test_url = "http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4";

    /**
     * Position of the row that may host the player. At -1 no position matches, so no row gets the
     * player until setPlayIndex runs; assigning it directly skips that method's redraw.
     */
    public int playIndex = -1;


    /**
     * Overwritten on every getView call, so after a bind it holds the container of the last row
     * bound, not of the playing row.
     */
    LinearLayout playBody;
    TXVodPlayer mVodPlayer;
    /**
     * Set to VsSuperPlay's shared SuperPlayerView only when the playIndex row is bound.
     */
    SuperPlayerView videoView;

    /**
     * Pause icons by row position, added only when a playIndex row is bound with player state 0.
     * containsKey keeps the first icon stored for a position, so a later row reusing that position
     * still maps to the older ImageView.
     */
    Map<Integer, ImageView> pauseIcons = new HashMap<>();
    public String words = "";

    ListView listView;
    LayoutInflater mInflater;

    private int who_work;

    public VideoItemAdapter(List<OriginData> list, Context context, ListView listView) {
        this.datas = list;
        this.context = context;
        this.listView = listView;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setSearchWords(String words) {
        this.words = words;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position that last received the player. It starts at 0, so a tap before any playback looks
     * up the icon for position 0.
     */
    int last_pos;

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A reused view is kept only when its tag is this adapter's ViewHolder; any other view is
        // inflated afresh.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_video, null);
            holder.iv_icon = (CircleImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_pos = (TextView) convertView.findViewById(R.id.tv_pos);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_km = (TextView) convertView.findViewById(R.id.tv_km);

            holder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);

            holder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);

            holder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
            holder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
            holder.iv_pause = (ImageView) convertView.findViewById(R.id.iv_pause);
            holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
            holder.ll_pos = (LinearLayout) convertView.findViewById(R.id.ll_pos);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getStoreInfo is used with no null check here and below, so every item needs one.
        final OriginData item = datas.get(position);
        if (item.getStoreInfo().getNickname() != null) {
            StringUtils.pickSameWords(holder.tv_title, words, item.getStoreInfo().getNickname());
        } else {
            holder.tv_title.setText("");
        }
        GlideLoadUtils.getInstance().glideLoad(context, item.getStoreInfo().getAvatarUri(), holder.iv_icon, R.mipmap.default_avart);
        // Prefixing "" turns each count into a String for setText.
        holder.tv_like.setText("" + item.getStoreInfo().getDiggCount());
        holder.tv_share.setText("" + item.getStoreInfo().getShareCount());
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.tv_comment.setText("" + item.getStoreInfo().getCommentCount());
        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap shows a toast and opens LoginActivity instead of the comment
                // popup.
                if (AppData.isLogin()) {
                    comment(item);
                } else {
                    ToastUtil.showToast("请先登录!");
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // When getDigg() is null, the like icon shows as not liked, whatever a recycled row had.
        if (item.getDigg() != null) {
            if (item.getDigg()) {
                holder.iv_like.setSelected(true);
            } else {
                holder.iv_like.setSelected(false);
            }
        } else {
            holder.iv_like.setSelected(false);
        }
        if (item.getStoreInfo().getTitle() != null) {
            StringUtils.pickSameWords(holder.tv_content, words, item.getStoreInfo().getTitle());
        } else {
            holder.tv_content.setText("");
        }
        // The location block shows only when getPoiInfo is non-null; a null POI name leaves an
        // empty label.
        if (item.getStoreInfo().getPoiInfo() != null) {
            holder.ll_pos.setVisibility(View.VISIBLE);
            if (item.getStoreInfo().getPoiName() != null) {
                StringUtils.pickSameWords(holder.tv_pos, words, item.getStoreInfo().getPoiName());
            } else {
                holder.tv_pos.setText("");
            }
            // Coordinates of exactly 0,0 hide the distance label.
            if (item.getStoreInfo().getLatitude() == 0.00 && item.getStoreInfo().getLongitude() == 0.00) {
                holder.tv_km.setVisibility(View.GONE);
            } else {
                holder.tv_km.setVisibility(View.VISIBLE);
                if (AppData.getInstance().getLoc() != null) {
                    // The location is stored as "longitude,latitude", and distFrom takes the
                    // latitude first: "121.4,31.2" gives lat 31.2.
                    String[] loc = AppData.getInstance().getLoc().split(",");
                    // A part that is not numeric throws NumberFormatException, and a string with
                    // no comma fails on loc[1] with ArrayIndexOutOfBoundsException.
                    double lng = Double.valueOf(loc[0]);
                    double lat = Double.valueOf(loc[1]);
                    String distance = Utils.distFrom(lat, lng, item.getStoreInfo().getLatitude(), item.getStoreInfo().getLongitude());
                    // distFrom returns the distance as a String, which is shown with " km"
                    // appended.
                    holder.tv_km.setText(distance + " km");
                }
            }
        } else {
            holder.ll_pos.setVisibility(View.GONE);
        }

        // Looked up again on every bind and kept in the shared playBody field, which the rest of
        // this call then uses.
        playBody = (LinearLayout) convertView.findViewById(R.id.linear_play);

        // The cast needs linear_play's parent to be a FrameLayout. The item's width and height are
        // taken as pixels, so a 720 by 1280 item gives a centered box of 720 by 1280 px.
        FrameLayout.LayoutParams ll_params = (FrameLayout.LayoutParams) playBody.getLayoutParams();
        ll_params.width = item.getStoreInfo().getWidth();
        ll_params.height = item.getStoreInfo().getHeight();
        ll_params.gravity = Gravity.CENTER;
        playBody.setLayoutParams(ll_params);


        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.iv_video.getLayoutParams();
        params.width = item.getStoreInfo().getWidth();
        params.height = item.getStoreInfo().getHeight();

        params.gravity = Gravity.CENTER;
        holder.iv_video.setLayoutParams(params);

        // The cover is loaded at the same size as its view and cropped to fill it, with the memory
        // cache left on.
        Glide.with(context)
                .load(item.getStoreInfo().getOriginCover())
                .override(item.getStoreInfo().getWidth(), item.getStoreInfo().getHeight())
                .dontAnimate()
                .centerCrop()
                .skipMemoryCache(false)
                .into(holder.iv_video);

        // holder is assigned more than once, so it is not effectively final; this copy lets the
        // click listeners use it.
        final ViewHolder finalHolder = holder;

        if (playIndex == position) {
            videoView = VsSuperPlay.getInstance(context).getSuperPlayerView();
            LogUtils.d("initData 1 ", " position:" + position + " playIndex:" + playIndex + " state:" + videoView.getPlayState());
            // Only when the state is 0 is the address set and the shared view moved here; in any
            // other state the player keeps its source, so redrawing this row does not reload it.
            if (videoView.getPlayState() == 0) {
                last_pos = position;
                if (!pauseIcons.containsKey(position)) {
                    pauseIcons.put(position, finalHolder.iv_pause);
                }
                VsSuperPlay.getInstance(context).initUrl(item.getStoreInfo().getPlayAddr(), item.getStoreInfo().getTitle());
                // Clearing keeps a single player in this container. addView needs videoView to
                // have no other parent at this point, or Android throws IllegalStateException.
                playBody.removeAllViews();
                playBody.addView(videoView);
            } else if (videoView.getPlayState() != SuperPlayerView.PLAYSTATE_PAUSE) {
                videoView.getPlayState();
            }
            playBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.d("initData  yyyyyyyyyyyyyyyyyyyyyyyy", " position:" + position + " playIndex:" + playIndex);
                    // The selected state of iv_pause marks the row as paused. A selected icon is
                    // hidden and play resumes; otherwise the icon is shown and play pauses.
                    if (finalHolder.iv_pause.isSelected()) {
                        finalHolder.iv_pause.setSelected(false);
                        finalHolder.iv_pause.setVisibility(View.INVISIBLE);
                        VsSuperPlay.getInstance(context).onResume();
                    } else {
                        finalHolder.iv_pause.setSelected(true);
                        finalHolder.iv_pause.setVisibility(View.VISIBLE);
                        VsSuperPlay.getInstance(context).onPause();
                    }

                }
            });

        } else {
            if (pauseIcons.containsKey(last_pos)) {
                LogUtils.d("initData  3", " position:" + position + " playIndex:" + playIndex);
            }
            LogUtils.d("initData  2", " position:" + position + " playIndex:" + playIndex);
            playBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.d("initData  xxxxxxxxxxxxxxxxxxxxxxxx", " position:" + position + " playIndex:" + playIndex + " map_size" + pauseIcons.size() + " last——pos:" + last_pos);

                    // The icon of the row that last took the player is shown, playback stops, this
                    // row's icon is hidden, and setPlayIndex redraws so this row's next bind takes
                    // the player.
                    if (pauseIcons.containsKey(last_pos)) {
                        ImageView last_pause = pauseIcons.get(last_pos);
                        last_pause.setVisibility(View.VISIBLE);
                    }
                    VsSuperPlay.getInstance(context).stopPlay();
                    finalHolder.iv_pause.setVisibility(View.INVISIBLE);
                    setPlayIndex(position);

                }
            });
        }
        // Tags the container with its position as a String, for example "3".
        playBody.setTag("" + position);
        return convertView;
    }

    /**
     * Pauses the player and shows the icon stored for playIndex, marked selected so the next tap
     * on that row resumes. If no icon was stored for it, only the pause happens.
     */
    public void stopChange() {
        if (pauseIcons.containsKey(playIndex)) {
            pauseIcons.get(playIndex).setSelected(true);
            pauseIcons.get(playIndex).setVisibility(View.VISIBLE);
        }
        VsSuperPlay.getInstance(context).onPause();
    }

    public void comment(OriginData originData) {
        // Shows a CommentPop for the item, anchored at the bottom centre of listView.
        CommentPop pop = new CommentPop(null, context, originData);

        // With ADJUST_PAN and INPUT_METHOD_NEEDED, the soft keyboard can open for the popup while
        // the window pans instead of resizing.
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.showAtLocation(listView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 分享
     *
     * @param activity
     */
    public void share(FragmentActivity activity, OriginData data) {
        // Opens the share dialog with the item's video id, the item itself and who_work, and shows
        // it on the activity's support fragment manager with an empty tag.
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setVideoId(data.getStoreInfo().getId());
        fragment.setOriginData(data);
        fragment.setMyWork(who_work);
        fragment.show(activity.getSupportFragmentManager(), "");
    }


    /**
     * Keeps the views found in getView, so reused rows skip the findViewById calls.
     */
    class ViewHolder {

        FrameLayout fl_video;

        TXCloudVideoView txv_video;
        ImageView iv_play, iv_video, iv_pause, iv_like, iv_comment, iv_share;
        CircleImageView iv_icon;

        LinearLayout ll_pos;
        TextView tv_title, tv_like, tv_km, tv_comment, tv_share, tv_pos, tv_content;
    }

    public void upData(List<OriginData> videos) {
        // Keeps the caller's list itself, so later loadMore and refreshData change it in place.
        this.datas = videos;
        notifyDataSetChanged();
    }

    public void setPlayIndex(int pos) {
        // Redraws every visible row: the row at pos takes the player, and each other row gets the
        // tap-to-switch listener.
        this.playIndex = pos;
        notifyDataSetChanged();
    }

    public void loadMore(List<OriginData> list) {
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<OriginData> list) {
        // Passing this adapter's own list empties it, since clear runs before addAll reads it.
        this.datas.clear();
        this.datas.addAll(list);
        notifyDataSetChanged();
    }



}
