/*
 * One video record, read from the server and carried between screens through Java serialization.
 * Only some fields have setters: nickname, title, cover, play address, size, like count and place
 * info. Code can change those after loading, while the rest keep their parsed values. No
 * serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing a
 * field changes it, and copies serialized before the change no longer read back.
 */
package com.prinovik.guangguang.bean.home;

import java.io.Serializable;

/**
 * One video record. dyuid is the author's user id and type the category code, both as numeric
 * strings; watermark is WaterMakerInfo JSON text or null; (0,0) means no place.
 */
public class StoreInfo implements Serializable {

    private int id;
    private String dyuid;
    private String nickname;
    private String avatarUri;
    private String title;
    private String originCover;
    private String playAddr;
    /**
     * width and height are 0 when unset, so an aspect ratio worked out from them needs a zero
     * check first.
     */
    private int width;
    private int height;
    private int commentCount;
    private int diggCount;
    private int shareCount;
    private int download;
    private int auth;
    private String type;
    private String poiId;
    private String poiName;
    private String poiInfo;
    private String city;
    private double latitude;
    private double longitude;
    private String watermark;

    public int getId() { return id; }
    public String getDyuid() { return dyuid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatarUri() { return avatarUri; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getOriginCover() { return originCover; }
    public void setOriginCover(String originCover) { this.originCover = originCover; }
    public String getPlayAddr() { return playAddr; }
    public void setPlayAddr(String playAddr) { this.playAddr = playAddr; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getCommentCount() { return commentCount; }
    public int getDiggCount() { return diggCount; }
    /**
     * Lets the like count change in place, for example from 12 to 13, without loading the record
     * again.
     */
    public void setDiggCount(int diggCount) { this.diggCount = diggCount; }
    public int getShareCount() { return shareCount; }
    public int getDownload() { return download; }
    public int getAuth() { return auth; }
    public String getType() { return type; }
    public String getPoiId() { return poiId; }
    public String getPoiName() { return poiName; }
    public String getPoiInfo() { return poiInfo; }
    /**
     * poiInfo is the only place field with a setter; poiId, poiName, city and the coordinates can
     * only be read.
     */
    public void setPoiInfo(String poiInfo) { this.poiInfo = poiInfo; }
    public String getCity() { return city; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getWatermark() { return watermark; }
}
