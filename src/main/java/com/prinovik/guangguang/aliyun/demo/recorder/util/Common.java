package com.prinovik.guangguang.aliyun.demo.recorder.util;

import android.app.Activity;
import android.content.res.AssetManager;

import com.aliyun.common.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Recorder resources (filters and such) shipped in the assets. */
public class Common {

    private static final String ASSET_DIR = "AliyunDemo";

    /**
     * Copies the assets' AliyunDemo folder into the cache directory, where MainActivity looks for
     * AliyunDemo/filter. Runs on a worker thread.
     */
    public static void copyAll(Activity activity) {
        File dest = new File(StorageUtils.getCacheDirectory(activity), ASSET_DIR);
        try {
            copy(activity.getAssets(), ASSET_DIR, dest);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(AssetManager assets, String path, File dest) throws IOException {
        String[] names = assets.list(path);
        if (names != null && names.length > 0) {
            for (String name : names) {
                copy(assets, path + "/" + name, new File(dest, name));
            }
            return;
        }
        // A listing may name a file deeper down ("filter/plain/icon.png"), so its folders are made here.
        dest.getParentFile().mkdirs();
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
    }
}
