/*
 * Read-only holder pairing a list of VideoListItem with a backdata string; no setter or
 * constructor assigns either field.
 */
package com.prinovik.guangguang.bean.data;

import com.prinovik.guangguang.bean.VideoListItem;

import java.util.List;

public class VideoListData {

    private String backdata;
    private List<VideoListItem> list;

    public String getBackdata() {
        return backdata;
    }

    public List<VideoListItem> getList() {
        return list;
    }
}
