/*
 * Streams an HTTP response body into a file on an RxJava IO thread and reports through
 * DownloadListener. onStart runs at once on the calling thread. Every later callback is posted to
 * the main looper and ends in onFinish or onFail.
 */
package com.prinovik.guangguang.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads a URL to a file on an IO thread (HttpApi.downloadFile); the listener is called on
 * the main thread, with progress in percent (only when the length is known).
 */
public class DownloadUtil {

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(String path);

        void onFail(String error);
    }

    public static void download(String url, final String destPath, final DownloadListener listener) {
        // Bound to the main looper, so posts made from the IO thread reach the listener on main,
        // in order.
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        // subscribeOn moves the request and the whole copy loop onto the IO scheduler. Nothing
        // observes on main, so each callback is posted by hand.
        HttpFactory.getHttpApiSingleton().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        if (!response.isSuccessful()) {
                            fail(main, listener, "HTTP " + response.code());
                            return;
                        }
                        ResponseBody body = response.body();
                        File file = new File(destPath);
                        file.getParentFile().mkdirs();
                        // OkHttp reports -1 here when the server sends no length.
                        long total = body.contentLength(), done = 0;
                        // last starts at -1, so the first known percent, which is 0 or more, is
                        // always posted.
                        int last = -1;
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                done += n;
                                // done * 100 is long arithmetic, so large files don't overflow
                                // before the division; for example, total 20000 after one
                                // 8192-byte read gives 40. With an unknown length, progress stays
                                // -1, never rises above last, and onProgress is never called.
                                final int progress = total > 0 ? (int) (done * 100 / total) : -1;
                                // Posts only when the percent rises, not on every read.
                                if (progress > last) {
                                    last = progress;
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onProgress(progress);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // A null exception message becomes the text "null", and the partly
                            // written file stays on disk.
                            fail(main, listener, String.valueOf(e.getMessage()));
                            return;
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFinish(destPath);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Network errors arrive here, and so does anything thrown from the
                        // consumer above.
                        fail(main, listener, String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * Posting keeps onFail on the main thread, like the other callbacks.
     */
    private static void fail(Handler main, final DownloadListener listener, final String error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(error);
            }
        });
    }
}
