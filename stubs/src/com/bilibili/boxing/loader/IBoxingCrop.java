// Stand-in for the Boxing image picker, which no registry here serves: what the app implements to
// crop a picked image. onStartCrop starts the crop for a result to the given fragment with
// requestCode; the fragment's onActivityResult hands that result to onCropFinish, which gives the
// cropped image's Uri (null when there is none).
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropConfig, String path, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
