/*
 * Stores and queries cached video-section rows in the SQLite table VideoCacheT, turning rows into
 * VideoCacheT, OrderDetial, CourseSetList and Course/Video objects. Every method works through the
 * shared db field, which is only set by Open, so Open must be called before any other method and
 * Close releases the connection. The column section_down_status drives most queries:
 * UpdateBySectionDownUrl sets it to "1", UpdateFileDeleteBySectionDownUrl sets it to "-1",
 * SelectAllByDownLoad reads rows holding "0", and most other readers and deleters use "1". Query
 * methods also share the single cursor field, reassigning and closing it on each call.
 */
package com.bradador.eduol.db.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bradador.eduol.db.table.VideoCacheT;
import com.bradador.eduol.entity.course.Course;
import com.bradador.eduol.entity.course.CourseSetList;
import com.bradador.eduol.entity.course.OrderDetial;
import com.bradador.eduol.entity.video.Video;
import com.bradador.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：数据库管理
 */
public class DBManager {
    /**
     * Helper that supplies the writable database handle in Open.
     */
    private DBHelper dbHelper;

    /**
     * Null until Open succeeds; every read, write and transaction call in this class dereferences
     * it.
     */
    private SQLiteDatabase db = null;

    /**
     * Reused by every query method: each call replaces it with a new result set and closes it
     * before returning, so calls on one instance must not overlap.
     */
    private Cursor cursor = null;

