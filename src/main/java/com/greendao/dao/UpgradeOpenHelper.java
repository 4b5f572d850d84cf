/*
 * Opens the database with the schema version and table creation of DaoMasterOpenHelper and hands
 * upgrades to DbMigrationHelper. Both onUpgrade overloads first run the inherited upgrade. They
 * then pass the database, a listener and the list of DAO classes to the migration code, and the
 * listener forwards table creation and dropping to DaoMaster's static helpers.
 */
package com.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.db.upgrade.migration.DbMigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 升级数据库辅助类
 */

public class UpgradeOpenHelper extends DaoMaster.DaoMasterOpenHelper {

    //所有的greendao dao实体类
    private final static Class[] allEntities = new Class[]{
            CourseEntityDao.class,
            QuestionLibDao.class,
            LearnRecordDao.class,
            ReadVideoRecordDao.class,
    };


    public UpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // The listener lets the migration code create or drop every table through DaoMaster
        // without keeping its own list of table statements, and it passes ifNotExists and ifExists
        // through unchanged.
        DbMigrationHelper.migrate(db, new DbMigrationHelper.MigrationListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }

        }, allEntities);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // The SQLiteDatabase overload uses the same listener and the same class list.
        DbMigrationHelper.migrateSQLiteDatabase(db, new DbMigrationHelper.MigrationListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }

        }, allEntities);

    }

}
