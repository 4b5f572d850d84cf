/*
 * Maps LearnRecord objects to rows of the LEARN_RECORD table for greenDAO's AbstractDao.
 * Properties fixes ten column ordinals. createTable and dropTable manage the schema. bindValues
 * writes indexes 1 to 10, and readEntity reads columns offset to offset+9 in the same order. The
 * entity exposes its _id key through getRecordId and setRecordId, which updateKeyAfterInsert,
 * getKey, hasKey and both readEntity methods use. Most columns are nullable, so binding and
 * reading guard each nullable field with a null or isNull check.
 */
package com.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.entity.LearnRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LEARN_RECORD".
 * 学习记录数据访问对象
 */
  public class LearnRecordDao extends AbstractDao<LearnRecord, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "LEARN_RECORD";

    /**
     * Properties of entity LearnRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal order here must match the column order in createTable, the bind indexes minus
         * one and the cursor offsets in readEntity. The id property maps to the _id column, which
         * the entity reads and writes through getRecordId and setRecordId.
         */
        public final static Property id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property userId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property courseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property recordDate = new Property(3, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property didQuestionNum = new Property(4, Integer.class, "didQuestionNum", false, "DID_QUESTION_NUM");
        public final static Property didQuestionCount = new Property(5, Integer.class, "didQuestionCount", false, "DID_QUESTION_COUNT");
        public final static Property correctRate = new Property(6, Float.class, "correctRate", false, "CORRECT_RATE");
        public final static Property avgCorrectRate = new Property(7, Float.class, "avgCorrectRate", false, "AVG_CORRECT_RATE");
        public final static Property learnTime = new Property(8, Integer.class, "learnTime", false, "LEARN_TIME");
        /**
         * Declared with the primitive int.class, unlike the Integer properties above, matching its
         * NOT NULL column and its unconditional bind and read.
         */
        public final static Property upLoadState = new Property(9, int.class, "upLoadState", false, "UP_LOAD_STATE");
    }


    public LearnRecordDao(DaoConfig config) {
        super(config);
    }
    
    public LearnRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Evaluates to either an empty string or "IF NOT EXISTS " with a trailing space, so it can
        // sit directly before the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, USER_ID, RECORD_DATE and UP_LOAD_STATE are constrained. Every other column
        // accepts NULL, which decides which fields get null checks below. No index is created
        // here, so rows may repeat in any column except _id.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"RECORD_DATE\" TEXT NOT NULL ," + // 3: recordDate
                "\"DID_QUESTION_NUM\" INTEGER," + // 4: didQuestionNum
                "\"DID_QUESTION_COUNT\" INTEGER," + // 5: didQuestionCount
                "\"CORRECT_RATE\" REAL," + // 6: correctRate
                "\"AVG_CORRECT_RATE\" REAL," + // 7: avgCorrectRate
                "\"LEARN_TIME\" INTEGER," + // 8: learnTime
                "\"UP_LOAD_STATE\" INTEGER NOT NULL );"); // 9: upLoadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEARN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LearnRecord entity) {
        // Clearing is what turns every skipped nullable index into NULL. Without it, a reused
        // statement would keep the value bound for the previous record at that index.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so SQLite assigns a fresh AUTOINCREMENT row id on
        // insert.
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        // Each nullable wrapper is unboxed only after its null check. For example, a null courseId
        // leaves index 3 unbound and COURSE_ID is stored as NULL.
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        // Bound without a check because RECORD_DATE is NOT NULL. Android's bindString rejects a
        // null argument, so recordDate must be set before saving.
        stmt.bindString(4, entity.getRecordDate());
 
        Integer didQuestionNum = entity.getDidQuestionNum();
        if (didQuestionNum != null) {
            stmt.bindLong(5, didQuestionNum);
        }
 
        Integer didQuestionCount = entity.getDidQuestionCount();
        if (didQuestionCount != null) {
            stmt.bindLong(6, didQuestionCount);
        }
 
        // The Float is widened to double for bindDouble and stored as REAL. readEntity narrows it
        // back with getFloat, so a value such as 0.75f returns unchanged.
        Float correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindDouble(7, correctRate);
        }
 
        Float avgCorrectRate = entity.getAvgCorrectRate();
        if (avgCorrectRate != null) {
            stmt.bindDouble(8, avgCorrectRate);
        }
 
        Integer learnTime = entity.getLearnTime();
        if (learnTime != null) {
            stmt.bindLong(9, learnTime);
        }
        // upLoadState is bound unconditionally to match its NOT NULL column.
        stmt.bindLong(10, entity.getUpLoadState());
    }

    /**
     * Same mapping for the platform SQLiteStatement. Both overloads must stay in step so every
     * write path stores the same ten columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LearnRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        stmt.bindString(4, entity.getRecordDate());
 
        Integer didQuestionNum = entity.getDidQuestionNum();
        if (didQuestionNum != null) {
            stmt.bindLong(5, didQuestionNum);
        }
 
        Integer didQuestionCount = entity.getDidQuestionCount();
        if (didQuestionCount != null) {
            stmt.bindLong(6, didQuestionCount);
        }
 
        Float correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindDouble(7, correctRate);
        }
 
        Float avgCorrectRate = entity.getAvgCorrectRate();
        if (avgCorrectRate != null) {
            stmt.bindDouble(8, avgCorrectRate);
        }
 
        Integer learnTime = entity.getLearnTime();
        if (learnTime != null) {
            stmt.bindLong(9, learnTime);
        }
        stmt.bindLong(10, entity.getUpLoadState());
    }

    @Override
    protected final Long updateKeyAfterInsert(LearnRecord entity, long rowId) {
        // Copies the row id SQLite chose into the entity through setRecordId, so hasKey becomes
        // true after an insert.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LearnRecord entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LearnRecord entity) {
        // Unlike getKey, this calls getRecordId directly, so it needs a non-null entity.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as writable after construction, which
        // updateKeyAfterInsert and the second readEntity rely on.
        return true;
    }
    
    @Override
    public LearnRecord readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so with offset 5, _id comes from column 5 and
        // upLoadState from column 14. Each nullable column is tested with isNull first, because
        // reading a NULL with getInt or getFloat would give 0 instead of null.
        LearnRecord entity = new LearnRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // courseId
            cursor.getString(offset + 3), // recordDate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // didQuestionNum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // didQuestionCount
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // correctRate
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // avgCorrectRate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // learnTime
            cursor.getInt(offset + 9) // upLoadState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LearnRecord entity, int offset) {
        // Refills an existing instance in place, with the same offsets and null handling as the
        // constructor path above.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRecordDate(cursor.getString(offset + 3));
        entity.setDidQuestionNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDidQuestionCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCorrectRate(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setAvgCorrectRate(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setLearnTime(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUpLoadState(cursor.getInt(offset + 9));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at position offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
