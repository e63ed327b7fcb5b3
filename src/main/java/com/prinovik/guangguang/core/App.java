package com.prinovik.guangguang.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.prinovik.guangguang.greendao.gen.DaoMaster;
import com.prinovik.guangguang.greendao.gen.DaoSession;
import com.prinovik.guangguang.release.rongim.MyReceiveMessageListener;
import com.prinovik.guangguang.release.rongim.MySendMessageListener;
import com.prinovik.guangguang.release.rongim.RongIMSetters;
import com.prinovik.guangguang.release.rongim.ShareMessageContent;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * The application: opens the user database, then starts push and, in the main process only, chat.
 */
public class App extends Application {

    /** RongCloud app key; the chat stand-in in stubs/ takes any. */
    private static final String RONG_APP_KEY = "guangguang";

    private static App mApp;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // The session must exist before UserDaoSqlUtils or AppData are first used.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "guangguang.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();

        JPushInterface.init(this);

        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            RongIM.init(this, RONG_APP_KEY);
            RongIM.registerMessageType(ShareMessageContent.class);
            RongIMSetters.init(this);
            RongIMSetters.getInstance().registerExtensionPlugin();
            RongIM.setConversationBehaviorListener(RongIMSetters.getInstance());
            RongIM.setLocationProvider(RongIMSetters.getInstance());
            RongIM.setConnectionStatusListener(RongIMSetters.getInstance());
            RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
            RongIM.getInstance().setSendMessageListener(new MySendMessageListener());
        }
    }

    public static App getApplication() {
        return mApp;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Name of the process this code runs in, or null when the system does not list it.
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
