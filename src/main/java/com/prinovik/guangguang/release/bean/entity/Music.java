package com.prinovik.guangguang.release.bean.entity;

import java.io.Serializable;

/**
 * A video's music. uid is the id of the user who made it, as a numeric string.
 */
public class Music implements Serializable {

    private int id;
    private String uid;
    private String title;
    private String originCover;
    private String playAddr;

    public int getId() { return id; }
    public String getUid() { return uid; }
    public String getTitle() { return title; }
    public String getOriginCover() { return originCover; }
    public String getPlayAddr() { return playAddr; }
}
