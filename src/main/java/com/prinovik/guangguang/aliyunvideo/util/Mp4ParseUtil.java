/*
 * Uses mp4parser to copy one kind of track out of an MP4 into a new file. Each method reads the
 * source with MovieCreator and picks the track whose handler is "vide" for video or "soun" for
 * sound. It wraps that track in a new Movie and writes it with DefaultMp4Builder, so the audio
 * output is also an MP4 container. Any exception is printed and swallowed, so callers get no
 * signal of failure.
 */
package com.prinovik.guangguang.aliyunvideo.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;

/**
 * MP4文件解析类
 */
public class Mp4ParseUtil {

    /**
     * 将MP4文件分离出视频数据
     *
     * @param videoPath
     * @param newVideoPath
     */
    public static void splitMp4(String videoPath, String newVideoPath) {
        try {
            Movie movie = MovieCreator.build(videoPath);

            Track videoTrack = null;

            for (Track track : movie.getTracks()) {
                // If several tracks match, the last one wins.
                if ("vide".equals(track.getHandler())) {
                    videoTrack = track;
                }
            }

            Movie newMovie = new Movie();
            newMovie.addTrack(videoTrack);

            Container out = new DefaultMp4Builder().build(newMovie);
            FileOutputStream fos = new FileOutputStream(new File(newVideoPath));
            out.writeContainer(fos.getChannel());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将MP4文件分离出音频数据
     *
     * @param videoPath
     * @param newAACPath
     */
    public static void splitAac(String videoPath, String newAACPath) {
        try {
            Movie movie = MovieCreator.build(videoPath);

            Track audioTrack = null;

            for (Track track : movie.getTracks()) {
                // Same selection as splitMp4, matching the sound handler instead of the video
                // handler.
                if ("soun" .equals(track.getHandler())) {
                    audioTrack = track;
                }
            }

            Movie newMovie = new Movie();
            newMovie.addTrack(audioTrack);

            Container out = new DefaultMp4Builder().build(newMovie);
            FileOutputStream fos = new FileOutputStream(new File( newAACPath));
            out.writeContainer(fos.getChannel());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
