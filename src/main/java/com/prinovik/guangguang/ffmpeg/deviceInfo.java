/*
 * Holds shared, mutable static width and height defaults for the screen, the camera and recording.
 */
package com.prinovik.guangguang.ffmpeg;

public class deviceInfo {
    public static int screenHeight = 720;
    public static int screenWidth = 1280;

    public static int cameraHeight = 360;
    public static int cameraWidth = 640;


    /**
     * The recording size starts equal to the camera size.
     */
    public static int recodeHeight = 360;
    public static int recodeWidth = 640;
}
