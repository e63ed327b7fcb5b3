// Stand-in for the JPush SDK, which no registry here serves. The alias is kept in the app's
// preferences (getStoredAlias reads it back). There is no push server: openNotification does what
// the device does when the user taps a notification, broadcasting NOTIFICATION_OPENED (category: the
// package) with the alert and the extras JSON to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    /** Stand-in only: the alias set last, or null. */
    public static String getStoredAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    /** Stand-in only: the user taps a notification; extras is its JSON, e.g. {"videoId":"42"}. */
    public static void openNotification(Context context, String alert, String extras) {
        context.sendBroadcast(new Intent(ACTION_NOTIFICATION_OPENED).addCategory(context.getPackageName())
                .setPackage(context.getPackageName()).putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_EXTRA, extras));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
