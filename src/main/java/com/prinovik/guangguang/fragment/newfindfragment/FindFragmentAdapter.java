/*
 * Binds each OriginData item into a full-width short-video page: it sizes the player view to the
 * video's aspect ratio, creates a fresh TXVodPlayer per bind kept on the view's tag, fills text,
 * counts, watermark, distance and place icon, and wires taps for pause and resume, like, author
 * profile and comment. Only the item at visiblepositon starts playing when bound; every other item
 * is paused behind the start overlay. A like or comment tapped while logged out opens login and is
 * saved in nextaction, then replayed the next time the item at curPostion is bound. Count changes
 * go through dianzanNum and addCommentNum, which post their text updates to the UI thread.
 */
package com.prinovik.guangguang.fragment.newfindfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.aliyunvideo.adapter.BaseAdapter;
import com.prinovik.guangguang.aliyunvideo.adapter.ViewHolder;
import com.prinovik.guangguang.aliyunvideo.util.ThreadUtils;
import com.prinovik.guangguang.aliyunvideo.view.WaterMarkView;
import com.prinovik.guangguang.bean.WaterMakerInfo;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.jpush.LogUtil;
import com.prinovik.guangguang.release.activity.OtherUserInfoActivity;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.ScreenUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.utils.UIUtils;
import com.prinovik.guangguang.utils.Utils;
import com.prinovik.guangguang.widget.DoubleProgressBarView;
import com.prinovik.guangguang.widget.ResizableImageView;
import com.prinovik.guangguang.widget.dianzan.AnimatorLove;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * 短视频展示
 */


