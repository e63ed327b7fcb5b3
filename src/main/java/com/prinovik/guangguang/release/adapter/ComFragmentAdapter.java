package com.prinovik.guangguang.release.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prinovik.guangguang.adapter.BasePageAdapter;

import java.util.List;

/**
 * One page per fragment of the list; the titles are drawn by the page indicator.
 */
public class ComFragmentAdapter extends BasePageAdapter {

    public ComFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
