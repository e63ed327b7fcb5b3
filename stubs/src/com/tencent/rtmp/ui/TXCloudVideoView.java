// Stand-in for the Tencent video player SDK, which no registry here serves: the view a player
// renders into. The stand-in player decodes nothing, so nothing is drawn here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearLastFrame(boolean clear) {
    }

    public void onDestroy() {
    }
}
