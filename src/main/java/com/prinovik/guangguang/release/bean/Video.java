package com.prinovik.guangguang.release.bean;

import java.io.Serializable;

/**
 * A video's own record inside OriginData.
 */
public class Video implements Serializable {

    private String originCover;

    public String getOriginCover() { return originCover; }
}
