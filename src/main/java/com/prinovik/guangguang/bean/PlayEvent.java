/*
 * Wraps one URL string passed to the constructor and read back through getUrl.
 */
package com.prinovik.guangguang.bean;

public class PlayEvent {
    String url;

    public PlayEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
