package com.prinovik.guangguang.bean;

import java.io.Serializable;

/**
 * Watermark choice of a video: a non-null avatar or username turns that part on. Kept as JSON
 * text in StoreInfo.watermark; sent to the publish screen as an Intent extra.
 */
public class WaterMakerInfo implements Serializable {

    private String avatar;
    private String username;

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
