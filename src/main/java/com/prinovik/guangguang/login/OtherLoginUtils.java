/*
 * Starts a Douyin authorization for the "user_info" scope and returns the SDK's result for sending
 * the request. It records activeType in preferences first. It then uses the app's own login when
 * the Douyin package is installed, and the SDK's in-page web authorization otherwise. The callback
 * is directed to the fixed entry activity class named in the request.
 */
package com.prinovik.guangguang.login;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.account.common.model.SendAuth;
import com.bytedance.sdk.account.open.aweme.api.TTOpenApi;
import com.bytedance.sdk.account.open.aweme.impl.TTOpenApiFactory;
import com.prinovik.guangguang.core.App;
import com.prinovik.guangguang.utils.SharePerferenceUtils;

public class OtherLoginUtils {

    public static boolean douyinLogin(Context context, int activeType, boolean isCommentLogin) {
        // Persisted before the request is built, so it is stored even when sending fails.
        SharePerferenceUtils.saveDouyinToActivity(context, activeType);
        TTOpenApi ttOpenApi = TTOpenApiFactory.create(context);
        SendAuth.Request request = new SendAuth.Request();
        request.scope = "user_info";
        request.state = "ww";
        request.callerLocalEntry = "com.prinovik.guangguang.activity.bdopen.BdEntryActivity";
        // No Douyin app falls back to web authorization, so login still works on devices without
        // it.
        if (!isInstallPackage("com.ss.android.ugc.aweme")) {
            return ttOpenApi.sendInnerWebAuthRequest(request);
        } else {
            return ttOpenApi.sendAuthLogin(request);
        }
    }

    /**
     * The package counts as installed when PackageManager knows it.
     */
    private static boolean isInstallPackage(String packageName) {
        try {
            // Flags 0 fetch only basic package info; the call serves purely as an existence check.
            App.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
