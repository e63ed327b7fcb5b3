// Stand-in for the MagicIndicator library, which no registry here serves: an indicator (a View laid
// over the titles) that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The row holding the title views, whose positions the indicator follows. */
    void onPositionDataProvide(ViewGroup titles);
}
