/*
 * Read-only holder for a video's URL, duration, size and definition. All four are strings, so
 * callers must parse the duration and size before doing any arithmetic with them.
 */
package com.prinovik.guangguang.bean.data;

public class VideoUrlData {

    private String video_url;

    public String getVideo_duration() {
        return video_duration;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_size() {
        return video_size;
    }

    public String getVideo_definition() {
        return video_definition;
    }

    private String video_duration;
    private String video_size;
    private String video_definition;
}