public class FindFragmentAdapter extends BaseAdapter<OriginData> implements IDianzan, IComment {
    /**
     * Detector fed by the like view's touch listener; its listener reports no double tap and
     * leaves other gestures to the superclass defaults.
     */
    GestureDetector mGestureDetector = new GestureDetector(context, new OnDoubleClick());
    /**
     * Adapter position whose bind starts playback; set from outside before a bind so the right
     * page plays.
     */
    private int visiblepositon;
    /**
     * Position at which a saved logged-out action is replayed; -1 matches no adapter position
     * until set.
     */
    private int curPostion = -1;
    /**
     * Duration threshold: the progress bar shows only for videos whose reported duration is larger
     * than this.
     */
    private static long standard_time = 30;
    public void setCurPostion(int value){
        this.curPostion = value;
    }
    public void setVisiblepositon(int value){
        this.visiblepositon = value;
    }
    public class OnDoubleClick extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }
    }

    /**
     * Hands the list and RecyclerView to BaseAdapter; the context used here for players, views and
     * intents comes from BaseAdapter.
     */
    public FindFragmentAdapter(RecyclerView recyclerView, List<OriginData> list) {
        super(recyclerView, list);
    }

    @Override
    public View getLayoutView(ViewGroup parent, int viewtype) {
        return getView(parent,R.layout.fm_video2);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        initViews(holder, position);
    }
    /**
     * Action saved while logged out, shared across all binds: 0 means like, 1 means comment, -1
     * means none; the bind at curPostion consumes it and resets it to -1.
     */
    private int nextaction = -1;
    public void initViews(ViewHolder holder, int position){
        // One-element arrays let the listeners below change these flags; they are new on every
        // bind, so pause state resets and the like flag is taken anew from the item.
        final boolean[] is_pause = new boolean[1];
        ((DoubleProgressBarView)holder.getView(R.id.dpbView)).startAnim();
        final boolean[] dianzan = {false};//用户是否点过赞了
        final int[] unlogin_action = new int[1];
        holder.getImageView(R.id.share_img).setBackgroundResource(R.mipmap.share);

        // The item is read from the adapter's list by position, and all later listeners capture
        // it, so tap handlers change this same object.
        final OriginData originData = list.get(position);
        String orginurl = originData.getStoreInfo().getPlayAddr();
        LoadImageUtil.loadNoConfig(originData.getStoreInfo().getOriginCover(), (ResizableImageView) holder.getView(R.id.cover_img));

        // The view takes the screen width and scales height by the same ratio, for example screen
        // 1080, video 720x1280 gives scale 1.5 and height 1920.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getView(R.id.txv_video).getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(context);
        float scale = (params.width + 0.0f) / originData.getStoreInfo().getWidth();
        params.height = (int) (originData.getStoreInfo().getHeight() * scale);
        holder.getView(R.id.txv_video).setLayoutParams(params);

        // Each bind creates its own player, kept on the video view's tag; the player of the view's
        // previous bind is stopped first, so a rebound view runs one player only.
        if (holder.getView(R.id.txv_video).getTag() != null) {
            ((TXVodPlayer) holder.getView(R.id.txv_video).getTag()).stopPlay(true);
        }
        // Looping playback on the bound video view; the render mode value is passed through as
        // given.
        final TXVodPlayer mVodPlayer = new TXVodPlayer(context);
        holder.getView(R.id.txv_video).setTag(mVodPlayer);
        mVodPlayer.setPlayerView((TXCloudVideoView)holder.getView(R.id.txv_video));
        mVodPlayer.setLoop(true);
        mVodPlayer.setRenderMode(0);

        // Only event 2005 is handled: the loading layer and double progress bar are hidden, then
        // progress and duration are read from the bundle.
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                if (event == 2005) {
                    holder.getLinearLayout(R.id.loading_bg_ll).setVisibility(View.GONE);
                    ((DoubleProgressBarView)holder.getView(R.id.dpbView)).cancelAnim();
                    ((DoubleProgressBarView)holder.getView(R.id.dpbView)).setVisibility(View.INVISIBLE);
                    int pro = param.getInt("EVT_PLAY_PROGRESS", 0);
                    int duration = param.getInt("EVT_PLAY_DURATION", 0);
                    // Percent played, for example progress 15 of duration 60 gives 25; a duration
                    // of 0 gives NaN, which casts to 0 and is never shown because 0 is not above
                    // the threshold.
                    int dest = (int)((((double)pro/(double)duration)) * 100);
                    // Short videos hide the progress bar; longer ones show it with the percent
                    // just computed.
                    if (duration  > standard_time) {
                        if (holder.getView(R.id.progressBar) != null) {
                            holder.getView(R.id.progressBar).setVisibility(View.VISIBLE);
                            (((ProgressBar) holder.getView(R.id.progressBar))).setProgress(dest);
                        }
                    } else {
                        if (holder.getView(R.id.progressBar) != null) {
                            holder.getView(R.id.progressBar).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {

            }
        });
        int commentNum = originData.getStoreInfo().getCommentCount();//评论数量
        ((DianzanView2)holder.getView(R.id.dianzan_view)).setData(originData,this ,holder.getTextView(R.id.dianzan_tv));
        // isDigg may be null, which counts as not liked. A liked item sends no second like.
        if(originData.isDigg() != null && originData.isDigg()  ){
            ((DianzanView2)holder.getView(R.id.dianzan_view)).isdianzan();//恢复点赞状态
            dianzan[0] = true;
        }
        // A null place name hides the name view; any other value, even empty, shows it.
        if (originData.getStoreInfo().getPoiName() == null){
            holder.getView(R.id.poi_name_tv).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.poi_name_tv).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.poi_name_tv).setText(originData.getStoreInfo().getPoiName());

        }

        holder.getTextView(R.id.title_tv).setText(originData.getStoreInfo().getTitle());
        holder.getTextView(R.id.comment_tv).setText(originData.getStoreInfo().getCommentCount()+"");
        // The like count is formatted by Utils.formatNum, the same formatting dianzanNum uses
        // after a change.
        holder.getTextView(R.id.dianzan_tv).setText(Utils.formatNum(String.valueOf(originData.getStoreInfo().getDiggCount()),false));
        LoadImageUtil.loadWithError(originData.getStoreInfo().getAvatarUri(), holder.getImageView(R.id.anthor_img),0);
        WaterMakerInfo waterMakerInfo = new WaterMakerInfo();
        // The previous item's watermark is hidden first; this item's name and avatar show again.
        ((WaterMarkView)holder.getView(R.id.water_maker)).setNickInVis();
        ((WaterMarkView)holder.getView(R.id.water_maker)).setHeadImgInVis();
        if (!TextUtils.isEmpty(originData.getStoreInfo().getWatermark())){
            // The watermark field holds JSON parsed by Gson; a username or avatar that is null
            // leaves that part hidden.
            waterMakerInfo = new Gson().fromJson(originData.getStoreInfo().getWatermark(),WaterMakerInfo.class);
            if(waterMakerInfo.getUsername() != null){
                ((WaterMarkView)holder.getView(R.id.water_maker)).setName(waterMakerInfo.getUsername());
                ((WaterMarkView)holder.getView(R.id.water_maker)).setNickVis();
            }
            if (waterMakerInfo.getAvatar() != null){
                ((WaterMarkView)holder.getView(R.id.water_maker)).setAvatarurl(waterMakerInfo.getAvatar());
                ((WaterMarkView)holder.getView(R.id.water_maker)).setHeadImgVis();
            }
        }


        // Latitude and longitude both 0 mean no place, so the position row and distance are
        // hidden.
        if (originData.getStoreInfo().getLatitude() == 0 && originData.getStoreInfo().getLongitude() == 0){
            holder.getView(R.id.ll_pos).setVisibility(View.GONE);
            holder.getView(R.id.dis_tv).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.ll_pos).setVisibility(View.VISIBLE);
            holder.getView(R.id.dis_tv).setVisibility(View.VISIBLE);
            if(AppData.getInstance().getLoc() != null){
                // The stored location is split on a comma and passed second part first, then first
                // part, ahead of the item's latitude and longitude; for "113.3,23.1" that is 23.1
                // then 113.3.
                String[] location = AppData.getInstance().getLoc().split(",");
                String dis = Utils.distFrom(Double.valueOf(location[1]),Double.valueOf(location[0]),originData.getStoreInfo().getLatitude(),originData.getStoreInfo().getLongitude());
                holder.getTextView(R.id.dis_tv).setText(dis + " km");
            }

        }
        int poitype = -1;
        // The text "null" counts as no type; any other non-numeric text makes Integer.valueOf
        // throw NumberFormatException.
        if (originData != null && originData.getStoreInfo() != null && originData.getStoreInfo().getType() != null && !originData.getStoreInfo().getType().equals("null")) {
            poitype = Integer.valueOf(originData.getStoreInfo().getType());
        }
        // Numeric place type picks the icon, for example "3" gives shopping; 2, -1 and unknown
        // values fall to the default location icon.
        switch (poitype) {
            case 1:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.food);
                break;
            case 3:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.shopping);
                break;
            case 4:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.culture);
                break;
            case 5:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.hotel);
                break;
            case 6:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.play);
                break;
            case 7:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.spot);
                break;
            case 8:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.sport);
                break;
            case 9:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.shot);
                break;
            case 10:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.humer);
                break;
            default:
                holder.getImageView(R.id.location_img).setBackgroundResource(R.mipmap.location_icon);
        }

        holder.getView(R.id.anim_love).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned as the touch result; a false result leaves the
                // touch to the like view's own handling.
                return mGestureDetector.onTouchEvent(event);

            }
        });

        ((AnimatorLove)holder.getView(R.id.anim_love)).setClickListener(new AnimatorLove.DealClickListener() {
            @Override
            public void doclick(int type) {
                // Type 0 from the like view toggles pause and resume using the per-bind pause
                // flag; type 1 is a like; other types do nothing.
                switch (type) {
                    case 0:
                        if (!is_pause[0]) {
                            pausePlay(mVodPlayer, holder.getView(R.id.start_layout));
                            is_pause[0] = true;
                        } else {
                            resumePlay(mVodPlayer, holder.getView(R.id.start_layout));
                            is_pause[0] = false;
                        }
                        break;
                    case 1:
                        // The first like in a bind sends the request and adds one to the count;
                        // every logged-in like tap still calls dianzan on the view.
                        if(AppData.isLogin()){
                            if (!dianzan[0]) {
                                ((DianzanView2)holder.getView(R.id.dianzan_view)).dianzan_http();
                                dianzan[0] = true;
                                dianzanNum(1, originData, holder.getTextView(R.id.dianzan_tv));
                            }
                            ((DianzanView2)holder.getView(R.id.dianzan_view)).dianzan();
                        }else {
                            // The like is saved in nextaction so it can be replayed after login
                            // when this item is bound again at curPostion.
                            unlogin_action[0] = 0;
                            nextaction = 0;
                            ToastUtil.showToast("请先登录!");
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        });

        //播放
        if (position == visiblepositon) {
            // Binding at visiblepositon starts this bind's player on the item's play address; any
            // other position is paused with the start overlay shown.
            startPlay(orginurl, mVodPlayer,holder.getView(R.id.start_layout));
        } else {
            pausePlay(mVodPlayer,holder.getView(R.id.start_layout));
        }
        // The music icon runs the rotate animation loaded from resources on every bind.
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.rotate_anim);
        if(hyperspaceJumpAnimation != null){
            holder.getImageView(R.id.music_icon).startAnimation(hyperspaceJumpAnimation);
        }else {
            holder.getImageView(R.id.music_icon).setAnimation(hyperspaceJumpAnimation);
            holder.getImageView(R.id.music_icon).startAnimation(hyperspaceJumpAnimation);
        }



        // The user row is hidden and the bottom block is raised 70dp above the bottom edge.
        holder.getView(R.id.user_ll).setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.bottom_ll).getLayoutParams();
        layoutParams.bottomMargin = UIUtils.dp2px(70);
        holder.getView(R.id.bottom_ll).setLayoutParams(layoutParams);

        holder.getView(R.id.anthor_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own avatar does nothing; otherwise the author id, parsed from text
                // with Integer.valueOf, opens that user's page.
                if(AppData.getInstance().getUser() != null && originData.getStoreInfo().getDyuid().equals(String.valueOf(AppData.getInstance().getUser().getId()))){
                    return;
                }
                toOtherHome(Integer.valueOf(originData.getStoreInfo().getDyuid()));
            }
        });

        holder.getView(R.id.comment_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the comment popup with the count captured at bind time;
                // logged-out users are sent to login with nextaction set to 1.
                if (AppData.isLogin()) {
                    comment(originData, commentNum, holder.getTextView(R.id.comment_tv), holder.getView(R.id.root));
                } else {
                    ToastUtil.showToast("请先登录!");
                    nextaction = 1;
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // Replays the saved action only when this bind is at curPostion: comment reopens through a
        // click on the comment view, like goes through the same steps as a like tap.
        if (position == curPostion){
            if(nextaction == 1) {
                holder.getView(R.id.comment_img).performClick();
                nextaction = -1;
            }else if(nextaction == 0){
                LogUtil.w("回调点赞");
                // The like saved before login is sent and counted now, as a like tap does.
                if (!dianzan[0]) {
                    ((DianzanView2)holder.getView(R.id.dianzan_view)).dianzan_http();
                    dianzan[0] = true;
                    dianzanNum(1, originData, holder.getTextView(R.id.dianzan_tv));
                }
                ((DianzanView2)holder.getView(R.id.dianzan_view)).dianzan();
                nextaction = -1;
            }
        }
    }
    /**
     * Shows the given count plus one without storing it, for example 7 becomes "8"; the update is
     * posted to the UI thread.
     */
    public void addCommentNum(final int commetnum,final TextView tvcomment) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int finalCommetnum = commetnum+1;
                tvcomment.setText(finalCommetnum+"");

            }
        });
    }

    /**
     * Pausing keeps the start overlay visible; a null player or view is skipped.
     */
    public void pausePlay(TXVodPlayer mVodPlayer, View view){
        LogUtil.w("pauseplay");
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
        if(view != null){
            view.setVisibility(View.VISIBLE);

        }

    }
    /**
     * Starts the URL from the beginning on this player and hides the start overlay.
     */
    public void startPlay(String url, TXVodPlayer mVodPlayer, View view){
        LogUtil.w("startPlay");
        if (mVodPlayer != null) {
            mVodPlayer.startPlay(url);
        }
        if(view != null){
            view.setVisibility(View.GONE);
        }

    }


    /**
     * Continues from the paused point, unlike startPlay, and hides the start overlay.
     */
    public void resumePlay(TXVodPlayer mVodPlayer, View view){
        LogUtil.w("resumePlay");
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
        if(view != null){
            view.setVisibility(View.GONE);
        }

    }
    /**
     * Changes the item's stored like count and its shown text, so a later rebind shows the same
     * number.
     */
    @Override
    public void dianzanNum(final int status, final OriginData originData, final TextView dianzanTv) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status 0 subtracts one and status 1 adds one, for example 99 becomes 100; any
                // other status changes nothing.
                switch (status) {
                    case 0:
                        int dianzanNum1 = originData.getStoreInfo().getDiggCount() -1;
                        originData.getStoreInfo().setDiggCount(dianzanNum1);
                        dianzanTv.setText(Utils.formatNum(String.valueOf(originData.getStoreInfo().getDiggCount()), false));
                        break;
                    case 1:
                        int dianzanNum = originData.getStoreInfo().getDiggCount() +1;
                        originData.getStoreInfo().setDiggCount(dianzanNum);
                        dianzanTv.setText(Utils.formatNum(String.valueOf(originData.getStoreInfo().getDiggCount()), false));
                        break;
                }
            }
        });


    }

    /**
     * Clears the last frame and hides the progress bar when the page leaves the window; the player
     * on the view's tag is stopped only when the view is bound again.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((TXCloudVideoView)holder.getView(R.id.txv_video)).clearLastFrame(true);
        holder.getView(R.id.progressBar).setVisibility(View.INVISIBLE);
    }

    public void toOtherHome(int othrerid) {
        OtherUserInfoActivity.startToOtherUser(context,othrerid);
    }

    /**
     * The popup receives this adapter as its callback along with the item, the bind-time count and
     * the count view, and opens at the bottom of the root view with the keyboard panning the
     * window.
     */
    public void comment(final OriginData originData, int commentnum,final TextView tvcomment , View rootview) {
        CommentPop2 pop = new CommentPop2(this,context, originData, commentnum, tvcomment);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.showAtLocation((View) rootview.findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
