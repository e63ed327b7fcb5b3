// Stand-in for the RongCloud push SDK, which no registry here serves: one chat notification.
package io.rong.push.notification;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {
    private final String pushId;
    private final String pushContent;
    private final String pushData;

    public PushNotificationMessage(String pushId, String pushContent, String pushData) {
        this.pushId = pushId;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }
}
