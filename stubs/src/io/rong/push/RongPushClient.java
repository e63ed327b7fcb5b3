// Stand-in for the RongCloud push SDK, which no registry here serves. There is no push server here: these calls do
// what the device does when a chat notification arrives or the user taps it, broadcasting to the
// app's PushMessageReceiver.
package io.rong.push;

import android.content.Context;
import android.content.Intent;

import io.rong.push.notification.PushNotificationMessage;

public class RongPushClient {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    public static void notificationArrived(Context context, PushNotificationMessage message) {
        send(context, ACTION_ARRIVED, message);
    }

    public static void notificationClicked(Context context, PushNotificationMessage message) {
        send(context, ACTION_CLICKED, message);
    }

    private static void send(Context context, String action, PushNotificationMessage message) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra("message", message));
    }
}
