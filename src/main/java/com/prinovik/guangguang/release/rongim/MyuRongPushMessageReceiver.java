/*
 * Handles RongIM push notifications: an arrival is only logged and returns false, while a click
 * opens InfoActivity and returns true.
 */
package com.prinovik.guangguang.release.rongim;

import android.content.Context;
import android.content.Intent;

import com.prinovik.guangguang.activity.InfoActivity;
import com.prinovik.guangguang.core.App;
import com.prinovik.guangguang.utils.LogUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MyuRongPushMessageReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.d("rongyun:", "onNotificationMessageArrived--" + pushNotificationMessage.getPushContent());

        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.d("rongyun:", "onNotificationMessageClicked--" + pushNotificationMessage.getPushContent());
        // The intent is built from the application context but started from the receiver's
        // context.
        Intent intent = new Intent(App.getApplication(), InfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not
        // an Activity; REORDER_TO_FRONT reuses an InfoActivity already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
