/*
 * Opens the app's greenDAO database once in onCreate and registers the app with WeChat. The
 * application object and the DaoSession are kept in statics, and the static getters expose them.
 * The two current-user helpers read the user tables through that session.
 */
package com.ralnetix.ygapp.base;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralnetix.ygapp.db.UpgradeOpenHelper;
import com.ralnetix.ygapp.db.greendao.gen.DaoMaster;
import com.ralnetix.ygapp.db.greendao.gen.DaoSession;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.enity.db.UserExtraInfo;
import com.ralnetix.ygapp.wxapi.AppRegister;

import java.util.List;

/**
 * 应用入口：打开数据库，注册微信
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    /**
     * Null until onCreate runs; getCurrentUser and getCurrentUserExtraInfo dereference it without
     * a check, so they must not be called earlier.
     */
    private static DaoSession daoSession;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 当前登录用户，即USER表的第一行；未登录时为null
     */
    public static User getCurrentUser() {
        List<User> users = daoSession.getUserDao().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * 当前用户的扩展信息，即USER_EXTRA_INFO表的第一行；没有时为null
     */
    public static UserExtraInfo getCurrentUserExtraInfo() {
        List<UserExtraInfo> infos = daoSession.getUserExtraInfoDao().loadAll();
        return infos.isEmpty() ? null : infos.get(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UpgradeOpenHelper helper = new UpgradeOpenHelper(this, "ygapp.db", null);
        // A plain newSession uses greenDAO's per-session identity scope, so repeated loads of one
        // row return the same object.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        // 将该app注册到微信
        WXAPIFactory.createWXAPI(this, AppRegister.APP_ID).registerApp(AppRegister.APP_ID);
    }
}
