/*
 * Maps CourseEntity objects to rows of the COURSE_ENTITY table for greenDAO's AbstractDao.
 * Properties fixes each column's ordinal and name, and createTable and dropTable manage the
 * schema. bindValues writes an entity into statement indexes 1 to 8 (ordinal plus one). readEntity
 * reads columns offset to offset+7 back in the same order. The key is the nullable Long _id, which
 * SQLite assigns on insert and updateKeyAfterInsert writes back into the entity.
 */
package com.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.entity.CourseEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_ENTITY".
 * 课程实体数据访问对象
 */
  public class CourseEntityDao extends AbstractDao<CourseEntity, Long> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "COURSE_ENTITY";
    /**
     * Properties of entity CourseEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
      /**
       * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
       * column name. The ordinal must equal the column's position in createTable, its bind index
       * minus one and its cursor offset, or values land in the wrong columns.
       */
      public final static Property id = new Property(0, Long.class, "_id", true, "_id");
      public final static Property zs = new Property(1, Integer.class, "zs", false, "ZS");
      public final static Property version = new Property(2, String.class, "version", false, "VERSION");
      public final static Property name = new Property(3, String.class, "name", false, "NAME");
      public final static Property km = new Property(4, Integer.class, "km", false, "KM");
      public final static Property kmName = new Property(5, String.class, "kmName", false, "KM_NAME");
      public final static Property zjsJson = new Property(6, String.class, "zjsJson", false, "ZJS_JSON");
      public final static Property questionsJson = new Property(7, String.class, "questionsJson", false, "QUESTIONS_JSON");
    }


    public CourseEntityDao(DaoConfig config) {
      super(config);
    }
    
    public CourseEntityDao(DaoConfig config, DaoSession daoSession) {
      super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
      // Evaluates to either an empty string or "IF NOT EXISTS " with a trailing space, so it can
      // be spliced between CREATE TABLE and the table name, and later between CREATE UNIQUE INDEX
      // and the index name.
      String constraint = ifNotExists? "IF NOT EXISTS ": "";
      // All columns except _id and QUESTIONS_JSON are NOT NULL, which is why only those two get
      // null checks when binding and reading. The unique index on (ZS, KM) allows each pair only
      // once, so inserting a second row with, say, ZS 3 and KM 1 fails with a constraint error.
      db.execSQL("CREATE TABLE " + constraint + "\"COURSE_ENTITY\" (" + //
              "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
              "\"ZS\" INTEGER NOT NULL ," + // 1: zs
              "\"VERSION\" TEXT NOT NULL ," + // 2: version
              "\"NAME\" TEXT NOT NULL ," + // 3: name
              "\"KM\" INTEGER NOT NULL ," + // 4: km
              "\"KM_NAME\" TEXT NOT NULL ," + // 5: kmName
              "\"ZJS_JSON\" TEXT NOT NULL ," + // 6: zjsJson
              "\"QUESTIONS_JSON\" TEXT);"); // 7: questionsJson
      // Add Indexes
      db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COURSE_ENTITY_ZS_DESC_KM_DESC ON \"COURSE_ENTITY\"" +
              " (\"ZS\" DESC,\"KM\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
      // With ifExists false, dropping a missing table makes execSQL throw instead of doing
      // nothing.
      String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_ENTITY\"";
      db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseEntity entity) {
      // Clearing first means any index skipped below is bound as NULL rather than keeping the
      // value from the entity bound previously on this reused statement.
      stmt.clearBindings();
 
      // A null id leaves index 1 as NULL, so the AUTOINCREMENT primary key receives a new row id
      // on insert.
      Long id = entity.get_id();
      if (id != null) {
        stmt.bindLong(1, id);
      }
      // These values are bound without null checks because their columns are NOT NULL. Android's
      // bindString rejects a null argument, so version, name, kmName and zjsJson must be set
      // before saving.
      stmt.bindLong(2, entity.getZs());
      stmt.bindString(3, entity.getVersion());
      stmt.bindString(4, entity.getName());
      stmt.bindLong(5, entity.getKm());
      stmt.bindString(6, entity.getKmName());
      stmt.bindString(7, entity.getZjsJson());
 
      // QUESTIONS_JSON is the only nullable text column, so a null value is simply left unbound
      // and stored as NULL.
      String questionsJson = entity.getQuestionsJson();
      if (questionsJson != null) {
        stmt.bindString(8, questionsJson);
      }
    }

    /**
     * Same mapping for the platform SQLiteStatement. Both overloads must be kept identical so
     * every write path stores the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseEntity entity) {
      stmt.clearBindings();
 
      Long id = entity.get_id();
      if (id != null) {
        stmt.bindLong(1, id);
      }
      stmt.bindLong(2, entity.getZs());
      stmt.bindString(3, entity.getVersion());
      stmt.bindString(4, entity.getName());
      stmt.bindLong(5, entity.getKm());
      stmt.bindString(6, entity.getKmName());
      stmt.bindString(7, entity.getZjsJson());
 
      String questionsJson = entity.getQuestionsJson();
      if (questionsJson != null) {
        stmt.bindString(8, questionsJson);
      }
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseEntity entity, long rowId) {
        // Copies the row id SQLite chose into the entity, so hasKey and getKey see it after an
        // insert.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseEntity entity) {
      // A null entity yields a null key instead of throwing.
      if(entity != null) {
        return entity.get_id();
      } else {
        return null;
      }
    }

    @Override
    public boolean hasKey(CourseEntity entity) {
        // Unlike getKey, this calls get_id directly, so it needs a non-null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as writable after construction, which
        // updateKeyAfterInsert and the second readEntity rely on.
        return true;
    }
    
    @Override
    public CourseEntity readEntity(Cursor cursor, int offset) {
      // The offset is where this entity's columns start in the cursor, so with offset 4, _id is
      // read from column 4 and questionsJson from column 11. Only the two nullable columns are
      // checked for NULL before being read.
      CourseEntity entity = new CourseEntity( //
          cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
          cursor.getInt(offset + 1), // zs
          cursor.getString(offset + 2), // version
          cursor.getString(offset + 3), // name
          cursor.getInt(offset + 4), // km
          cursor.getString(offset + 5), // kmName
          cursor.getString(offset + 6), // zjsJson
          cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // questionsJson
      );
      return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseEntity entity, int offset) {
      // Refills an existing instance rather than creating one, using the same column order and
      // null handling as the constructor path above.
      entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
      entity.setZs(cursor.getInt(offset + 1));
      entity.setVersion(cursor.getString(offset + 2));
      entity.setName(cursor.getString(offset + 3));
      entity.setKm(cursor.getInt(offset + 4));
      entity.setKmName(cursor.getString(offset + 5));
      entity.setZjsJson(cursor.getString(offset + 6));
      entity.setQuestionsJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset rule as readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
