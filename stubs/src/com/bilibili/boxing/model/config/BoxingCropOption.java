// Stand-in for the Boxing image picker, which no registry here serves: where a cropped image is to
// be written.
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

public class BoxingCropOption implements Serializable {
    private final String mDestination;

    public BoxingCropOption(Uri destination) {
        mDestination = destination.toString();
    }

    public Uri getDestination() {
        return Uri.parse(mDestination);
    }
}
