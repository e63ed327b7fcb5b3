/*
 * Checks whether a set of permissions is granted and asks for them otherwise. The system delivers
 * the user's answer to the activity's onRequestPermissionsResult with the same requestCode.
 */
package com.prinovik.guangguang.aliyun.demo.recorder.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /** True when every one of the permissions is granted. */
    public static boolean checkPermissionsGroup(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
