package com.prinovik.guangguang.common;

import android.os.Environment;

/** Folders the app writes to. */
public class PathCommon {

    /** Folder for chosen cover images (ends with a separator). */
    public static final String COVER_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/guangguang/cover/";
}
