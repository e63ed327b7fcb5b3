package com.prinovik.guangguang.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.aliyun.svideo.base.http.MusicFileBean;
import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.greendao.gen.UserDaoSqlUtils;

import java.util.List;

/**
 * Data shared between screens. The signed-in user is kept in the database, so it survives a
 * restart; the rest lives while the process does.
 */
public class AppData {

    private static AppData mInstance;

    private User user;
    /** "longitude,latitude" */
    private String loc;
    /** Run on the main thread when a location is stored (the Near list reloads from it). */
    private Runnable onLocStored;
    private List<OriginData> originDataList;
    private List<Bitmap> bitmapList;
    private MusicFileBean musicFileBean;
    private String[] effectDirs;

    private AppData() {
        user = UserDaoSqlUtils.getInstance().getNewUser();
    }

    public static synchronized AppData getInstance() {
        if (mInstance == null) {
            mInstance = new AppData();
        }
        return mInstance;
    }

    public static boolean isLogin() {
        return getInstance().getUser() != null;
    }

    /**
     * True when someone is signed in; otherwise opens the sign-in screen and returns false.
     */
    public static boolean goLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    public User getUser() {
        return user;
    }

    /**
     * Stores the user (replacing the saved one); null signs out.
     */
    public void setUser(User user) {
        this.user = user;
        if (user == null) {
            UserDaoSqlUtils.getInstance().deleteAllUserData();
        } else {
            UserDaoSqlUtils.getInstance().addData(user);
        }
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
        if (onLocStored != null) {
            onLocStored.run();
        }
    }

    public void setOnLocStored(Runnable onLocStored) {
        this.onLocStored = onLocStored;
    }

    public List<OriginData> getOriginDataList() {
        return originDataList;
    }

    public void setOriginDataList(List<OriginData> originDataList) {
        this.originDataList = originDataList;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    /** The track chosen for the next recording, or null. */
    public MusicFileBean getMusicFileBean() {
        return musicFileBean;
    }

    public void setMusicFileBean(MusicFileBean musicFileBean) {
        this.musicFileBean = musicFileBean;
    }

    /** Filter folders for the recorder; slot 0 is null (no filter). */
    public String[] getEffectDirs() {
        return effectDirs;
    }

    public void setEffectDirs(String[] effectDirs) {
        this.effectDirs = effectDirs;
    }
}
