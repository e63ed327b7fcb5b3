package com.prinovik.guangguang.fragment.newfindfragment;

/**
 * Callbacks for a paged feed: init done, page released, page selected.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     * */
    void onInitComplete();

    /**
     * 释放
     * @param isNext 是否是下一个视频
     * */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     * @param isBottom 是否是最后一个视频
     * */
    void onPageSelected(int position, boolean isBottom);
}
