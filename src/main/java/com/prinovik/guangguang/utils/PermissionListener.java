/*
 * The two outcomes of a permission request; onDenied receives the refused permissions.
 */
package com.prinovik.guangguang.utils;

import java.util.List;

/** Result of BaseFragmentActivity.requestPermissions. */
public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
