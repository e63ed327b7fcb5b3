package com.prinovik.guangguang.ffmpeg;

/**
 * Builds ffmpeg command lines, for FFmpegKit.execute, that lay images over a video. The video is
 * the first input; the output file is the last argument.
 */
public class FFmpegUtil {

    /** The image in the top left corner. */
    public static String[] addWaterMark(String videoUrl, String imageUrl, String outputUrl) {
        return new String[]{"ffmpeg", "-y", "-i", videoUrl, "-i", imageUrl,
                "-filter_complex", "[0:v][1:v]overlay=10:10", "-c:a", "copy", outputUrl};
    }

    /** imageUrl1 in the top left corner, imageUrl2 in the bottom right. */
    public static String[] addTwoWaterMark(String videoUrl, String imageUrl1, String imageUrl2, String outputUrl) {
        return new String[]{"ffmpeg", "-y", "-i", videoUrl, "-i", imageUrl1, "-i", imageUrl2,
                "-filter_complex", "[0:v][1:v]overlay=10:10[v];[v][2:v]overlay=W-w-10:H-h-10", "-c:a", "copy", outputUrl};
    }
}
