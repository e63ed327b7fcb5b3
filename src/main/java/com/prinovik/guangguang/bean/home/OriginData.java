/*
 * Holds one item's related data (music, video, store info, the digg flag, a distance, the follow
 * flag and the onwerId string) with plain getters and setters and a toString listing every field;
 * nothing is checked or derived.
 */
package com.prinovik.guangguang.bean.home;

import com.prinovik.guangguang.release.bean.Video;
import com.prinovik.guangguang.release.bean.entity.Music;

import java.io.Serializable;

/**
 * Being Serializable means serializing an instance also needs any non-null Music, Video and
 * StoreInfo values to be serializable.
 */
public class OriginData implements Serializable {
    private Music music;
    private Video video;
    private StoreInfo storeInfo;
    /**
     * Boxed Boolean, so it stays null until set; getDigg and isDigg both return it unchanged, and
     * unboxing a null into a boolean throws.
     */
    private Boolean digg;
    /**
     * Boxed Double, null until a distance is set.
     */
    private Double distance;
    /**
     * Primitive, so it defaults to false rather than null.
     */
    private boolean follow;
    private String onwerId;

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Boolean getDigg() {
        return digg;
    }


    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getOnwerId() {
        return onwerId;
    }

    public void setOnwerId(String onwerId) {
        this.onwerId = onwerId;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public Boolean isDigg() {
        return digg;
    }

    public void setDigg(Boolean digg) {
        this.digg = digg;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "OriginData{" +
                "music=" + music +
                ", video=" + video +
                ", storeInfo=" + storeInfo +
                ", digg=" + digg +
                ", distance=" + distance +
                ", follow=" + follow +
                ", onwerId='" + onwerId +
                '}';
    }

}
