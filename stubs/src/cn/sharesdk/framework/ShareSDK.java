// Stand-in for ShareSDK, which no registry here serves: gives a platform by name (e.g. "Wechat",
// "WechatMoments", "SinaWeibo", "QQ", "QZone"); none of them is reachable here.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
