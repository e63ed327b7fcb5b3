package com.prinovik.guangguang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small settings kept in the app's preferences. */
public class SharePerferenceUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("guangguang", Context.MODE_PRIVATE);
    }

    /** True until setFirst(context, true) records that the first use is over. */
    public static boolean isFirst(Context context) {
        return !sp(context).getBoolean("first_done", false);
    }

    public static void setFirst(Context context, boolean done) {
        sp(context).edit().putBoolean("first_done", done).apply();
    }

    /** Which screen asked for the Douyin sign-in, for the answer to go back to. */
    public static void saveDouyinToActivity(Context context, int activeType) {
        sp(context).edit().putInt("douyin_active_type", activeType).apply();
    }
}
