package com.prinovik.guangguang.bean;

/**
 * An item of VideoListData; no member of it is read.
 */
public class VideoListItem {
}
