/*
 * Defines the version 1 schema for four DAOs and the ways into it. Static helpers create or drop
 * every table in one fixed order. The open helpers hook table creation into the first open of a
 * new database file. An instance built on an open database registers each DAO class and hands out
 * sessions that share its configuration map. A typical path opens a database through an open
 * helper, wraps it in a DaoMaster, then calls newSession.
 */
package com.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this as the database version, and raising it is what makes an
     * existing database run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With false, a second call on a database that already holds these tables fails, so
        // onCreate needs a fresh database.
        CourseEntityDao.createTable(db, ifNotExists);
        LearnRecordDao.createTable(db, ifNotExists);
        ReadVideoRecordDao.createTable(db, ifNotExists);
        QuestionLibDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CourseEntityDao.dropTable(db, ifExists);
        LearnRecordDao.dropTable(db, ifExists);
        ReadVideoRecordDao.dropTable(db, ifExists);
        QuestionLibDao.dropTable(db, ifExists);
    }

    /** Opens the database with a DevOpenHelper and returns a new session. */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and a new session, and with DevOpenHelper any later
        // version bump drops all four tables and their data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    public static abstract class DaoMasterOpenHelper extends DatabaseOpenHelper {
        public DaoMasterOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public DaoMasterOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // This runs only when the database file is new, so false is safe here and no table can
            // already exist.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends DaoMasterOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with IF EXISTS keeps a table that is absent from the old schema from
            // stopping the upgrade, and every table is then recreated empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering builds the config map that DaoSession clones, and a DAO left out here makes
        // the session constructor fail on its map lookup.
        registerDaoClass(CourseEntityDao.class);
        registerDaoClass(LearnRecordDao.class);
        registerDaoClass(ReadVideoRecordDao.class);
        registerDaoClass(QuestionLibDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so repeated loads in one session return the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
