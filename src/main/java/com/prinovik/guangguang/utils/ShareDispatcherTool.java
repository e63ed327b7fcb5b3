/*
 * Looks up a ShareSDK platform by the name its ShareType carries, attaches a listener that toasts
 * success, failure or cancel, then starts the share.
 */
package com.prinovik.guangguang.utils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/** Sends a share to one platform through ShareSDK and toasts how it went. */
public class ShareDispatcherTool {

    public enum ShareType {
        /**
         * Each constant carries the platform name string that is passed to ShareSDK.getPlatform.
         */
        WECHAT("Wechat"), WECHAT_MOMMENTS("WechatMoments"), SINA("SinaWeibo"), QQ("QQ"), QZONE("QZone");

        final String platform;

        ShareType(String platform) {
            this.platform = platform;
        }
    }

    public static void share(ShareType type, Platform.ShareParams params) {
        Platform platform = ShareSDK.getPlatform(type.platform);
        // Set before share() so the result reaches this listener; ToastUtil posts the toast to the
        // main thread when the callback arrives on another thread.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                ToastUtil.showToast("分享成功!");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ToastUtil.showToast("分享失败!");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.showToast("取消分享!");
            }
        });
        platform.share(params);
    }
}
