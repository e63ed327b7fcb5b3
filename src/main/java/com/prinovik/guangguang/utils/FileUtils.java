/*
 * Small file helpers: deleting a file, and copying one of the app's assets out to a path.
 */
package com.prinovik.guangguang.utils;

import com.prinovik.guangguang.core.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean delete(String path) {
        // Returns false when nothing was deleted, for example when the path is absent or is a
        // non-empty directory.
        return new File(path).delete();
    }

    /** Copies an asset of the app to destPath; false when it cannot. */
    public static boolean copyFile(String assetName, String destPath) {
        try (InputStream in = App.getApplication().getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destPath)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the asset;
            // try-with-resources closes both streams.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            // A failure to open either stream, or to read or write, ends here, and a partly
            // written file may remain.
            return false;
        }
    }
}
