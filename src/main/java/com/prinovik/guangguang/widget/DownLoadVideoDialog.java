/*
 * Shows a small round-progress dialog while a video is downloaded to external storage, then has
 * FFmpeg burn a watermark image into it. onCreate sizes the window and calls initData, which fixes
 * the local file name, starts the download and starts a one-second ticker that moves the progress
 * ring by elapsed time rather than by bytes received. download hands the HTTP body to writeFile on
 * an IO thread. When the byte count reaches the full length, writeFile copies out the asset
 * watermark and doVideo runs FFmpeg on the pool. Failures go through handler message 0, which
 * stops the ticker, deletes the partial file and closes the dialog.
 */
package com.prinovik.guangguang.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import codepig.ffmpegcldemo.FFmpegKit;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.ffmpeg.FFmpegUtil;
import com.prinovik.guangguang.ffmpeg.ffmpegService;
import com.prinovik.guangguang.http.HttpFactory;
import com.prinovik.guangguang.utils.FileUtils;
import com.prinovik.guangguang.utils.LogUtils;
import com.prinovik.guangguang.utils.ThreadPoolUtils;
import com.prinovik.guangguang.utils.ToastUtil;
import com.prinovik.guangguang.utils.UIUtils;
import com.prinovik.guangguang.utils.WeakHandler;
import com.prinovik.guangguang.widget.view.RoundProgressBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownLoadVideoDialog extends Dialog {

    private Context context;

    /**
     * Folder for both the raw download and the watermarked output; it ends with a slash, so file
     * names are appended directly.
     */
    private String path = Environment.getExternalStorageDirectory() + "/Download/guangguang_video/";
    /**
     * Both watermark fields hold the same path, so the PNG that writeFile copies to imageUrl_new
     * is the file FFmpeg reads through imageUrl_new2.
     */
    String imageUrl_new = Environment.getExternalStorageDirectory() + "/Download/guangguang_video/watermark.png";
    String imageUrl_new2 = Environment.getExternalStorageDirectory() + "/Download/guangguang_video/watermark.png";

    /**
     * 伪进度条
     */
    private RoundProgressBar roundProgressBar;
    /**
     * 下载的地址
     */
    private String url;
    /**
     * 视频id
     */
    private int video_id;

    String imageUrl_old = "file:///android_asset/watermark.png";
    /**
     * Set in initData to path + video_id + ".mp4", e.g. id 42 gives ".../guangguang_video/42.mp4".
     * It is written by writeFile and deleted on failure or after a successful watermark run.
     */
    private String video_path = "";
    private View view;
    /**
     * Watermarked result, path + video_id + "_gg.mp4", e.g. "42_gg.mp4"; it is only assigned once
     * doVideo runs.
     */
    String outputUrl = "";
    private static final String tag = "DownLoadVideoDialog";

    /**
     * Stores what initData and download need; nothing starts until the dialog is shown and
     * onCreate runs.
     */
    public DownLoadVideoDialog(@NonNull Context context, String url, int id) {
        super(context);
        this.context = context;
        this.url = url;
        this.video_id = id;
    }

    /**
     * Same as the shorter constructor, but also keeps the given view in the field.
     */
    public DownLoadVideoDialog(@NonNull Context context, String url, int id, View view) {
        super(context);
        this.context = context;
        this.url = url;
        this.video_id = id;
        this.view = view;
    }

    /**
     * 开启服务
     *
     * @param path       下载视频路径
     * @param outputUrl2 添加水印后的视频路径
     */
    public void ffmpegServiceTest(String path, String imageUrl_new2, String imageUrl_new, String outputUrl2) {
        Intent intent = new Intent(context, ffmpegService.class);
        intent.putExtra("path", path);
        intent.putExtra("imageUrl_new2", imageUrl_new2);
        intent.putExtra("imageUrl_new", imageUrl_new);
        intent.putExtra("outputUrl", outputUrl2);
        context.startService(intent);
    }

    /**
     * 添加水印
     */

    private void doVideo() {
        // The output name comes from the same video_id as the download, so one id maps to a fixed
        // pair of files, e.g. 42.mp4 in and 42_gg.mp4 out.
        outputUrl = path + video_id + "_gg" + ".mp4";
        Log.i("main", "------加水印-------" + outputUrl);
        // The command array is built on the calling thread from the current paths, before the task
        // is queued.
        final String[] commands = FFmpegUtil.addWaterMark(video_path, imageUrl_new2, outputUrl);
        // doVideo is reached from writeFile's copy loop, so the FFmpeg run goes to the pool and the
        // loop goes on to close the file.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // FFmpegKit reports through the callbacks below; onStart and onProgress only log.
                FFmpegKit.execute(commands, new FFmpegKit.KitInterface() {
                    @Override
                    public void onStart() {
                        Log.i("main", "FFmpeg 命令行开始执行了...");
                    }

                    @Override
                    public void onProgress(int progress) {
                        Log.i("main", "done comFFmpeg 命令行执行进度..." + progress);
                    }

                    // Removes the copied watermark; the unwatermarked download is removed only
                    // when FFmpeg succeeded (result code 0), so only the "_gg" file is left.
                    @Override
                    public void onEnd(int result) {
                        Log.i("main", "FFmpeg 命令行执行完成...");
                        //删除没水印的视频路径
                        if (result == 0)
                            FileUtils.delete(video_path);
                        //删除没水印的图片路径 正确路径
                        FileUtils.delete(imageUrl_new);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initData, because its findViewById looks up the progress ring
        // in this layout.
        View view = View.inflate(context,
                R.layout.layout_round_progress, null);
        setContentView(view);
        // Touching outside does not close the dialog; it closes itself when the ticker ends or a
        // failure message arrives.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fixed window of 200 by 150 dp, converted to pixels for this device.
        lp.height = UIUtils.dp2px(150);
        lp.width = UIUtils.dp2px(200);
        dialogWindow.setAttributes(lp);

        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Must be set before download, since onNext and writeFile write to this path.
        video_path = path + video_id + ".mp4";
        roundProgressBar = findViewById(R.id.roundProgress);
        download(url);
        // The first tick comes one second after the download starts, and each tick reposts itself.
        mWeakHandler.postDelayed(runnable, 1000);//每隔1s执行
    }


    /**
     * Dismisses only while showing, so a call after the dialog has closed does nothing.
     */
    public void hideDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * 下载进度
     */
    private int time;
    /**
     * Number of one-second ticks before the dialog reports completion: about 40 seconds, whatever
     * the real download takes.
     */
    private int MAX_TIME = 40;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time++;
            if (time < MAX_TIME) {
                if (null != roundProgressBar) {
                    // Each tick adds 2.5 percent. Tick 4 shows 10 and tick 39 shows 97 (97.5
                    // truncated); tick 40 takes the else branch and shows 100.
                    int percent = (int) (time * 2.5);
                    roundProgressBar.setProgress(percent, percent);
                }
                mWeakHandler.postDelayed(this, 1000);//每隔可delay一秒
            } else {
                // On the 40th tick the ring is forced to 100, the saved toast shows and the dialog
                // closes, whether or not writeFile or FFmpeg has finished.
                roundProgressBar.setProgress(100, 100);
                ToastUtil.showToast("保存完成!");
                mWeakHandler.removeCallbacks(runnable);
                dismiss();
            }
        }
    };

    /**
     * Only what 0 is handled. Any other message falls through, and returning false leaves it to
     * the handler's default handling.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Failure path, sent from onError and from writeFile's IOException branch: the
                // ring jumps to 100, the ticker is cancelled and the partial download is deleted
                // before the dialog closes.
                case 0:
                    roundProgressBar.setProgress(100, 100);
                    mWeakHandler.removeCallbacks(runnable);
                    FileUtils.delete(video_path);
                    dismiss();
                    break;
            }
            return false;
        }
    });

    @TargetApi(Build.VERSION_CODES.N)
    public void download(String fileUrl) {
        LogUtils.d("main", "fileUrl:" + fileUrl);
        // RxJava applies the subscribeOn nearest the source, so the request runs on
        // Schedulers.io(). observeOn keeps onNext, and so writeFile's copy loop, off the main
        // thread.
        HttpFactory.getHttpApiSingleton().downloadFile(fileUrl)
                .subscribeOn(Schedulers.io())//请求在IO线程中执行
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())

                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        LogUtils.d("main", "当前进度:" + "onNext");
                        // A non-success status carries no body: that is a failed download.
                        if (!responseBodyResponse.isSuccessful()) {
                            onError(new IOException("HTTP " + responseBodyResponse.code()));
                            return;
                        }
                        File file = new File(video_path);
                        // writeFile blocks this callback until the body is fully read or the copy
                        // fails.
                        writeFile(responseBodyResponse, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Message 0 stops the ticks, so no "saved" toast follows.
                        LogUtils.d("main", "当前进度:" + "onError" + e.getMessage());
                        ToastUtil.showToast("下载失败!");
                        mWeakHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("main", "当前进度:" + "onComplete");
                    }
                });

    }

    /**
     * Copies the body to file in 1 KB chunks and computes a percentage from the bytes copied so
     * far over contentLength. When that reaches 100, it copies out the watermark asset and calls
     * doVideo. An IOException during the copy is reported as a failed download, and both streams
     * are closed in finally whatever happens.
     */
    public void writeFile(Response<ResponseBody> response, File file) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        // Length taken from the response; it is read before the try and used as the divisor for
        // every percentage below.
        long total = response.body().contentLength();
        try {
            is = response.body().byteStream();
            long sum = 0;
            // mkdir makes only the last folder, so ".../Download" must already exist for this to
            // succeed.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdir();
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening without append truncates any earlier file for the same id.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: 512000 of 1024000 bytes gives 50, and 1024000 of 1024000 gives 1.0 *
                // 100 = 100, the only value that starts watermarking.
                int progress = (int) ((sum * 1.0f / total) * 100);
                // 下载中
                Log.i("main", "当前进度:" + progress);
                //assets复制到sd卡 watermark
                if (progress == 100) {
                    // 下载完成
                    if (FileUtils.copyFile("watermark.png", imageUrl_new)) {
                        // If the asset copy returns false, no watermark run starts and the raw
                        // download stays in place.
                        doVideo();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // A missing or unwritable target is only logged, with no failure toast or message 0,
            // so the ticker runs on to its saved toast.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A read or write that fails part way (say, the connection breaks off) fails the download.
            ToastUtil.showToast("下载失败!");
            mWeakHandler.sendEmptyMessage(0);
        } finally {
            // Each stream closes in its own try, so a failed close of the file does not skip
            // closing the body stream.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
