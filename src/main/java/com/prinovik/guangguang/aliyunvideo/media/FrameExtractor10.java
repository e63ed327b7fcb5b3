package com.prinovik.guangguang.aliyunvideo.media;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Reads facts of a video file.
 */
public class FrameExtractor10 {

    private String path;

    public void setDataSource(String path) {
        this.path = path;
    }

    /** In microseconds. Throws a RuntimeException when the file has no readable duration. */
    public long getVideoDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
