// Stand-in for the Boxing image picker, which no registry here serves: what the app implements to
// draw a picture file into an ImageView.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);
}
