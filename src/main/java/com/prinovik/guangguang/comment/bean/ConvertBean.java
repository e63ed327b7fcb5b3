/*
 * A flat row with only getters and setters, so one list can show entries that come from different
 * answer types. Every field starts at null or 0, and a row keeps that value for any field its
 * source has no match for.
 */
package com.prinovik.guangguang.comment.bean;

/**
 * One row of the message lists (comments, likes, system messages), filled from their beans.
 */
public class ConvertBean {

    private String avatarurl;
    private String nickname;
    private String info;
    private String cover;
    private String sysinfourl;
    /**
     * An int flag, matching the int isread carried by the source beans.
     */
    private int isread;
    private int sysinfoId;
    private int commentid;
    private int parentid;
    private int cuserid;
    /**
     * A long, matching the long dateTime the source beans carry.
     */
    private long timestamp;

    public String getAvatarurl() { return avatarurl; }
    public void setAvatarurl(String avatarurl) { this.avatarurl = avatarurl; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getSysinfourl() { return sysinfourl; }
    public void setSysinfourl(String sysinfourl) { this.sysinfourl = sysinfourl; }
    public int getIsread() { return isread; }
    public void setIsread(int isread) { this.isread = isread; }
    public int getSysinfoId() { return sysinfoId; }
    public void setSysinfoId(int sysinfoId) { this.sysinfoId = sysinfoId; }
    public int getCommentid() { return commentid; }
    public void setCommentid(int commentid) { this.commentid = commentid; }
    public int getParentid() { return parentid; }
    public void setParentid(int parentid) { this.parentid = parentid; }
    public int getCuserid() { return cuserid; }
    public void setCuserid(int cuserid) { this.cuserid = cuserid; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
