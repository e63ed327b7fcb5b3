/*
 * Shows one video on a full-screen page. It turns the JSON in its arguments into the video record,
 * sizes and loads the cover and the player view, and fills in the author, location, music, like
 * and comment views. A looping TXVodPlayer starts, pauses and resumes as the page is shown or
 * hidden, or as the user taps. An action that needs login is remembered in unlogin_action and
 * finished by a local broadcast receiver once login succeeds. For videos no longer than
 * standard_time, the duration is kept in play_time and reported by setPlayinfo when the page is
 * hidden.
 */
package com.prinovik.guangguang.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.activity.PostionInfoActivity;
import com.prinovik.guangguang.aliyunvideo.view.WaterMarkView;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.App;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.activity.OtherUserInfoActivity;
import com.prinovik.guangguang.release.activity.SameMusicWorkActivity;
import com.prinovik.guangguang.release.utils.AnimUtils;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.utils.GpsUtil;
import com.prinovik.guangguang.utils.LoadImageUtil;
import com.prinovik.guangguang.utils.ScreenUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.utils.UIUtils;
import com.prinovik.guangguang.utils.Utils;
import com.prinovik.guangguang.widget.CircleImageView;
import com.prinovik.guangguang.widget.CommentPop;
import com.prinovik.guangguang.widget.DianzanView;
import com.prinovik.guangguang.widget.DoubleProgressBarView;
import com.prinovik.guangguang.widget.ResizableImageView;
import com.prinovik.guangguang.widget.dianzan.AnimatorLove;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.txv_video)
    TXCloudVideoView txvVideo;
    @BindView(R.id.cover_img)
    ResizableImageView cover_img;
    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.share_img)
    ImageView share_img;
    @BindView(R.id.comment_img)
    ImageView comment_img;
    @BindView(R.id.water_maker)
    WaterMarkView waterMarkView;
    @BindView(R.id.loading_bg_ll)
    LinearLayout loading_bg_ll;
    @BindView(R.id.ib_start)
    ImageButton start;
    @BindView(R.id.start_layout)
    LinearLayout startLayout;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.dianzan_tv)
    TextView dianzanTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.share_tv)
    TextView shareTv;

    @BindView(R.id.dianzan_view)
    DianzanView dianzanView;
    @BindView(R.id.location_img)
    ImageView location_img;
    @BindView(R.id.poi_name_tv)
    TextView poiNameTv;
    @BindView(R.id.name_tv_red)
    TextView nameTvRed;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.anthor_img)
    CircleImageView anthorImg;
    @BindView(R.id.ll_pos)
    LinearLayout ll_pos;
    @BindView(R.id.user_ll)
    LinearLayout user_ll;
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    @BindView(R.id.anim_love)
    AnimatorLove animLove;
    @BindView(R.id.anthor_tv)
    TextView anthorTv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.music_tv)
    TextView musicTv;
    @BindView(R.id.default_icon)
    CircleImageView defaultIcon;
    @BindView(R.id.music_icon)
    CircleImageView music_icon;
    @BindView(R.id.fl_music)
    FrameLayout flMusic;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.dis_tv)
    TextView dis_tv;
    @BindView(R.id.iv_has_not_guanzhu)
    ImageView ivHasNotGuanzhu;
    @BindView(R.id.iv_has_guanzhu)
    ImageView ivHasGuanzhu;
    @BindView(R.id.dpbView)
    DoubleProgressBarView dpbView;
    @BindView(R.id.fl_jindutiao)
    FrameLayout flJindutiao;

    SuperPlayerModel superPlayerModel;

    /**
     * Root of the inflated layout; comment() looks up the popup anchor in it.
     */
    private View view;
    private static final String BEGIN = "bdgin";
    private String begin_start = "";
    private static final String DATA = "data";
    private String datas;

    /**
     * Parsed from the DATA argument in initViews. Almost every other method reads its storeInfo,
     * so they all need initViews to have run first.
     */
    private OriginData originData;
    /**
     * Read from the "from" argument and defaults to 0 when the caller set none. newInstance sets
     * only DATA and BEGIN.
     */
    private int from = 0;
    /**
     * 1 gives the share button a different icon, and ShareDialogFragment receives this value. Only
     * 0 lets the avatar open the author's page.
     */
    private int who_work;
    private String video_url;
    private String cover_img_url;
    private TXVodPlayer mVodPlayer;
    /**
     * Only the taps flip this (the overlay gesture and the start button). The visibility callbacks
     * pause and resume without touching it.
     */
    private boolean is_pause = false;
    /**
     * The action waiting for login: 0 is a like, 1 is the comment popup, and -1 is none.
     */
    private int unlogin_action = -1;
    public static final String LOGIN_SUCCESS = "login_success";
    private int commentNum;
    /**
     * Whether the current user has liked this video. It is set from isDigg in initStoreInfo and
     * then by dianzanNum, and it keeps a repeat like gesture from sending a second request.
     */
    private boolean dianzan = false;

    public static final String URL = "URL";

    /**
     * Bundle.containsKey is true even for a null value, so a fragment built here always has BEGIN
     * and starts playing in initViews.
     */
    public static VideoFragment newInstance(String data, String beginfaststart) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DATA, data);
        bundle.putString(BEGIN, beginfaststart);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it hears logins only while
     * the view exists.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LOGIN_SUCCESS)) {
                if (unlogin_action == 0) {
                    // The like itself, as the gesture makes it, not only its heart.
                    if (!dianzan) {
                        dianzanView.dianzan_http();
                        dianzanNum(1);
                    }
                    dianzanView.dianzan();
                } else if (unlogin_action == 1) {
                    comment();
                }
                // Any successful login clears the pending action, so it runs at most once.
                unlogin_action = -1;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated and bound before initViews, because initViews and everything it
        // calls write to the bound views.
        view = inflater.inflate(R.layout.fm_video, container, false);
        ButterKnife.bind(this, view);
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGIN_SUCCESS);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, filter);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        // The next onCreateView makes a new player, so this view's player stops here.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
        }
    }

    private boolean isVisible = false;//fragment的显示状态

    /**
     * 初始化
     */
    public void initViews() {
        dpbView.startAnim();
        // These are the only Gson and argument reads. If DATA is not JSON for an OriginData with a
        // storeInfo, the getStoreInfo calls below throw.
        datas = getArguments().getString(DATA);
        from = getArguments().getInt("from");
        who_work = getArguments().getInt("who_work", 0);
        if (who_work == 1) {
            share_img.setBackgroundResource(R.mipmap.lahei);
        } else {
            share_img.setBackgroundResource(R.mipmap.share);
        }

        originData = new Gson().fromJson(datas, OriginData.class);
        video_url = originData.getStoreInfo().getPlayAddr();
        cover_img_url = originData.getStoreInfo().getOriginCover();

        // initVideo creates mVodPlayer, so it has to run before the startPlay call further down.
        initVideo();
        initStoreInfo();
        // Every touch on the overlay goes through mGestureDetector. Its onDoubleTap returns false.
        animLove.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });

        animLove.setClickListener(new AnimatorLove.DealClickListener() {
            @Override
            public void doclick(int type) {
                // Type 0 toggles playback in the same way as the start button. Type 1 is the like
                // gesture.
                switch (type) {
                    case 0:
                        if (is_pause) {
                            resumePlay();
                            is_pause = false;
                        } else {
                            pausePlay();
                            is_pause = true;
                        }

                        break;
                    case 1:
                        if (AppData.isLogin()) {
                            // The count request and the +1 go out only while the video is not
                            // liked. Later gestures only replay the animation.
                            if (!dianzan) {
                                dianzanView.dianzan_http();
                                dianzan = true;
                                dianzanNum(1);
                            }
                            dianzanView.dianzan();
                        } else {
                            // Marks the like as pending so that the receiver completes it after
                            // the login screen reports success.
                            unlogin_action = 0;
                            ToastUtil.showToast("请先登录!");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;

                    default:
                        break;

                }

            }
        });
        // This is the only place that starts playback while the view is being set up. Without
        // BEGIN, playback waits for setUserVisibleHint(true) or a tap.
        if (getArguments().containsKey(BEGIN)) {
            startPlay(video_url);
        } else {
            if (!isVisible) {
            }
        }
        // In both known layouts the user row is hidden and only the bottom margins differ (70dp
        // for both bars, or 20dp and 5dp). Any other value leaves the margins as inflated.
        switch (from) {
            case 0:
                user_ll.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottomLl.getLayoutParams();
                params2.bottomMargin = UIUtils.dp2px(70);
                bottomLl.setLayoutParams(params2);

                FrameLayout.LayoutParams params_music = (FrameLayout.LayoutParams) flJindutiao.getLayoutParams();
                params_music.bottomMargin = UIUtils.dp2px(70);
                flJindutiao.setLayoutParams(params_music);
                break;
            case 1:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLl.getLayoutParams();
                params.bottomMargin = UIUtils.dp2px(20);
                bottomLl.setLayoutParams(params);
                user_ll.setVisibility(View.GONE);

                FrameLayout.LayoutParams params_music1 = (FrameLayout.LayoutParams) flJindutiao.getLayoutParams();
                params_music1.bottomMargin = UIUtils.dp2px(5);
                flJindutiao.setLayoutParams(params_music1);
                break;
        }
    }


    /**
     * Fills the side and bottom overlays from storeInfo and music. Most visibility choices depend
     * on a count or coordinate being zero, or on a field being null.
     */
    private void initStoreInfo() {
        commentNum = originData.getStoreInfo().getCommentCount();
        dianzanView.setData(originData, VideoFragment.this);
        // isDigg is a Boolean that may be null. Null counts as not liked.
        if (originData.isDigg() != null && originData.isDigg()) {
            dianzanView.isdianzan();//点赞小手赋色
            dianzan = true;
        }

        if (originData.getStoreInfo().getPoiName() == null) {
            poiNameTv.setVisibility(View.GONE);
        } else {

            // The stored location is read as "lng,lat", with index 0 taken as longitude. The
            // distance is appended in small white text after the POI name.
            if (AppData.getInstance().getLoc() != null) {//位置不为空
                // The stored value needs at least two comma-separated numbers, or the split or
                // parse here throws. For example, "10.5,20.25" gives lng 10.5 and lat 20.25.
                String loc[] = AppData.getInstance().getLoc().split(",");
                double lng = Double.valueOf(loc[0]);
                double lat = Double.valueOf(loc[1]);
                String distance = Utils.distFrom(lat, lng, originData.getStoreInfo().getLatitude(), originData.getStoreInfo().getLongitude());
                String strTmp = originData.getStoreInfo().getPoiName() + "  " + "<font color='#FFFFFF'><small>" + distance + "km" + "</small></font>";
                poiNameTv.setText(Html.fromHtml(strTmp));
            } else {
                poiNameTv.setText(originData.getStoreInfo().getPoiName());

            }

        }


        titleTv.setText(Utils.checkString(originData.getStoreInfo().getTitle()));

        if (originData.getStoreInfo().getCommentCount() > 0) {
            commentTv.setVisibility(View.VISIBLE);
            commentTv.setText(originData.getStoreInfo().getCommentCount() + "");
        } else {
            // The view keeps its space, so the icons around it do not move when the count is zero.
            commentTv.setVisibility(View.INVISIBLE);
        }

        if (originData.getStoreInfo().getDiggCount() > 0) {
            dianzanTv.setVisibility(View.VISIBLE);
            dianzanTv.setText(Utils.formatNum(String.valueOf(originData.getStoreInfo().getDiggCount()), false));

        } else {
            dianzanTv.setVisibility(View.INVISIBLE);
        }

        Glide.with(getContext()).load(originData.getStoreInfo().getAvatarUri()).error(R.mipmap.sex_none).into(anthorImg);


        // This runs after the POI name block, so its visibility wins. Zero coordinates hide the
        // name even when one exists, and non-zero coordinates show it even after the null-name
        // branch hid it.
        if (originData.getStoreInfo().getLatitude() == 0 && originData.getStoreInfo().getLongitude() == 0) {
            ll_pos.setVisibility(View.GONE);
            dis_tv.setVisibility(View.GONE);
            poiNameTv.setVisibility(View.GONE);
        } else {
            ll_pos.setVisibility(View.VISIBLE);
            dis_tv.setVisibility(View.VISIBLE);
            poiNameTv.setVisibility(View.VISIBLE);
        }


        // A null type, or the literal text "null", keeps -1 and so gets the default icon. Any
        // other value must be numeric text, or Integer.valueOf throws.
        int poitype = -1;
        if (originData != null && originData.getStoreInfo() != null && originData.getStoreInfo().getType() != null
                && !originData.getStoreInfo().getType().equals("null")) {
            poitype = Integer.valueOf(originData.getStoreInfo().getType());
        }
        // Types 1 and 3 to 10 each have their own icon. Type 2 and every unlisted value use
        // location_icon.
        switch (poitype) {
            case 1:
                location_img.setBackgroundResource(R.mipmap.food);
                break;
            case 3:
                location_img.setBackgroundResource(R.mipmap.shopping);
                break;
            case 4:
                location_img.setBackgroundResource(R.mipmap.culture);
                break;
            case 5:
                location_img.setBackgroundResource(R.mipmap.hotel);
                break;
            case 6:
                location_img.setBackgroundResource(R.mipmap.play);
                break;
            case 7:
                location_img.setBackgroundResource(R.mipmap.spot);
                break;
            case 8:
                location_img.setBackgroundResource(R.mipmap.sport);
                break;
            case 9:
                location_img.setBackgroundResource(R.mipmap.shot);
                break;
            case 10:
                location_img.setBackgroundResource(R.mipmap.humer);
                break;
            default:
                location_img.setBackgroundResource(R.mipmap.location_icon);
                break;
        }


        // Starts the spin animation on the music disc frame.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        if (operatingAnim != null) {
            flMusic.startAnimation(operatingAnim);
        } else {
            flMusic.setAnimation(operatingAnim);
            flMusic.startAnimation(operatingAnim);
        }


        if (originData.getMusic() != null) {
            musicTv.setVisibility(View.VISIBLE);
            // A marquee TextView scrolls only while it is selected, and a repeat limit of -1 makes
            // it scroll without end.
            musicTv.setSelected(true);
            musicTv.setText(originData.getMusic().getTitle());
            musicTv.setMarqueeRepeatLimit(-1);
            GlideLoadUtils.getInstance().glideLoad(getContext(), originData.getMusic().getOriginCover(), defaultIcon, R.mipmap.gg_friends);
        } else {
            musicTv.setVisibility(View.GONE);
        }
        nameTvRed.setText(originData.getStoreInfo().getNickname());

    }

    /**
     * Sizes the cover image and the player view to the screen width, then creates the player and
     * attaches its event listener. The player is created here, but playback starts elsewhere.
     */
    private void initVideo() {
        LoadImageUtil.loadNoConfig(cover_img_url, cover_img);
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) cover_img.getLayoutParams();
        float screen_width = ScreenUtils.getScreenWidth(getActivity());
        float tmp_width = screen_width;
        params3.width = (int) tmp_width;
        // The scale from video width to screen width. For a 540x720 video on a 1080-wide screen,
        // the ratio is 2 and the height is 720*2 = 1440. A video taller than 720 fills the parent
        // instead.
        float ratio = (tmp_width + 0.0f) / originData.getStoreInfo().getWidth();
        if (originData.getStoreInfo().getHeight() > 720) {
            params3.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params3.height = (int) (originData.getStoreInfo().getHeight() * ratio);
        }
        Glide.with(getContext())
                .load(cover_img_url)
                .dontAnimate()
                .centerCrop().skipMemoryCache(false)
                .into(cover_img);

        /**
         * 视频区域
         */
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) txvVideo.getLayoutParams();
        params4.width = ScreenUtils.getScreenWidth(getActivity());
        float tmp_width2 = params4.width;
        // The same sizing is repeated for the player view, so the cover and the video line up.
        float ratio2 = (tmp_width2 + 0.0f) / originData.getStoreInfo().getWidth();
        if (originData.getStoreInfo().getHeight() > 720) {
            params4.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params4.height = (int) (originData.getStoreInfo().getHeight() * ratio2);
        }

        mVodPlayer = new TXVodPlayer(getContext());
        Log.d("setUserVisibleHint:", "mvodplayer");
        mVodPlayer.setPlayerView(txvVideo);
        mVodPlayer.setLoop(true);
        mVodPlayer.setRenderMode(0);
        // Used only to put timestamps in the log lines below.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500); // duration - half a second
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                Log.d("mVodPlayer", "event:" + event);
                // 开始播放
                if (event == 2004) {
                    Log.d("mVodPlayer", "begin:" + df.format(new Date()));

                    // On this event the loading background and the double progress bar go away,
                    // and the cover is hidden half a second later on the UI thread.
                    loading_bg_ll.setVisibility(View.GONE);
                    dpbView.cancelAnim();
                    dpbView.setVisibility(View.INVISIBLE);

                    txvVideo.setBackgroundColor(Color.TRANSPARENT);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(500);
                                // The page may have been closed meanwhile; then there is nothing to hide.
                                FragmentActivity activity = getActivity();
                                if (activity != null) activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cover_img.setVisibility(View.GONE);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                }
                // 加载中
                if (event == 2007) {
                    Log.d("mVodPlayer", "loading:" + df.format(new Date()));
                    txvVideo.setBackgroundColor(Color.TRANSPARENT);
                }

                // 播放进度
                if (event == 2005) {
                    // The percentage is progress/duration*100, truncated. For progress 12 and
                    // duration 40, num is 30.
                    int progress = param.getInt("EVT_PLAY_PROGRESS");
                    int duration = param.getInt("EVT_PLAY_DURATION");
                    int num = (int) (progress / (double) duration * 100);
                    Log.d("mVodPlayer", "progress:" + num);
                    // A duration above standard_time shows the thin progress bar. A shorter or
                    // equal duration hides the bar and records the duration in play_time for
                    // setPlayinfo.
                    if (duration > standard_time) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(num);
                        }
                    } else {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        play_time = duration;
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                // Clears the background on every status report, as the loading event does.
                txvVideo.setBackgroundColor(Color.TRANSPARENT);
            }

        });

        Log.d("setUserVisibleHint:", "  initVideo==--video_id:" + originData.getStoreInfo().getId() + "--time:" + play_time);

    }

    /**
     * Only logs. Hiding through a fragment transaction neither pauses nor resumes playback.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("setUserVisibleHint:", "  onHiddenChanged==" + hidden + "--video_id:" + originData.getStoreInfo().getId() + "--time:" + play_time);

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * This is called with the page's visibility and can come before onCreateView. Until initVideo
     * has made the player, it only records isVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        if (mVodPlayer == null) {
            return;
        }
        Log.d("vf:", isVisibleToUser + "--video_id:" + originData.getStoreInfo().getId() + "--time:" + play_time);
        Log.d("setUserVisibleHint:", isVisibleToUser + "--video_id:" + originData.getStoreInfo().getId() + "--time:" + play_time);

        if (isVisibleToUser) {
            // The cover is shown again while playback resumes. Only the begin-event handler in
            // initVideo hides it.
            if (cover_img != null) {
                cover_img.setVisibility(View.VISIBLE);
            }
            resumePlay();
            ifGuanhzu();
        } else {
            //执行停止逻辑
            pausePlay();
            setPlayinfo();
        }
    }

    /**
     * Asks the server whether the current user follows the author. This happens only when someone
     * is logged in with a user object.
     */
    private void ifGuanhzu() {
        if (AppData.isLogin() && AppData.getInstance().getUser() != null) {
            HttpRequest.checkFollow(Integer.parseInt(originData.getStoreInfo().getDyuid()), new HttpCallback() {
                @Override
                public void onNetSucceed(String message, Object result) {
                    // The followed icon is made invisible in both cases. When the user already
                    // follows the author, both icons are hidden, and otherwise only the follow
                    // button shows. A failed request leaves the icons unchanged.
                    if ((boolean) result) {
                        ivHasGuanzhu.setVisibility(View.INVISIBLE);
                        ivHasNotGuanzhu.setVisibility(View.GONE);
                    } else {
                        ivHasGuanzhu.setVisibility(View.INVISIBLE);
                        ivHasNotGuanzhu.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNetFailed(String message, Object result) {

                }
            });
        }
    }


    /**
     * Set only by the progress event, and only for videos no longer than standard_time. Otherwise
     * it stays 0.
     */
    int play_time;

    public void setPlayinfo() {
        // Nothing is sent for values of 2 or below, which includes the 0 left for longer videos.
        // Both callbacks ignore the outcome.
        if (play_time > 2) {
            HttpRequest.playInfo(originData.getStoreInfo().getId(), play_time, new HttpCallback() {
                @Override
                public void onNetSucceed(String message, Object result) {
                }

                @Override
                public void onNetFailed(String message, Object result) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        Log.d("vf:", "onResume=--video_id:" + originData.getStoreInfo().getId() + "--time:" + play_time);
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d("zheshizt:", "onPause=--video_id:" + originData.getStoreInfo().getId() + "--time:" + play_time);
        // Pauses on every host pause, but is_pause is left as it was.
        super.onPause();
        pausePlay();
    }


    @Override
    public void onDestroy() {
        Log.d("vf:", "onDestroy=--video_id:" + originData.getStoreInfo().getId() + "--time:" + play_time);
        super.onDestroy();
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false); // true是清除画面
        }
        if (txvVideo != null) {
            txvVideo.onDestroy();
        }
    }


    /**
     * dyuid is a string that must parse as an int, or Integer.valueOf throws.
     */
    public void toOtherHome() {
        int uid = Integer.valueOf(originData.getStoreInfo().getDyuid());
        OtherUserInfoActivity.startToOtherUser(getContext(), uid);
    }

    @OnClick({R.id.ll_pos, R.id.comment_img, R.id.ib_start, R.id.share_img, R.id.anthor_img, R.id.start_layout, R.id.music_tv, R.id.iv_has_not_guanzhu, R.id.iv_has_guanzhu, R.id.fl_music})
    public void onViewClicked(View view) {
        // Dispatches all the overlay buttons. Comment, follow and the music disc need login, while
        // the location, share, avatar, start and music title buttons do not.
        switch (view.getId()) {
            case R.id.ll_pos:
                getLocation();
                break;

            case R.id.comment_img:
                // When the user is not logged in, the comment is marked as pending and the login
                // screen opens. The receiver then opens the popup after a successful login.
                if (AppData.isLogin()) {
                    comment();
                } else {
                    unlogin_action = 1;
                    ToastUtil.showToast("请先登录!");
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.share_img:
                share();
                break;
            case R.id.anthor_img:
                switch (who_work) {
                    case 0:
                        toOtherHome();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ib_start:
            case R.id.start_layout:
                // The start button and its layout share the toggle with the type-0 gesture on the
                // overlay.
                if (is_pause) {
                    resumePlay();
                    is_pause = false;
                } else {
                    pausePlay();
                    is_pause = true;
                }
                break;
            case R.id.music_tv:
                if (originData.getMusic() != null) {
                    Intent intent1 = new Intent(getContext(), SameMusicWorkActivity.class);
                    intent1.putExtra("music_id", originData.getMusic().getId());
                    getActivity().startActivity(intent1);
                }
                break;
            case R.id.iv_has_guanzhu:
            case R.id.iv_has_not_guanzhu:
                // goLogin decides whether to go on. Only a visible follow button starts the
                // follow: the icon animation runs at once, without waiting for the request, and
                // both of the request's callbacks are empty.
                if (AppData.goLogin(getContext())) {
                    if (ivHasNotGuanzhu.getVisibility() == View.VISIBLE) {
                        AnimUtils.startGuanzhuAnim(ivHasNotGuanzhu, ivHasGuanzhu);
                        HttpRequest.follow(Integer.valueOf(originData.getStoreInfo().getDyuid()), new HttpCallback() {
                            @Override
                            public void onNetSucceed(String message, Object result) {
                            }

                            @Override
                            public void onNetFailed(String message, Object result) {
                            }
                        });
                    }

                }
                break;
            case R.id.fl_music:
                // Opens the same screen as the music title, but only after goLogin lets it
                // through.
                if (AppData.goLogin(getContext())) {
                    if (originData.getMusic() != null) {
                        Intent intent1 = new Intent(getContext(), SameMusicWorkActivity.class);
                        intent1.putExtra("music_id", originData.getMusic().getId());
                        getActivity().startActivity(intent1);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * The popup is given this fragment and the video record, and it is pinned to the bottom center
     * of the root view. With adjust-pan and input needed, the keyboard shifts the window instead
     * of resizing it.
     */
    public void comment() {
        CommentPop commentPop = new CommentPop(this, getContext(), originData);
        commentPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commentPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPop.showAtLocation((View) view.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The dialog gets the video id, the record and who_work, and it is shown through the
     * activity's fragment manager with an empty tag.
     */
    public void share() {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setVideoId(originData.getStoreInfo().getId());
        dialogFragment.setOriginData(originData);
        dialogFragment.setMyWork(who_work);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * A player that is already playing is left alone, so repeated calls do not restart it. The
     * start overlay is hidden in every case.
     */
    public void startPlay(String url) {
        if (mVodPlayer != null && !mVodPlayer.isPlaying()) {
            Log.d("setUserVisibleHint:", "startPlay--video_id:" + originData.getStoreInfo().getId() + "--time:" + play_time);

            mVodPlayer.startPlay(url);

        }
        if (startLayout != null) {
            startLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the player without clearing the picture and shows the start overlay.
     */
    public void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false); // true是清除画面
        }
        if (startLayout != null) {
            startLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A position above 0 means the player has already started, so it resumes. Otherwise playback
     * starts from video_url, which covers the first time a page becomes visible.
     */
    public void resumePlay() {
        if (mVodPlayer != null) {
            if (mVodPlayer.getCurrentPlaybackTime() > 0) {
                mVodPlayer.resume();
            } else {
                mVodPlayer.startPlay(video_url);
            }
        }
        if (startLayout != null) {
            startLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps calling pause until the player no longer reports that it is playing, then shows the
     * start overlay.
     */
    public void pausePlay() {
        if (mVodPlayer != null) {
            while (mVodPlayer.isPlaying()) {
                mVodPlayer.pause();
            }
        }
        if (startLayout != null) {
            startLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The duration limit compared against EVT_PLAY_DURATION in the progress event. It decides
     * between the progress bar and recording play_time.
     */
    private static long standard_time = 30;

    /**
     * Status 0 takes one from the like count and 1 adds one; the like gesture keeps 1 as liked. The
     * change is posted to the UI thread so callers on other threads can use it.
     */
    public void dianzanNum(final int status) {
        // Any status other than 1 clears dianzan, and a status other than 0 or 1 changes no count.
        // The count itself lives in storeInfo, so the record passed to the comment popup or the
        // location page sees it too.
        dianzan = status == 1;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case 0:

                        originData.getStoreInfo().setDiggCount(originData.getStoreInfo().getDiggCount() - 1);
                        dianzanTv.setText(Utils.formatNum(String.valueOf(originData.getStoreInfo().getDiggCount()), false));
                        break;
                    case 1:

                        originData.getStoreInfo().setDiggCount(originData.getStoreInfo().getDiggCount() + 1);
                        dianzanTv.setText(Utils.formatNum(String.valueOf(originData.getStoreInfo().getDiggCount()), false));
                        break;
                }
            }
        });
    }

    /**
     * Starts from the comment count read in initStoreInfo. Only the text changes, and the
     * visibility chosen there stays as it was.
     */
    public void addCommentNum() {
        commentNum = commentNum + 1;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commentTv.setText(commentNum + "");
            }
        });

    }


    /**
     * Every override defers to the superclass except onDoubleTap, which returns false.
     */
    public class OnDoubleClick extends GestureDetector.SimpleOnGestureListener {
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

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    }

    /**
     * This field is created when the fragment is constructed, before it is attached to an
     * activity, with getContext() as its context.
     */
    GestureDetector mGestureDetector = new GestureDetector(getContext(), new OnDoubleClick());

    /**
     * Returns the author's dyuid string from storeInfo.
     */
    public String getUserId() {
        return originData.getStoreInfo().getDyuid();
    }

    /**
     * Opens the location page straight away when both location permissions are granted. Otherwise
     * it asks with request code 0, and the answer comes back through onRequestPermissionsResult to
     * onPermissionsGranted.
     */
    private void getLocation() {
        if (EasyPermissions.hasPermissions(getActivity(), loc_perms)) {
            getLocationInfo();
        } else {
            EasyPermissions.requestPermissions(this, "请打开逛逛正常运行所必要的权限!", 0, loc_perms);
        }
    }

    /**
     * Both permissions must be held for hasPermissions to pass.
     */
    String[] loc_perms = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * 没有位置时先获取位置，再打开位置信息页
     */
    public void getLocationInfo() {
        if (AppData.getInstance().getLoc() == null) {
            // The fetched value is stored in AppData, so later pages read it in initStoreInfo and
            // it is fetched only once.
            String loc = GpsUtil.getLngAndLat(App.getApplication());
            AppData.getInstance().setLoc(loc);
        }
        Intent intent1 = new Intent(getContext(), PostionInfoActivity.class);
        // The record is passed as JSON under "originData", with the current like count.
        intent1.putExtra("originData", new Gson().toJson(originData));
        getContext().startActivity(intent1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Any grant for request code 0 continues to the location page. A denial does nothing, so the
     * user stays on the video.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        getLocationInfo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

}
