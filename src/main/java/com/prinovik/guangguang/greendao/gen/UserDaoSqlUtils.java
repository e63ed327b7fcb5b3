/*
 * Stores the local user in the greenDAO user table through one lazily created shared instance.
 * addData first empties the table, so afterwards the table holds only that user. getNewUser clears
 * the DAO's cache before reading, then returns the first row, or null if the table is empty.
 */
package com.prinovik.guangguang.greendao.gen;

import android.util.Log;

import com.prinovik.guangguang.bean.data.User;
import com.prinovik.guangguang.core.App;

import java.util.List;

public class UserDaoSqlUtils {

    private static volatile UserDaoSqlUtils mInstance;
    /**
     * Both fields are filled when the single instance is built, so the application's DaoSession
     * must already exist before the first getInstance call.
     */
    UserDao userDao = App.getApplication().getDaoSession().getUserDao();
    DaoSession daoSession = App.getApplication().getDaoSession();

    private UserDaoSqlUtils()
    {

    }

    public static UserDaoSqlUtils getInstance()
    {

        // This is double-checked locking: mInstance is volatile, so a thread that skips the lock
        // still sees a fully built object.
        if (mInstance == null) {
            synchronized (UserDaoSqlUtils.class)
            {
                if (mInstance == null) {
                    mInstance = new UserDaoSqlUtils();
                }
            }

        }
        return mInstance;
    }

    //插入操作
    public void addData(User user) {
        //表中只保留一个用户：先清空再插入
        deleteAllUserData();
        Log.e("userdaosql", "" + userDao.insert(user));
    }

    //删除
    public void deleteData(User user) {
        userDao.delete(user);
    }

    //更新
    public void updateData(User user) {
        userDao.update(user);
    }

    public User getNewUser() {
        User user = null;
        userDao.detachAll(); //防止查询的时候走 cache
        List<User> list = userDao.loadAll();
        if (list != null && list.size() > 0) {
            user = list.get(0);
        }
        if (user != null) {
            Log.e("userdaosql", "" + user.toString());
        }

        return user;
    }

    public void deleteAllUserData() {
        userDao.deleteAll();
    }


}
