// Stand-in for the Boxing image picker, which no registry here serves: what the picker screen is
// asked for. The stand-in picker shows no camera tile.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode {
        SINGLE_IMG, VIDEO
    }

    private final Mode mMode;
    private BoxingCropOption mCropOption;
    private int mMediaPlaceHolderRes;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    public BoxingConfig needCamera(int cameraRes) {
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        mMediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public Mode getMode() {
        return mMode;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }

    public int getMediaPlaceHolderRes() {
        return mMediaPlaceHolderRes;
    }
}
