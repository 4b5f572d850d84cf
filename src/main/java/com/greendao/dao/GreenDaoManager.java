package com.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDaoManager {

    private final static String TAG = "GreenDaoManager";
    private final static String DB_NAME = "tiku_db.db";

    /**
     * The instance is created eagerly when the class loads. Nothing but clear() ever assigns it
     * again.
     */
    private static volatile GreenDaoManager instance = new GreenDaoManager();
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private UpgradeOpenHelper helper;

    public static DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static GreenDaoManager getInstance() {
        return instance;
    }

    /**
     * After clear(), getDaoSession() returns null until init runs again on the fresh manager that
     * getInstance() returns. The helper and its database are closed.
     */
    public void clear() {
        if (daoMaster != null) {
            daoMaster = null;
        }
        if (daoSession != null) {
            daoSession.clearAllIdentityScopes();
            daoSession = null;
        }

        if (helper != null) {
            helper.close();
            helper = null;
        }
        instance = new GreenDaoManager();

    }

    /**
     * 通过 helper 获取可写数据库
     *
     * @param helper 数据库升级辅助类
     * @return SQLiteDatabase
     */
    public synchronized SQLiteDatabase getWritableDatabase(UpgradeOpenHelper helper) {
        return helper.getWritableDatabase();
    }

    /**
     * Each part is built only when it is still null, so repeated calls reuse the open database.
     * Any Throwable is logged and not rethrown, and a failure leaves daoSession null.
     */
    public void init(Context context) {
        try {
            if (helper == null) {
                helper = new UpgradeOpenHelper(context, DB_NAME, null);
            }
            if (daoMaster == null) {
                daoMaster = new DaoMaster(getWritableDatabase(helper));
            }
            if (daoSession == null) {
                // IdentityScopeType.None means every load builds a fresh entity object and nothing
                // is cached by key.
                daoSession = daoMaster.newSession(IdentityScopeType.None);
            }
        } catch (Throwable e) {
            Log.e(TAG, "GreenDao init failed", e);
        }
    }


    /**
     * 开启调试日志
     */
    public void enableQueryLogging() {
        // These are static flags, so they turn on SQL and value logging for every QueryBuilder in
        // the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
