package com.prinovik.guangguang.bean;

/**
 * Carries one play URL; outside this package it can only be read.
 */
public class PlayEvent {
    String url;

    public PlayEvent(String u) {
        url = u;
    }

    public String getUrl() {
        return url;
    }
}
