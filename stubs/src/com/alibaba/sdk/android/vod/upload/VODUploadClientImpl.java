// Stand-in for the Aliyun VOD upload SDK, which no registry here serves. start() sends the added
// files one after another: for each, onUploadStarted (where the caller sets the file's auth and
// address), then on a background thread an HTTP POST of the file's raw bytes to that address with
// the header "X-Upload-Auth: <auth>", then onUploadSucceed when the answer is HTTP 2xx with JSON
// code 0, onUploadTokenExpired on HTTP 401/403 (the queue then stops, waiting for a new auth as the
// SDK does), else onUploadFailed. Every callback runs on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final Map<UploadFileInfo, String[]> auths = new HashMap<>();
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024;
    private int next;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        auths.put(info, new String[]{uploadAuth, uploadAddress});
    }

    @Override
    public void start() {
        main.post(this::uploadNext);
    }

    private void uploadNext() {
        if (next == files.size()) {
            return;
        }
        UploadFileInfo info = files.get(next++);
        callback.onUploadStarted(info);
        new Thread(() -> upload(info)).start();
    }

    private void upload(UploadFileInfo info) {
        try {
            String[] auth = auths.get(info);
            File file = new File(info.getFilePath());
            long total = file.length();
            HttpURLConnection con = (HttpURLConnection) new URL(auth[1]).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setFixedLengthStreamingMode(total);
            con.setRequestProperty("X-Upload-Auth", auth[0]);
            con.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = con.getOutputStream()) {
                byte[] part = new byte[(int) partSize];
                long sent = 0;
                for (int n; (n = in.read(part)) > 0; ) {
                    out.write(part, 0, n);
                    sent += n;
                    long uploaded = sent;
                    main.post(() -> callback.onUploadProgress(info, uploaded, total));
                }
            }
            int status = con.getResponseCode();
            if (status == 401 || status == 403) {
                main.post(callback::onUploadTokenExpired);
                return;
            }
            InputStream body = status < 400 ? con.getInputStream() : con.getErrorStream();
            JSONObject answer = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8));
            if (status < 300 && answer.optInt("code", -1) == 0) {
                main.post(() -> {
                    callback.onUploadSucceed(info);
                    uploadNext();
                });
            } else {
                fail(info, String.valueOf(status), answer.optString("msg"));
            }
        } catch (Exception e) {
            fail(info, "UploadFailed", e.toString());
        }
    }

    private void fail(UploadFileInfo info, String code, String message) {
        main.post(() -> {
            callback.onUploadFailed(info, code, message);
            uploadNext();
        });
    }
}
