/*
 * Lists works made with one piece of music and lets the user play that music, share it, or shoot
 * with it. afterCreate reads the music id, creates a MediaPlayer, sets up the grid, and then asks
 * sameList for pages, tracking the offset in start. The first page brings the original video and
 * the music: they fill the header, the player is prepared asynchronously, and the original video
 * goes first in the list. Once the player is prepared, the duration is shown and a MusicFileBean
 * is built and its file downloaded; the play and shoot buttons wait on that bean. Back releases
 * the player, and network answers that arrive after that are dropped.
 */
package com.prinovik.guangguang.release.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.common.utils.StorageUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.aliyun.svideo.base.http.MusicFileBean;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.http.DownloadUtil;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.release.adapter.SameMusicGridAdapter;
import com.prinovik.guangguang.release.base.BaseToast;
import com.prinovik.guangguang.release.bean.entity.Music;
import com.prinovik.guangguang.release.bean.response.SameListResp;
import com.prinovik.guangguang.release.rongim.MyShareContent;
import com.prinovik.guangguang.release.rongim.ShareDialog;
import com.prinovik.guangguang.release.utils.GlideLoadUtils;
import com.prinovik.guangguang.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 同款音乐作品列表
 */
public class SameMusicWorkActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.fl_start)
    FrameLayout flStart;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pai)
    TextView tvPai;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    SameMusicGridAdapter adapter;

    /**
     * Kept in the same order as the grid, so a tapped position indexes straight into it; the first
     * page replaces it and later pages append to it.
     */
    List<OriginData> videoList = new ArrayList<>();

    /**
     * Both stay null until the first page arrives and are then set once; the share and name clicks
     * check music for this.
     */
    OriginData video;
    Music music;
    /**
     * Falls back to 0 when the intent carries no extra.
     */
    int music_id;
    /**
     * Offset requested for the next page; reset to 0 on refresh and advanced only when a page is
     * accepted.
     */
    private int start = 0;
    /**
     * Page size asked of sameList; start moves on by it after each page.
     */
    private int length = 10;
    SameListResp sameListResp = new SameListResp();
    /**
     * Built only in onPrepared, so a non-null value means the player can start.
     */
    MusicFileBean musicFileBean;
    /**
     * Created in afterCreate and set to null once released; the paging callback treats null as a
     * closed screen.
     */
    MediaPlayer mediaPlayer ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_music_work;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        music_id = getIntent().getIntExtra("music_id",0);
        mediaPlayer = new MediaPlayer();
        initRl();
        getDatalist(true);
    }


    /**
     * prepareAsync() buffers the track off the UI thread; once it is prepared, getDuration() returns
     * the track length in milliseconds. Integer division gives whole seconds: 15500 ms shows as 15.
     */
    private void initData(){
        try {
            // If this throws, the listeners and prepareAsync are skipped: the player never
            // prepares, musicFileBean stays null, and the play and shoot buttons do nothing.
            mediaPlayer.setDataSource(music.getPlayAddr());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    tvTime.setText("此音频可拍"+(mediaPlayer.getDuration())/1000+"秒的视频");
                    downLoadMusic();
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay.setSelected(false);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The header is filled whether or not the player setup worked; video and music were both
        // set just before this call.
        GlideLoadUtils.getInstance().glideLoad(this,music.getOriginCover(),ivCover,R.mipmap.gg_friends);
        tvName.setText(video.getStoreInfo().getNickname());
        tvTitle.setText(music.getTitle());
    }

    /**
     * Wires the grid to the adapter and paging to the load-more gesture.
     */
    private void initRl() {
        adapter = new SameMusicGridAdapter(videoList, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                BaseToast.showToastNotRepeat(SameMusicWorkActivity.this,"sasaasada",500);
                // Opens the profile of the tapped work's store user; dyuid must parse as an int or
                // Integer.valueOf throws. On the first page, position 0 is the original video.
                OtherUserInfoActivity.startToOtherUser(SameMusicWorkActivity.this, Integer.valueOf(videoList.get(position).getStoreInfo().getDyuid()));
            }
        });

        srlPage.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        srlPage.setEnableLoadMore(true);
        // With pull-to-refresh off, only load-more reaches getDatalist, and always with isRefresh
        // false.
        srlPage.setEnableRefresh(false);
        srlPage.setRefreshHeader(new ClassicsHeader(this));
        srlPage.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Closes the footer after 500 ms whether or not the request succeeds.
                srlPage.finishLoadMore(500);
                getDatalist(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.e("srlPage:","onRefresh");
                srlPage.finishRefresh(500);
                getDatalist(true);
            }
        });
    }

    /**
     * Sends one request for length items starting at start; the callback decides whether to
     * replace the list or extend it.
     */
    public void getDatalist(boolean isRefresh) {
        if(isRefresh){
         start = 0;
        }

        final int offset = start;
        HttpRequest.sameList(music_id, start, length, new HttpCallback() {
            @Override
            public void onNetSucceed(String message, Object obj) {
                // An answer for an offset the list has left (another answer for it came first), or
                // one that comes after the screen has closed and released the player, is dropped.
                if (offset != start || mediaPlayer == null) {
                    return;
                }
                sameListResp = (SameListResp) obj;
                sameListResp.getList();
                // At offset 0 the list is replaced; later offsets append to both the local list
                // and the adapter.
                if (start == 0) {
                    // Only the first page ever sets video and music, so a later refresh keeps them
                    // and does not insert the original video again.
                    if (video == null && music == null) {
                        video = sameListResp.getVideo();
                        music = sameListResp.getMusic();
                        // Prepares the player now; the original video is then put at index 0, so a
                        // first page of 10 works shows 11 items.
                        initData();
                        //添加第一个为创作的原始视频
                        sameListResp.getList().add(0, video);
                    }
                    videoList = sameListResp.getList();
                    adapter.refreshData(sameListResp.getList());
                } else {
                    videoList.addAll(sameListResp.getList());
                    adapter.loadMore(sameListResp.getList());
                }
                // Advances by the requested size, not by the count received: after the pages at 0
                // and 10, start is 20.
                start = start + length;
            }

            // A failure leaves start unchanged, so the next load-more asks for the same offset
            // again.
            @Override
            public void onNetFailed(String message, Object obj) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_cover, R.id.tv_title, R.id.tv_name, R.id.tv_pai, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same release steps as onBackPressed; setting mediaPlayer to null makes onDestroy
                // skip it and makes pending sameList answers return early.
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                finish();
                break;
            case R.id.iv_share:
                // music and video are set together, so a non-null music means video can be read
                // too.
                if(music==null){
                    break;
                }
                MyShareContent content = new MyShareContent();
                content.setTitle(music.getTitle());
                content.setOriginCover(music.getOriginCover());
                content.setId(String.valueOf(music.getId()));
                content.setMusicFile(music.getPlayAddr());
                content.setVideoId(String.valueOf(video.getStoreInfo().getId()));
                share(content);
                break;
            case R.id.iv_play:
                // The selected state mirrors playback; the completion listener clears it when the
                // track ends. The player can start only once prepared, when musicFileBean is made.
                if(musicFileBean==null){
                    break;
                }
                if(ivPlay.isSelected()){
                    //如果是播放的
                    ivPlay.setSelected(false);
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.pause();
                    }
                }else{
                    //如果暂停
                    ivPlay.setSelected(true);
                    if(!mediaPlayer.isPlaying()){
                        mediaPlayer.start();
                    }
                }

                break;

            case R.id.tv_name:
                if(music!=null){
                    // Opens the music owner's profile using music's uid, not the shown nickname,
                    // which comes from the video's store info.
                    OtherUserInfoActivity.startToOtherUser(this,Integer.valueOf( music.getUid()));
                }

                break;
            case R.id.tv_pai:
                // musicFileBean exists only after the first page has set up the player and it has
                // been prepared.
                if(musicFileBean!=null){
                    // Hands the bean, with its download path, to the shooting screen.
                    jumpToTakeVideo(SameMusicWorkActivity.this,musicFileBean);
                }

                break;
        }
    }


    /**
     * Shows the share dialog with the given content, tagged with an empty string.
     */
    public void share(MyShareContent content) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setMyShareContent(content);
        shareDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Runs from onPrepared, so getDuration already holds the track length in milliseconds.
     */
    private void downLoadMusic(){
        musicFileBean = new MusicFileBean();
        musicFileBean.setId(music.getId());
        musicFileBean.setPlayAddr(music.getPlayAddr());
        musicFileBean.setArtist(music.getTitle());
        musicFileBean.setTitle(music.getTitle());
        musicFileBean.setDisplayName(music.getTitle());
        musicFileBean.setDuration(mediaPlayer.getDuration());
        String path = music.getPlayAddr();
        String fileTitle = toFileNamePart(music.getTitle());
        // This path is only logged; the bean and the download both use externalPath.
        String filesDirectory  = StorageUtils.getFilesDirectory(SameMusicWorkActivity.this)+"/music/"+fileTitle+"_"+System.currentTimeMillis()+".mp3";
        LogUtils.d("onProgress:",""+filesDirectory);
        // The millisecond timestamp keeps repeated downloads of the same title from sharing a file
        // name.
        String externalPath = Environment.getExternalStorageDirectory() + "/music/"+fileTitle+"_"+System.currentTimeMillis()+".mp3";
        LogUtils.d("onProgress:",""+externalPath);
        // The path is recorded before the download starts, and the empty callbacks below record
        // neither completion nor failure.
        musicFileBean.setPath(externalPath);
        DownloadUtil.download(path, externalPath, new DownloadUtil.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                LogUtils.d("onProgress:",""+progress);
            }

            @Override
            public void onFinish(String path) {

            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * String.valueOf turns a null title into "null"; replacing both kinds of slash stops the title
     * from adding folders, so "A/B" becomes "A_B".
     */
    private static String toFileNamePart(String name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back has released it already; any other way out (rotation, finish) releases it here.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        finish();
    }
}
