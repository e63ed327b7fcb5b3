package com.prinovik.guangguang.aliyunvideo.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** Saves the bitmap as a new JPEG in dir (made if missing); returns its path, or null on failure. */
    public static String saveBitmapToSDCard(Bitmap bitmap, String dir) {
        return save(bitmap, new File(dir, System.currentTimeMillis() + ".jpg"), Bitmap.CompressFormat.JPEG);
    }

    static String save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
