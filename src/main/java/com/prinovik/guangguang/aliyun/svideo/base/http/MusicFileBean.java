package com.prinovik.guangguang.aliyun.svideo.base.http;

/**
 * A music track to record over: the server's music id, where to play it from and the file it is
 * downloaded to.
 */
public class MusicFileBean {

    private int id;
    private String playAddr;
    private String title;
    private String artist;
    private String displayName;
    /** ms */
    private int duration;
    private String path;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPlayAddr() { return playAddr; }
    public void setPlayAddr(String playAddr) { this.playAddr = playAddr; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
