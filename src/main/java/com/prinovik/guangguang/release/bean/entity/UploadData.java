package com.prinovik.guangguang.release.bean.entity;

/**
 * Answer of a file upload: the served URL; name is set by the caller.
 */
public class UploadData {

    private String url;
    private String name;

    public String getUrl() { return url; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public String toString() {
        return "UploadData{url=" + url + ", name=" + name + "}";
    }
}
