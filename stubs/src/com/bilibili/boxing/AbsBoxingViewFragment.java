// Stand-in for the Boxing image picker, which no registry here serves: the picker fragment's base.
package com.bilibili.boxing;

import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public abstract class AbsBoxingViewFragment extends Fragment {
    /** The stand-in picks a single image, so no media start out selected. */
    public AbsBoxingViewFragment setSelectedBundle(ArrayList<BaseMedia> selectedMedias) {
        return this;
    }
}
