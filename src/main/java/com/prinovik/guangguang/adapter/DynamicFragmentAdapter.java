/*
 * Pages through a replaceable list of VideoFragment instances in a ViewPager. updateData swaps the
 * list and calls notifyDataSetChanged. The pager then asks getItemPosition about each live page:
 * fragments still in the list report their new index, and the rest report POSITION_NONE and are
 * destroyed. instantiateItem attaches the list's own fragment whenever the base class returns a
 * different one. destroyItem removes fragments dropped from the list directly, without the base
 * class's state saving.
 */
package com.prinovik.guangguang.adapter;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.prinovik.guangguang.fragment.VideoFragment;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The adapter's own copy of the elements; it is filled by copying, so later changes to the
     * caller's list do not affect it.
     */
    private List<VideoFragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public DynamicFragmentAdapter(FragmentManager fm, List<VideoFragment> fragmentList) {
        super(fm);
        this.mFragmentManager = fm;
        // A null list leaves the adapter with zero pages.
        if (fragmentList == null) {
            return;
        }
        mFragments.addAll(fragmentList);
    }

    public void updateData(List<VideoFragment> fragmentList) {
        // A null list is ignored, so the current pages remain and no redraw is requested.
        if (fragmentList == null) {
            return;
        }

        mFragments.clear();
        mFragments.addAll(fragmentList);

        notifyDataSetChanged();
    }


    @Override
    public VideoFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        VideoFragment fragment = (VideoFragment) object;
        if (fragment.isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(object);
        } else {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment it already holds for this slot, which can differ
        // from the list's entry after updateData changes the order.
        VideoFragment createdFragment = (VideoFragment) super.instantiateItem(container, position);
        VideoFragment newFragment = mFragments.get(position);

        if (createdFragment == newFragment) {
            return createdFragment;
        } else {
            // Adds the list's fragment to the pager's container and commits immediately, allowing
            // the commit even after the state has been saved.
            mFragmentManager.beginTransaction().add(container.getId(), newFragment).commitNowAllowingStateLoss();
            return newFragment;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        VideoFragment fragment = (VideoFragment) object;
        // Fragments still in the list go through the base class. Dropped ones are removed at once
        // with an immediate commit.
        if (mFragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
