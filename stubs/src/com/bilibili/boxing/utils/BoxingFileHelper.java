// Stand-in for the Boxing image picker, which no registry here serves.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    /** The app's cache folder "boxing", made if missing; "" when it cannot be made. */
    public static String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "boxing");
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : "";
    }
}
