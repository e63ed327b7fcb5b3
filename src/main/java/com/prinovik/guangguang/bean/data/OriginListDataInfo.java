/*
 * Serializable container for a list of OriginData items, together with a position, an integer type
 * and the optional values url, poi_id, location, other_user_id and who_work. Each constructor
 * fills a different subset, and the fields it leaves out stay null or 0 until a setter runs.
 * Writing it out succeeds only if the list and its OriginData elements are serializable too.
 */
package com.prinovik.guangguang.bean.data;

import com.prinovik.guangguang.bean.home.OriginData;

import java.io.Serializable;
import java.util.List;

public class OriginListDataInfo implements Serializable {
    private int position;
    private List<OriginData> originDataList;
    private int type;
    private String url;
    private String poi_id;
    private String location;
    private int who_work;

    public String getOther_user_id() {
        return other_user_id;
    }

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    private String other_user_id;
    /**
     * Leaves every field at its default, so callers fill the object through the setters.
     */
    public OriginListDataInfo() {
    }

    public OriginListDataInfo(int position, List<OriginData> originDataList, int type) {
        this.position = position;
        // Stores the caller's list reference rather than a copy, so later changes to that list
        // show up here.
        this.originDataList = originDataList;
        this.type = type;
    }

    public OriginListDataInfo(int position, List<OriginData> originDataList, int type, String url) {
        this.position = position;
        this.originDataList = originDataList;
        this.type = type;
        this.url = url;

    }

    /**
     * Sets poi_id and leaves who_work at 0.
     */
    public OriginListDataInfo(int position, List<OriginData> originDataList, int type, String url, String poi_id) {
        this.position = position;
        this.originDataList = originDataList;
        this.type = type;
        this.url = url;
        this.poi_id = poi_id;
    }

    /**
     * Differs from the poi_id constructor only in the type of its fifth parameter, so passing an
     * int picks this one and passing a String picks the other.
     */
    public OriginListDataInfo(int position, List<OriginData> originDataList, int type, String url, int who_work) {
        this.position = position;
        this.originDataList = originDataList;
        this.type = type;
        this.url = url;
        this.who_work = who_work;
    }

    public int getWho_work() {
        return who_work;
    }

    public void setWho_work(int who_work) {
        this.who_work = who_work;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<OriginData> getOriginDataList() {
        return originDataList;
    }

    /**
     * Replaces the stored reference without copying the given list.
     */
    public void setOriginDataList(List<OriginData> originDataList) {
        this.originDataList = originDataList;
    }
}
