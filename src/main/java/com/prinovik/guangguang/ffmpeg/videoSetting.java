/*
 * Holds shared, mutable static defaults for the opening title picture's size and duration.
 */
package com.prinovik.guangguang.ffmpeg;

public class videoSetting {
    //视频前三秒的片头高度和宽度
    public static int titlePicHeight = 100;
    public static int titlePicWidth = 200;
    //定义视频前三秒的片头
    public static int titleDuration = 3;
}
