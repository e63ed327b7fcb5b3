/*
 * Plays the video at the passed path in a loop, lets the user pick a cover frame and a watermark,
 * then hands the video path, a saved cover image and the watermark choice to PublishVideoActivity.
 * initViews starts a worker thread that reads the duration and fills length, bitmapList and
 * bitmap_cover while the UI thread starts playback. The click handlers read those same fields to
 * tell whether extraction is far enough along. The cover picker gets the frames through AppData
 * and returns a position, which onActivityResult maps back to a bitmap in that shared list.
 */
package com.prinovik.guangguang.aliyunvideo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.BaseActivity;
import com.prinovik.guangguang.aliyunvideo.media.FrameExtractor10;
import com.prinovik.guangguang.aliyunvideo.util.BitmapUtil;
import com.prinovik.guangguang.aliyunvideo.util.ViewToImage;
import com.prinovik.guangguang.aliyunvideo.view.FullVideoView;
import com.prinovik.guangguang.aliyunvideo.view.WaterMakerChooseDialog;
import com.prinovik.guangguang.aliyunvideo.view.WaterMarkView;
import com.prinovik.guangguang.bean.WaterMakerInfo;
import com.prinovik.guangguang.common.PathCommon;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.ffmpeg.FFmpegUtil;
import com.prinovik.guangguang.ffmpeg.ffmpegService;
import com.prinovik.guangguang.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AliVideoSelectTagActivity extends BaseActivity {

    public static final int REQUSER_COVER   = 0;//选择封面
    public static final int REQUSER_SHUIYIN = 1;//选择水印
    /**
     * Read from the starting intent and only passed through unchanged to PublishVideoActivity.
     */
    private int from;//来源
    private String path;//视频本地路径
    /**
     * Stays 0 until the duration is read, then becomes MIN_COVER or MAX_COVER; it is written on
     * the worker thread and compared with bitmapList.size() on the UI thread.
     */
    public int length;//封面张数

    @BindView(R.id.video_view)FullVideoView videoView;

    @BindView(R.id.aliyun_back)ImageView aliyunBack;

    @BindView(R.id.cover_iv)ImageView coverIv;

    @BindView(R.id.cover_ll)LinearLayout coverLl;

    @BindView(R.id.water_iv)ImageView waterIv;

    @BindView(R.id.water_ll)LinearLayout waterLl;

    @BindView(R.id.water_maker)WaterMarkView waterMaker;

    @BindView(R.id.aliyun_next)TextView aliyunNext;

    @BindView(R.id.aliyun_list_layout)RelativeLayout aliyunListLayout;

    @BindView(R.id.trim_root)RelativeLayout trimRoot;

    /**
     * Filled in time order by the worker thread and handed whole to AppData for the cover picker.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();

    /**
     * Starts as the first extracted frame and is replaced by the picked frame; Next does nothing
     * but toast while it is null.
     */
    Bitmap bitmap_cover;

    /**
     * Sent to PublishVideoActivity as an intent extra, so WaterMakerInfo has to be Serializable or
     * Parcelable.
     */
    WaterMakerInfo wmi;

    /**
     * Videos longer than 10 seconds get MAX_COVER candidate frames, all others get MIN_COVER.
     */
    public static int MAX_COVER = 8;
    public static int MIN_COVER = 3;

    @Override protected int getLayoutId() {
        return R.layout.activity_ali_video_select_tag;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        initViews();
    }


    private void initViews(){
        this.path = getIntent().getStringExtra("video_path");
        this.from = getIntent().getIntExtra("from", 0);
        wmi = new WaterMakerInfo();
        // Frame extraction can block for a long time, so it runs off the UI thread while playback
        // starts at once.
        new Thread(){
            @Override
            public void run() {
                super.run();
                getVideoThumbnail();
            }
        }.start();
        playVideo();
    }


    private void playVideo(){
        videoView.setVideoURI(Uri.parse(path));
        videoView.setFocusable(false);

        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        videoView.requestFocus();
        // Restarting on completion makes the preview loop.
        videoView.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() { public void onCompletion(
                        MediaPlayer mp){

                    videoView.start();
                }
                });

        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener that would restart playback.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener(){
            public boolean onError(MediaPlayer mp, int what, int extra){
                // 播放失败的回调
                return true;
            }
        });
        videoView.requestFocus();
        videoView.start();
        videoView.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {

                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
    }

    /**
     * stopPlayback is only called while playing; a paused view is left as is.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (videoView != null && videoView.isPlaying()){
            videoView.stopPlayback();
        }
    }

    //返回
    private void goBack(){
        videoView.stopPlayback();
        finish();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override public void onResume() {
        super.onResume();

        // Restarts playback that onPause paused.
        if (videoView != null ){
            if (!videoView.isPlaying()){
                videoView.start();
            }
        }
    }



    @OnClick({ R.id.aliyun_back, R.id.cover_ll, R.id.water_ll, R.id.aliyun_next })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aliyun_back:
                finish();
                break;
            case R.id.cover_ll:
                // The picker only opens once the duration is read (length above 0) and the list
                // holds length frames, that is, when extraction has finished adding them.
                if (length > 0 && bitmapList.size() == length) {
                    AppData.getInstance().setBitmapList(bitmapList);
                    startActivityForResult(new Intent(this, VideoSelectCoverActivity.class), REQUSER_COVER);
                }else {
                    ToastUtil.showToast("视频正在处理,请稍等...");
                }
                break;
            case R.id.water_ll:
                // The previous choice is dropped as soon as the dialog opens; only refreshUI puts
                // a new one in place.
                wmi = new WaterMakerInfo();
                final WaterMakerChooseDialog dialog = new WaterMakerChooseDialog();
                dialog.setWaterMakerListener(new WaterMakerChooseDialog.ChooseWaterMakerListener() {
                    @Override
                    public void refreshUI(WaterMakerInfo wmi) {
                        AliVideoSelectTagActivity.this.wmi = wmi;
                        dialog.dismiss();
                        // The preview shows the logged-in user's head image and nickname from
                        // AppData, not values from wmi; wmi's fields only decide which parts are
                        // visible.
                        if (AliVideoSelectTagActivity.this.wmi.getAvatar() != null) {
                            AliVideoSelectTagActivity.this.waterMaker.setAvatarurl(AppData.getInstance().getUser().getHeadImgUrl());
                            AliVideoSelectTagActivity.this.waterMaker.setHeadImgVis();
                        }
                        else {
                            AliVideoSelectTagActivity.this.waterMaker.setHeadImgInVis();
                        }
                        if (AliVideoSelectTagActivity.this.wmi.getUsername() != null) {
                            AliVideoSelectTagActivity.this.waterMaker.setName(AppData.getInstance().getUser().getNickname());
                            AliVideoSelectTagActivity.this.waterMaker.setNickVis();
                        }
                        else {
                            AliVideoSelectTagActivity.this.waterMaker.setNickInVis();
                        }

                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.aliyun_next:
                // bitmap_cover becomes non-null once the worker has grabbed frame 0, so this holds
                // Next back until extraction has started producing frames.
                if (bitmap_cover != null) {
                    String cover_path = BitmapUtil.saveBitmapToSDCard(bitmap_cover, PathCommon.COVER_IMAGE_PATH);
                    Intent intent = new Intent(this, PublishVideoActivity.class);
                    intent.putExtra("from", from);
                    intent.putExtra("video_path", path);
                    intent.putExtra("cover_path", cover_path);
                    intent.putExtra("waterMakerInfo",wmi);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast("视频正在处理,请稍等...");
                }

                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUSER_COVER: {
                    // position indexes the list stored in AppData when the picker was opened; a
                    // missing extra picks frame 0.
                    int position = data.getIntExtra("position",0);
                    bitmap_cover = AppData.getInstance().getBitmapList().get(position);
                    break;
                }
                case REQUSER_SHUIYIN:{
                    break;
                }
            }
        }
    }

    /**
     * Reads the duration in milliseconds, picks the frame count, then grabs frames at multiples of
     * a tenth of the duration. For 20000 ms: 20 s gives length 8, intervalMS 2000, frames at 0,
     * 2000000 up to 14000000 µs. For 7500 ms: 7 s gives length 3, intervalMS 750, frames at 0,
     * 750000 and 1500000 µs.
     */
    public void getVideoThumbnail(){
        FrameExtractor10 frameExtractor = new FrameExtractor10();
        frameExtractor.setDataSource(path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(path));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing or non-numeric duration throws NumberFormatException, caught below as an
            // IllegalArgumentException; length then stays 0 and the list empty, so the cover
            // picker and Next stay blocked.
            int videoLength = Integer.valueOf(time);
            int videoSecond = videoLength/1000;
            if (videoSecond>10){
                length=MAX_COVER;
            }else {
                length=MIN_COVER;
            }
            int intervalMS = Integer.valueOf(time) / 10; // 缩略图间隔时间
            long duration = frameExtractor.getVideoDuration()/length/1000;

            for (int i=0;i<length;i++){
                // 时间单位为微秒, 用 long 计算以免长视频溢出
                Bitmap bitmap = retriever.getFrameAtTime((long) i *intervalMS* 1000, MediaMetadataRetriever.OPTION_CLOSEST); //捕获缩略时间内视频图片
                // getFrameAtTime can return null; such entries are added as they are, and a null
                // first frame leaves bitmap_cover null.
                bitmapList.add(bitmap);
                if (i==0) bitmap_cover = bitmap;//获取第一帧 作为封面
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally{
            // release is wrapped because newer platform versions declare it as throwing
            // IOException.
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*视频加水印*/
    private void doWaterMaker(){
        // The millisecond timestamp keeps output names distinct between calls.
        String outputUrl =Environment.getExternalStorageDirectory()
                +"/Download/guangguang_video/"+System.currentTimeMillis()+"_gg.mp4";

        // Renders the watermark view as currently shown into an image file whose path is passed to
        // ffmpeg.
        String pathWaterMap = new ViewToImage().viewSaveToImage(waterMaker);
        Log.i("main", "path:"+path+"--imagePath:"+pathWaterMap);
        FFmpegUtil.addWaterMark(path, pathWaterMap, outputUrl);
        ffmpegServiceTest(path, pathWaterMap, outputUrl);
    }

    /**
     * Starts ffmpegService with the input video, watermark image and output path under the extras
     * "path", "imagePath" and "outputUrl".
     */
    public void ffmpegServiceTest(String url,String imgUrl,String outputUrl){
        Intent intent = new Intent(this, ffmpegService.class);
        intent.putExtra("path",url);
        intent.putExtra("imagePath",imgUrl);
        intent.putExtra("outputUrl",outputUrl);
        startService(intent);
    }
}