    /**
     * Only creates the helper; no database is opened until Open is called.
     */
    public DBManager(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Closes only the connection held in db; the field keeps its reference, so Open must be called
     * again before further use.
     */
    public void Close() {

        if (db != null && db.isOpen()) {
            db.close();
        }

    }

    /**
     * Removes rows for one section only while their status is 1; rows with status 0 or -1 for the
     * same section_id stay.
     */
    public void DeleteBySectionId(String section_id) {
        String sql = " DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ";

        db.execSQL(sql, new String[]{
                section_id
        });
    }

    /**
     * A row is deleted only when it is neither the highest-ROWID row of its section_down_url group
     * nor the highest-ROWID row of its section_name group. Example: row 1 (url A, name X) and row
     * 2 (url A, name Y): row 1 is not the newest for url A, but it is the only row named X, so it
     * is kept.
     */
    public void DeleteRepeatTheMessage() {
        //删除表中相同的url  相同的section_name
        String sql = " DELETE FROM VideoCacheT WHERE ROWID NOT IN ( SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_down_url ) AND  ROWID NOT IN ( SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_name )";
        db.execSQL(sql);
    }

    /**
     * Inserts every element inside one transaction; if any insert throws, the error is logged, the
     * transaction is never marked successful, and endTransaction rolls back all inserts of the
     * batch.
     */
    public void InsertMoreVideoCacheT(List<VideoCacheT> videoCacheTs) {

        // No column list is given, so the 19 bound values must follow the table's column order
        // exactly.
        String sql = "INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
        try {
            db.beginTransaction();
            for (VideoCacheT videoCacheT : videoCacheTs) {

                // The first bound value is null and fills the table's first column; numeric ids
                // are bound through String.valueOf, so a null object id would be stored as the
                // text "null".
                db.execSQL(sql, new String[]{
                        null,
                        String.valueOf(videoCacheT.course_id),
                        videoCacheT.course_name,
                        String.valueOf(videoCacheT.subject_id),
                        videoCacheT.subject_name,
                        String.valueOf(videoCacheT.section_id),
                        videoCacheT.section_name,
                        videoCacheT.section_type,
                        videoCacheT.section_down_url,
                        videoCacheT.section_down_status,
                        videoCacheT.section_paly_time,
                        videoCacheT.section_down_over_url,
                        videoCacheT.section_down_frame_id,
                        String.valueOf(videoCacheT.item_id),
                        videoCacheT.kc_name,
                        videoCacheT.pic_url,
                        videoCacheT.duration,
                        videoCacheT.courseware_url,
                        videoCacheT.courseware_url_name
                });
            }
            // Reached only when every insert succeeded; without it endTransaction discards the
            // whole batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(DBManager.class.getSimpleName(), "InsertMoreVideoCacheT: " + e.getMessage());
        } finally {
            // Runs on success and failure alike, committing or rolling back depending on whether
            // the transaction was marked successful.
            db.endTransaction();
        }
    }

    /**
     * Single-row variant without a transaction; unlike the batch insert it replaces an empty
     * course_name with "", while other null fields are bound as null.
     */
    public void InsertVideoCacheT(VideoCacheT videoCacheT) {

        String sql = "INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

        db.execSQL(sql, new String[]{
                null,
                String.valueOf(videoCacheT.course_id),
                StringUtils.isEmpty(videoCacheT.course_name) ? "" : videoCacheT.course_name,
                String.valueOf(videoCacheT.subject_id),
                videoCacheT.subject_name,
                String.valueOf(videoCacheT.section_id),
                videoCacheT.section_name,
                videoCacheT.section_type,
                videoCacheT.section_down_url,
                videoCacheT.section_down_status,
                videoCacheT.section_paly_time,
                videoCacheT.section_down_over_url,
                videoCacheT.section_down_frame_id,
                String.valueOf(videoCacheT.item_id),
                videoCacheT.kc_name,
                videoCacheT.pic_url,
                videoCacheT.duration,
                videoCacheT.courseware_url,
                videoCacheT.courseware_url_name
        });

    }


    /**
     * If a connection is already open it is closed and a fresh writable one is fetched; if
     * getWritableDatabase throws, the error is only logged and db keeps its previous value, which
     * may be null or a closed handle.
     */
    public void Open() {
        try {
            if (db != null && db.isOpen()) {
                db.close();
                db = dbHelper.getWritableDatabase();
            } else {
                db = dbHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            Log.e(DBManager.class.getSimpleName(), "Open: " + e.getMessage());
        }

    }

    /**
     * Returns every row with status 1, ordered by section_id, filling only the first twelve
     * fields; the later columns such as item_id and duration are not read here.
     */
    public List<VideoCacheT> SelectAll() {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();
        String sql = "SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ";
        // On the first call there is no cursor to lock on, so the query runs directly; later calls
        // lock on the previous cursor object before replacing the field.
        if (cursor == null) {
            cursor = db.rawQuery(sql, new String[]{
                    "1"
            });
        } else {
            synchronized (cursor) {
                cursor = db.rawQuery(sql, new String[]{
                        "1"
                });
            }
        }


        if (cursor.moveToFirst()) {
            do {
                VideoCacheT obj = new VideoCacheT();

                // Integer.parseInt throws NumberFormatException when the stored text is null or
                // not a number, so any such row aborts the whole call before the cursor is closed.
                obj.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                obj.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                obj.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                obj.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                obj.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                obj.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                obj.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                obj.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                obj.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                obj.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                obj.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Returns rows whose status is 0, reading all columns, with guarded parsing so that rows with
     * empty ids still load.
     */
    public List<VideoCacheT> SelectAllByDownLoad() {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();
        String sql = "SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ";
        cursor = db.rawQuery(sql, new String[]{
                "0"
        });
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT obj = new VideoCacheT();

                String course_id = cursor.getString(cursor.getColumnIndex("course_id"));
                // Empty or null ids are skipped and leave the object's default id in place,
                // instead of throwing as the unguarded readers do.
                if (!TextUtils.isEmpty(course_id)) {
                    obj.setCourse_id(Integer.parseInt(course_id));
                }
                obj.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));

                String subject_id = cursor.getString(cursor.getColumnIndex("subject_id"));
                if (!TextUtils.isEmpty(subject_id)) {
                    obj.setSubject_id(Integer.parseInt(subject_id));
                }
                obj.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));

                String section_id = cursor.getString(cursor.getColumnIndex("section_id"));
                if (!TextUtils.isEmpty(section_id)) {

                    obj.setSection_id(Integer.parseInt(section_id));
                }

                obj.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                obj.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                obj.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                obj.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                obj.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                obj.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
                // Also skips the literal text "null", which is what String.valueOf stores when an
                // insert is given a null item_id reference.
                if (!TextUtils.isEmpty(item_id) && !"null".equalsIgnoreCase(item_id)) {
                    obj.setItem_id(Integer.parseInt(item_id));
                }

                obj.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                obj.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                obj.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                obj.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                obj.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));

                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * Lists each distinct (course_id, course_name, section_type) combination among status-1 rows,
     * sorted by course_id and then section_type; only these three fields are set on each returned
     * object.
     */
    public List<VideoCacheT> SelectByClassId() {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();

        String sql = "SELECT DISTINCT course_id, course_name, section_type FROM VideoCacheT WHERE section_down_status=? ORDER BY course_id ASC , section_type ASC ";

        cursor = db.rawQuery(sql, new String[]{
                "1"
        });
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT obj = new VideoCacheT();

                obj.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                obj.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));

                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Lists distinct subjects of one course and section type among status-1 rows; both arguments
     * are matched as text, and only subject_id, subject_name and section_type are filled.
     */
    public List<VideoCacheT> SelectByCourseId(String course_id, String section_type) {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();

        String sql = "SELECT DISTINCT subject_id, subject_name, section_type FROM VideoCacheT WHERE section_down_status=? AND course_id =?  AND section_type =?  ORDER BY course_id ASC ";

        cursor = db.rawQuery(sql, new String[]{
                "1",
                course_id,
                section_type
        });
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT obj = new VideoCacheT();

                obj.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                obj.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));

                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Returns every status-1 row of one course, ordered by subject_id, with the same twelve fields
     * as SelectAll.
     */
    public List<VideoCacheT> SelectByCourseIdAll(@NonNull
                                                         String course_id) {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();

        String sql = "SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? AND course_id=? ORDER BY subject_id ASC ";

        cursor = db.rawQuery(sql, new String[]{
                "1",
                course_id
        });
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT obj = new VideoCacheT();

                obj.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                obj.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                obj.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                obj.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                obj.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                obj.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                obj.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                obj.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                obj.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                obj.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                obj.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Matches all statuses, and each row overwrites the same object, so with several rows the last
     * one read wins; with no rows an empty VideoCacheT is returned rather than null.
     */
    public VideoCacheT SelectBySectionId(String section_id) {
        VideoCacheT obj = new VideoCacheT();

        String sql = "SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ";

        cursor = db.rawQuery(sql, new String[]{
                section_id
        });
        if (cursor.moveToFirst()) {
            do {
                obj.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                obj.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                obj.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                obj.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                obj.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                obj.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                obj.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                obj.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                obj.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                obj.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                obj.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return obj;
    }

    /**
     * Runs one query per id and concatenates the results in the order of the input list; an id
     * with no row adds nothing, and a duplicate id adds its rows twice.
     */
    public List<VideoCacheT> SelectBySectionIds(List<String> section_ids) {

        List<VideoCacheT> objs = new ArrayList<VideoCacheT>();
        VideoCacheT obj;


        String sql;
        // The reads share one transaction; the finally block ends it and closes a cursor left open
        // if a row fails to parse.
        db.beginTransaction();
        try {
            for (String section_id : section_ids) {

                // Status is not filtered here, so rows in any download state are returned.
                sql = "SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ";

                cursor = db.rawQuery(sql, new String[]{
                        section_id
                });
                if (cursor.moveToFirst()) {
                    do {
                        obj = new VideoCacheT();
                        obj.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                        obj.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                        obj.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                        obj.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                        obj.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                        obj.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                        obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                        obj.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                        obj.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                        obj.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                        obj.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                        obj.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                        objs.add(obj);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            db.setTransactionSuccessful();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.endTransaction();
        }

        return objs;
    }


    /**
     * Same lookup as SelectBySectionId but keyed on section_name: the last matching row fills the
     * object, and an unmatched name yields an empty object.
     */
    public VideoCacheT SelectBySectionName(String section_name) {
        VideoCacheT obj = new VideoCacheT();

        String sql = "SELECT DISTINCT * FROM VideoCacheT WHERE section_name=? ORDER BY section_id ASC ";

        cursor = db.rawQuery(sql, new String[]{
                section_name
        });
        if (cursor.moveToFirst()) {
            do {
                obj.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                obj.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                obj.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                obj.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                obj.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                obj.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                obj.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                obj.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                obj.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                obj.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                obj.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return obj;
    }


    /**
     * Lists distinct sections of one subject and section type among status-1 rows, filling only
     * section_id, section_name and section_down_over_url.
     */
    public List<VideoCacheT> SelectBySubjectId(String subject_id, String section_type) {
        List<VideoCacheT> list = new ArrayList<VideoCacheT>();


        String sql = "SELECT DISTINCT section_id, section_name, section_down_over_url FROM VideoCacheT WHERE section_down_status=? AND subject_id =?  AND section_type =?  ORDER BY section_id ASC ";

        cursor = db.rawQuery(sql, new String[]{
                "1",
                subject_id,
                section_type
        });
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT obj = new VideoCacheT();

                obj.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                obj.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                obj.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));

                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Writes the play-time text onto every row with this section_id regardless of status; a null
     * id is turned into the text "null" by String.valueOf.
     */
    public void UpdataBySectionId(String section_id, String section_paly_time) {
        ContentValues cv = new ContentValues();
        cv.put("section_paly_time", section_paly_time);

        String whereClause = "section_id=?";
        String[] whereArgs = {
                String.valueOf(section_id)
        };
        db.update("VideoCacheT", cv, whereClause, whereArgs);
    }

    /**
     * Stores the integer id as text in section_down_frame_id for every row of the section.
     */
    public void UpdataDownloadIdBySectionId(String section_id, int download_id) {
        String download_frame_id = String.valueOf(download_id);

        ContentValues cv = new ContentValues();
        cv.put("section_down_frame_id", download_frame_id);

        String whereClause = "section_id=?";
        String[] whereArgs = {
                String.valueOf(section_id)
        };
        db.update("VideoCacheT", cv, whereClause, whereArgs);
    }

    /**
     * Marks every row with this download url as status 1 and clears the frame id to an empty
     * string.
     */
    public void UpdateBySectionDownUrl(String section_down_url) {
        ContentValues cv = new ContentValues();
        cv.put("section_down_status", "1");
        cv.put("section_down_frame_id", "");

        String whereClause = "section_down_url=?";
        String[] whereArgs = {
                String.valueOf(section_down_url)
        };
        db.update("VideoCacheT", cv, whereClause, whereArgs);
    }

    /**
     * Sets status -1 on every row with this url, which removes those rows from all status-0 and
     * status-1 queries in this class.
     */
    public void UpdateFileDeleteBySectionDownUrl(String section_down_url) {
        ContentValues cv = new ContentValues();
        cv.put("section_down_status", "-1");

        String whereClause = "section_down_url=?";
        String[] whereArgs = {
                String.valueOf(section_down_url)
        };
        db.update("VideoCacheT", cv, whereClause, whereArgs);
    }

    /**
     * List variant of DeleteBySectionId: the deletions run in one transaction, committed after the
     * loop.
     */
    public void DeleteBySectionId(List<String> section_ids) {
        String sql;
        db.beginTransaction();

        for (String section_id : section_ids) {

            // Only status-1 rows are deleted, as in the single-id variant.
            sql = " DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ";

            db.execSQL(sql, new String[]{
                    section_id
            });

        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Removes only rows whose status is 0, matched by download url, one statement per url inside
     * one transaction.
     */
    public void DeleteBySectionUrls(List<String> section_down_urls) {
        String sql;
        db.beginTransaction();

        for (String section_down_url : section_down_urls) {

            sql = " DELETE FROM VideoCacheT WHERE section_down_url =?  AND section_down_status = 0 ";

            db.execSQL(sql, new String[]{
                    section_down_url
            });

        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Deletes all status-1 rows and reports success; on any Throwable the transaction is ended
     * without being marked successful, so nothing is removed and false is returned.
     */
    public boolean deleteAllCacheOver() {
        try {
            db.beginTransaction();
            String sql;
            sql = " DELETE FROM VideoCacheT WHERE section_down_status = ? ";
            db.execSQL(sql, new String[]{
                    "1"
            });
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            db.endTransaction();
            return false;
        }
        db.endTransaction();
        return true;

    }

    /**
     * Deletes status-1 rows for each item id in one transaction; if any delete throws, all
     * deletions of the call are rolled back and false is returned.
     */
    public boolean deleteByItemIds(List<String> itemIds) {
        try {
            db.beginTransaction();
            String sql;

            for (String itemId : itemIds) {

                sql = " DELETE FROM VideoCacheT WHERE item_id =?  AND section_down_status = 1 ";

                db.execSQL(sql, new String[]{
                        itemId
                });
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            db.endTransaction();
            return false;
        }
        db.endTransaction();
        return true;
    }

    /**
     * Groups status-1 rows by item_id, counting rows per item and keeping kc_name and pic_url from
     * the first row of each group, then keeps only items named in itemIds. itemIds must wrap each
     * id in pipes: with rows for items 12, 12 and 34 and itemIds "|12|", one entry is returned
     * with count 2. The result order follows HashMap iteration, not section_id.
     */
    public List<OrderDetial> selectAllCacheOverCourse(String itemIds) {
        List<OrderDetial> list = new ArrayList<OrderDetial>();
        Map<Integer, OrderDetial> orderDetialMap = new HashMap<>();
        String sql = "SELECT item_id , kc_name , pic_url FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ";
        cursor = db.rawQuery(sql, new String[]{
                "1"
        });

        if (cursor != null && cursor.moveToFirst()) {
            do {
                // getInt returns a primitive int that is boxed here, so the null check never
                // excludes a row.
                Integer item_id = cursor.getInt(cursor.getColumnIndex("item_id"));
                if (item_id != null) {
                    if (orderDetialMap.containsKey(item_id)) {
                        OrderDetial orderDetial = orderDetialMap.get(item_id);
                        orderDetial.setCount(orderDetial.getCount() + 1);
                        orderDetialMap.put(item_id, orderDetial);
                    } else {
                        OrderDetial orderDetial = new OrderDetial();
                        orderDetial.setItemsId(item_id);
                        orderDetial.setCount(1);
                        orderDetial.setKcname(cursor.getString(cursor.getColumnIndex("kc_name")));
                        orderDetial.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
                        orderDetialMap.put(item_id, orderDetial);
                    }
                }
            } while (cursor.moveToNext());

            // An empty or null itemIds string yields an empty list even when cached items exist.
            if (!orderDetialMap.isEmpty() && !TextUtils.isEmpty(itemIds)) {
                for (Map.Entry<Integer, OrderDetial> entry : orderDetialMap.entrySet()) {
                    if (itemIds.contains("|" + entry.getKey() + "|")) {
                        list.add(entry.getValue());
                    }
                }
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Per-id lookup by item_id across all statuses, reading every column; results follow the input
     * order, each id's rows sorted by section_id.
     */
    public List<VideoCacheT> selectByItemIds(List<String> itemsIds) {
        List<VideoCacheT> objs = new ArrayList<>();
        VideoCacheT obj;
        String sql;
        db.beginTransaction();
        try {
            for (String itemsId : itemsIds) {
                sql = "SELECT * FROM VideoCacheT WHERE item_id=? ORDER BY section_id ASC ";
                cursor = db.rawQuery(sql, new String[]{
                        itemsId
                });
                if (cursor.moveToFirst()) {
                    do {
                        obj = new VideoCacheT();
                        obj.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                        obj.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                        obj.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                        obj.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                        obj.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                        obj.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                        obj.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                        obj.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                        obj.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                        obj.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                        obj.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                        obj.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                        String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
                        // Same guard as in SelectAllByDownLoad: empty text and the text "null"
                        // leave item_id unset.
                        if (!TextUtils.isEmpty(item_id) && !"null".equalsIgnoreCase(item_id)) {
                            obj.setItem_id(Integer.parseInt(item_id));
                        }
                        obj.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                        obj.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                        obj.setDuration(cursor.getString(cursor.getColumnIndex("duration")));

                        obj.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                        obj.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));

                        objs.add(obj);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.endTransaction();
        }
        return objs;
    }


    /**
     * Builds one CourseSetList per distinct (course_id, course_name, subject_id, section_type)
     * among status-1 rows of an item, so a course with several subjects in the same type appears
     * once per subject.
     */
    public List<CourseSetList> selectCacheOverCourseByItemId(Integer itemId) {
        List<CourseSetList> list = new ArrayList<CourseSetList>();
        String sql = "SELECT DISTINCT course_id , course_name , subject_id , section_type FROM VideoCacheT WHERE section_down_status = ? AND item_id = ?  ORDER BY section_id ASC ";
        cursor = db.rawQuery(sql, new String[]{
                "1",
                String.valueOf(itemId)
        });
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseSetList vo = new CourseSetList();
                vo.setSubcourseId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                vo.setSubcourseName(cursor.getString(cursor.getColumnIndex("course_name")));
                String section_type = cursor.getString(cursor.getColumnIndex("section_type"));
                vo.setMateriaProper(section_type);
                // Section type codes 1 to 4 get a fixed display name; any other code leaves the
                // name unset while section_type itself is still stored.
                if ("1".equals(section_type)) {
                    vo.setMateriaProperName("精讲");
                } else if ("2".equals(section_type)) {
                    vo.setMateriaProperName("冲刺");
                } else if ("3".equals(section_type)) {
                    vo.setMateriaProperName("押题");
                } else if ("4".equals(section_type)) {
                    vo.setMateriaProperName("直播");
                }
                list.add(vo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Loads status-1 rows where course_id equals subId and the section type matches, builds a
     * Video per row and groups them into one Course per subject_id. Example: rows (subject 5,
     * section 1), (subject 7, section 2), (subject 5, section 3) give two Course objects, subject
     * 5 holding sections 1 and 3 in that order.
     */
    public List<Course> selectCacheOverVideos(Integer subId, String section_type) {
        List<Course> list = new ArrayList<Course>();
        Map<Integer, Course> map = new HashMap<>();
        String sql = "SELECT * FROM VideoCacheT WHERE section_down_status = ? AND course_id = ? AND section_type = ?  ORDER BY section_id ASC ";
        cursor = db.rawQuery(sql, new String[]{
                "1",
                String.valueOf(subId),
                section_type
        });
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Video videoVO = new Video();
                // Every Video takes the local finished-file path from section_down_over_url as its
                // play url, not section_down_url.
                videoVO.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoVO.setSubcourseId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoVO.setVideoTitle(cursor.getString(cursor.getColumnIndex("section_name")));
                videoVO.setVideoUrl(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoVO.setDuration(cursor.getString(cursor.getColumnIndex("duration")));

                videoVO.setCoursewareUrl(cursor.getString(cursor.getColumnIndex("courseware_url")));
                videoVO.setCoursewareUrlName(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
                // The requested section_type is copied onto each video rather than read back from
                // the row; the query makes them equal.
                videoVO.setMateriaProper(section_type);
                Integer subjectId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id")));
                // The first row of a subject creates its Course and names it from that row's
                // subject_name; later rows only append videos.
                if (!map.containsKey(subjectId)) {
                    Course course = new Course();
                    course.setId(subjectId);
                    course.setName(cursor.getString(cursor.getColumnIndex("subject_name")));
                    List<Video> videoList = new ArrayList<Video>();
                    videoList.add(videoVO);
                    course.setVideos(videoList);
                    map.put(subjectId, course);
                } else {
                    Course course = map.get(subjectId);
                    List<Video> videos = course.getVideos();
                    if (videos != null) {
                        videos.add(videoVO);
                    }
                    course.setVideos(videos);
                    map.put(subjectId, course);
                }
            } while (cursor.moveToNext());
        }
        // Courses come out in HashMap iteration order, so subjects are not guaranteed to be
        // sorted; videos inside each course keep the section_id order of the query.
        if (!map.isEmpty()) {
            for (Map.Entry<Integer, Course> entry : map.entrySet()) {
                list.add(entry.getValue());
            }
        }
        cursor.close();
        return list;
    }
}
