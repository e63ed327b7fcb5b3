// Stand-in for the Aliyun short-video SDK's recorder, which no registry here serves. The camera and
// the microphone are the device's, so this one films nothing: a recording is the short sample clip
// on the class path (com/aliyun/sample.mp4), written to the output file when the recording stops.
package com.aliyun.recorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AliyunRecorder {
    private String outputPath;

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** There is no camera to turn. */
    public void switchCamera() {
    }

    public void startRecording() {
    }

    /** Ends the recording and writes it to the output path. */
    public void stopRecording() throws IOException {
        try (InputStream in = AliyunRecorder.class.getResourceAsStream("/com/aliyun/sample.mp4");
             OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
    }
}
