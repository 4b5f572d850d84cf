/*
 * Maps VideoReadRecord objects to rows of the READ_VIDEO_RECORD table. The Properties ordinals,
 * the column order in createTable, the 1-based bind indices and the cursor offsets all follow one
 * layout of thirteen columns, so a column that is added or moved must change in all four places.
 * Writes go through bindValues and reads through readEntity, and after an insert the generated row
 * id is copied back into the entity.
 */
package com.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.entity.VideoReadRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "READ_VIDEO_RECORD".
*/
public class ReadVideoRecordDao extends AbstractDao<VideoReadRecord, Long> {

    /**
     * The name is unquoted here, and createTable and dropTable spell it again inside quotes.
     */
    public static final String TABLENAME = "READ_VIDEO_RECORD";

    /**
     * Properties of entity VideoReadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property is the primary key, and its last argument gives the column name _id
         * used in queries.
         */
        public final static Property id = new Property(0, Long.class, "videoReadId", true, "_id");
        public final static Property userId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property itemId = new Property(2, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property subcourseId = new Property(3, Integer.class, "subcourseId", false, "SUBCOURSE_ID");
        public final static Property videoId = new Property(4, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property materiaProperId = new Property(5, Integer.class, "materiaProperId", false, "MATERIA_PROPER_ID");
        public final static Property videoName = new Property(6, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property readTime = new Property(7, Integer.class, "readTime", false, "READ_TIME");
        public final static Property readAllTime = new Property(8, Integer.class, "readAllTime", false, "READ_ALL_TIME");
        public final static Property allTime = new Property(9, Integer.class, "allTime", false, "ALL_TIME");
        public final static Property upLoadState = new Property(10, int.class, "upLoadState", false, "UP_LOAD_STATE");
        public final static Property recordTime = new Property(11, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property eTime = new Property(12, String.class, "eTime", false, "E_TIME");

    }


    public ReadVideoRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ReadVideoRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true a repeated call does nothing, and with false it fails once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When _id is left unbound, AUTOINCREMENT makes SQLite pick a key above any used before,
        // so ids of deleted rows are not reused; VIDEO_NAME is the only column that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_VIDEO_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 2: ItemId
                "\"SUBCOURSE_ID\" INTEGER NOT NULL ," + // 3: subcourseId
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 4: videoId
                "\"MATERIA_PROPER_ID\" INTEGER NOT NULL ," + // 5: materiaProperId
                "\"VIDEO_NAME\" TEXT," + // 6: videoName
                "\"READ_TIME\" INTEGER NOT NULL ," + // 7: readTime
                "\"READ_ALL_TIME\" INTEGER NOT NULL ," + // 8: readAllTime
                "\"ALL_TIME\" INTEGER NOT NULL ," + // 9: allTime
                "\"UP_LOAD_STATE\" INTEGER NOT NULL ," + // 10: upLoadState
                "\"RECORD_TIME\" TEXT NOT NULL ," + // 11: recordTime
                "\"E_TIME\" TEXT NOT NULL );"); // 12: eTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets dropping an absent table succeed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_VIDEO_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoReadRecord entity) {
        // Statements are reused across entities, so without clearing, a null id or videoName
        // skipped below would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        // Leaving index 1 unbound inserts NULL into _id, and SQLite replaces it with a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one; userId, for example, has ordinal 1 and
        // binds at 2.
        stmt.bindLong(2,entity.getUserId());
        stmt.bindLong(3,entity.getItemId());
        stmt.bindLong(4,entity.getSubcourseId());
        stmt.bindLong(5,entity.getVideoId());
        stmt.bindLong(6,entity.getMateriaProperId());

        String videoName = entity.getVideoName();
        // VIDEO_NAME is the only nullable text column, so it alone is skipped when null.
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
        stmt.bindLong(8,entity.getReadTime());
        stmt.bindLong(9,entity.getReadAllTime());
        stmt.bindLong(10,entity.getAllTime());
        stmt.bindLong(11, entity.getUpLoadState());
        stmt.bindString(12,entity.getRecordTime());
        stmt.bindString(13,entity.getETime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoReadRecord entity) {
        // Holds the same bindings as the DatabaseStatement overload but for Android's statement
        // type, and the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2,entity.getUserId());
        stmt.bindLong(3,entity.getItemId());
        stmt.bindLong(4,entity.getSubcourseId());
        stmt.bindLong(5,entity.getVideoId());
        stmt.bindLong(6,entity.getMateriaProperId());

        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
        stmt.bindLong(8,entity.getReadTime());
        stmt.bindLong(9,entity.getReadAllTime());
        stmt.bindLong(10,entity.getAllTime());
        stmt.bindLong(11, entity.getUpLoadState());
        stmt.bindString(12,entity.getRecordTime());
        stmt.bindString(13,entity.getETime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the index of this entity's first column in the cursor, and the key is that
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoReadRecord readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; with offset 3, for example when the row follows
        // other columns, userId comes from cursor column 4.
        VideoReadRecord entity = new VideoReadRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
                cursor.getInt(offset + 1), // userId
                cursor.getInt(offset + 2), // ItemId
                cursor.getInt(offset + 3), // subcourseId
                cursor.getInt(offset + 4), // videoId
                cursor.getInt(offset + 5), // materiaProperId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoName
                cursor.getInt(offset + 7), // readTime
                cursor.getInt(offset + 8), // readAllTime
                cursor.getInt(offset + 9), // allTime
                cursor.getInt(offset + 10),// upLoadState
                cursor.getString(offset + 11),//recordTime
                cursor.getString(offset + 12)//eTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoReadRecord entity, int offset) {
        // Fills an existing object in place in the same column order as the constructing overload,
        // so both overloads must change together.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setItemId(cursor.getInt(offset + 2));
        entity.setSubcourseId(cursor.getInt(offset + 3));
        entity.setVideoId(cursor.getInt(offset + 4));
        entity.setMateriaProperId(cursor.getInt(offset + 5));
        entity.setVideoName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadTime(cursor.getInt(offset + 7));
        entity.setReadAllTime(cursor.getInt(offset + 8));
        entity.setAllTime(cursor.getInt(offset + 9));
        entity.setUpLoadState(cursor.getInt(offset + 10));
        entity.setRecordTime(cursor.getString(offset + 11));
        entity.setETime(cursor.getString(offset + 12));

    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoReadRecord entity, long rowId) {
        // This receives SQLite's row id after an insert, which for this INTEGER PRIMARY KEY column
        // is the _id value, so the entity learns its new key.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoReadRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoReadRecord entity) {
        // A null key marks an entity that has not yet been inserted.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that the entity's fields can be set after creation, which
        // updateKeyAfterInsert and the in-place readEntity rely on.
        return true;
    }
    
}
