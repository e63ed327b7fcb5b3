// Stand-in for the RongCloud push SDK, which no registry here serves: the app's receiver for chat notifications
// (declared with the actions io.rong.push.intent.MESSAGE_ARRIVED and MESSAGE_CLICKED), reached through
// RongPushClient. A click that the app does not handle (false) opens
// rong://<package>/push_message?pushId=..&pushContent=..&extra=.. as the SDK does.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = (PushNotificationMessage) intent.getSerializableExtra("message");
        if (RongPushClient.ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (!onNotificationMessageClicked(context, PushType.RONG, message)) {
            Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("push_message")
                    .appendQueryParameter("pushId", message.getPushId())
                    .appendQueryParameter("pushContent", message.getPushContent())
                    .appendQueryParameter("extra", message.getPushData()).build();
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                         PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                         PushNotificationMessage message);
}
