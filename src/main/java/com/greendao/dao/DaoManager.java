package com.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    private static final String TAG = DaoManager.class.getSimpleName();
    private static final String DB_NAME = "tiku_db.db";
    private static DaoMaster sDaoMaster;
    private static DaoSession sDaoSession;
    /**
     * Created eagerly at class load, so getInstance needs no lock.
     */
    private static volatile DaoManager sDaoManager = new DaoManager();
    private GreenDaoOpenHelper greenDaoOpenHelper;

    public static DaoManager getInstance(){
        return sDaoManager;
    }

    /**
     * 初始化 greenDao
     */
    public void init(Context context){
        // Each step runs only while its field is still null, so repeated init calls reuse the
        // existing helper, master and session. A failure is logged and leaves the later fields
        // null, which is why the DAO utility constructors check getDaoSession() for null.
        try {
            if (greenDaoOpenHelper == null) {
                greenDaoOpenHelper = new GreenDaoOpenHelper(context, DB_NAME, null);
            }
            if (sDaoMaster == null){
                sDaoMaster = new DaoMaster(getDatabase(greenDaoOpenHelper));
            }
            if (sDaoSession == null){
                // IdentityScopeType.None means no entity cache, so every query builds fresh
                // objects.
                sDaoSession = sDaoMaster.newSession(IdentityScopeType.None);
            }
        }catch (Throwable t){
            Log.e(TAG, "DaoManager init failed", t);
        }
    }

    /**
     * 取得可写数据库
     */
    public synchronized SQLiteDatabase getDatabase(GreenDaoOpenHelper helper) {
        return  helper.getWritableDatabase();
    }

    public static  DaoMaster getDaoMaster() {
        return sDaoMaster;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    /**
     * 打开输出日志,默认关闭
     */
    public void setDebug() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public void clear(){
        if(sDaoMaster!=null){
            sDaoMaster=null;
        }
        if(sDaoSession!=null){
            sDaoSession.clear();
            sDaoSession = null;
        }
        if(greenDaoOpenHelper!=null){
            greenDaoOpenHelper.close();
            greenDaoOpenHelper = null;
        }
        // After this, getInstance returns a fresh manager that can be initialised again.
        sDaoManager = new DaoManager();
    }

}
