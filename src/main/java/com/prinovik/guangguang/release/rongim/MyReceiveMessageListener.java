/*
 * Turns each incoming RongIM message into a local notification. onReceived looks up the sender
 * over HTTP, and its success callback builds "nickname:summary": the body for text messages, or a
 * bracketed label for image, voice, location and GG:TSVMsg messages. showNotification is called
 * only when isAppForeground finds this package's process in the foreground. Every notification is
 * posted under the fixed pushId, so each new one replaces the last, and the notification and
 * manager fields are overwritten on every call.
 */
package com.prinovik.guangguang.release.rongim;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.InfoActivity;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.App;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.LogUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    /**
     * Serves both as the notification id and as the PendingIntent request code; with
     * FLAG_CANCEL_CURRENT, each new PendingIntent cancels the earlier one for the same intent and
     * code.
     */
    private final int pushId = 1001;

    @Override
    public boolean onReceived(final Message message, int left) {
        LogUtils.d("rongyun:", "onReceived--" + message.getContent().toString());

        // The lookup is asynchronous, so onReceived returns before the notification is built. A
        // target id that is not numeric makes Integer.parseInt throw NumberFormatException out of
        // onReceived.
        HttpRequest.getUserInfo(Integer.parseInt(message.getTargetId()), new HttpCallback() {
            @Override
            public void onNetSucceed(String data, Object obj) {
                // For any other object name, text stays empty and a notification with an empty
                // body is still shown while in the foreground.
                String text = "";
                String content = "";
                User user = (User) obj;
                if (message.getObjectName().equals("RC:TxtMsg")) {
                    // The text itself, whatever commas, braces or equals signs it holds.
                    content = ((TextMessage) message.getContent()).getContent();
                    text = user.getNickname() + ":" + content;
                } else if (message.getObjectName().equals("RC:ImgMsg")) {
                    text = user.getNickname() + ":[图片]";

                } else if (message.getObjectName().equals("RC:VcMsg")) {
                    text = user.getNickname() + ":[语音]";

                } else if (message.getObjectName().equals("RC:LBSMsg")) {
                    text = user.getNickname() + ":[位置]";
                } else if (message.getObjectName().equals("GG:TSVMsg")) {
                    text = user.getNickname() + ":[分享]";
                }

                // The check runs inside the callback, so it reflects the foreground state when the
                // user lookup finishes, not when the message arrived.
                if (isAppForeground(App.getApplication())) {
                    showNotification(text);
                }
            }

            // A failed user lookup shows no notification.
            @Override
            public void onNetFailed(String data, Object obj) {

            }
        });


        return false;
    }

    //通知栏显示信息
    Notification notification;
    NotificationManager manager;

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.N)
    public void showNotification(String data) {
        manager = (NotificationManager) App.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        int icon = R.mipmap.logo;        // 通知图标
        String tickerText = "";             // 通知内容
        notification = new Notification(icon, tickerText, when);
        //构建通知器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "guangguang";

            String channelName = "逛逛通知";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.GREEN);    //设置指示灯颜色
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);    //设置是否应在锁定屏幕上显示此频道的通知
            // A null sound makes the channel silent, and on these versions the channel's settings
            // take the place of the priority set below.
            notificationChannel.setSound(null, null);
            manager.createNotificationChannel(notificationChannel);

            Notification.Builder builder = new Notification.Builder(App.getApplication(), NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle("逛逛");
            builder.setSmallIcon(R.mipmap.logo);
            builder.setContentText(data);
            Intent intent = new Intent(App.getApplication(), InfoActivity.class);
            // REORDER_TO_FRONT brings an InfoActivity that is already in the task to the front
            // instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                    Intent.FLAG_INCLUDE_STOPPED_PACKAGES |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            PendingIntent resultIntent = PendingIntent.getActivity(App.getApplication(),
                    pushId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentIntent(resultIntent);
            //设置重要性
            builder.setPriority(Notification.PRIORITY_MAX);
            //用于标记该通知只响铃和震动一次
            builder.setOnlyAlertOnce(true);
            notification = builder.build();
            // Posting under pushId replaces any earlier notification that has the same id.
            manager.notify(pushId, builder.build());
        } else {
            // Below Android 8.0 no channel exists, so NotificationCompat builds the notification
            // and the priority below decides how prominently it appears.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getApplication());

            builder.setSmallIcon(R.mipmap.logo);
            builder.setContentTitle("逛逛");
            builder.setContentText(data);
            Intent intent = new Intent(App.getApplication(), InfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                    Intent.FLAG_INCLUDE_STOPPED_PACKAGES |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            PendingIntent resultIntent = PendingIntent.getActivity(App.getApplication(),
                    pushId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentIntent(resultIntent);
            //设置重要性
            builder.setPriority(Notification.PRIORITY_MAX);
            //用于标记该通知只响铃和震动一次
            builder.setOnlyAlertOnce(true);
            notification = builder.build();
            manager.notify(pushId, builder.build());
        }

    }

    /**
     * 判断app处于前台还是后台状态
     */
    private static boolean isAppForeground(Context context) {
        // A null context, or no ActivityManager, counts as background.
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                // Only a process whose name is exactly the package name can match, so a secondary
                // process named with a ":suffix" never counts as foreground.
                if (info.processName.equals(context.getPackageName()) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
