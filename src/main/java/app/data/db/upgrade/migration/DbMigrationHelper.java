package app.data.db.upgrade.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows of the given DAOs' tables across a schema upgrade: each table is copied aside,
 * all tables are dropped and created anew by the listener, and the columns the old and the new
 * table share are copied back.
 */
public class DbMigrationHelper {

    /**
     * Callbacks that migrate calls once each, drop first and then create, between the copy-aside
     * and copy-back passes.
     */
    public interface MigrationListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    public static void migrateSQLiteDatabase(SQLiteDatabase db, MigrationListener listener, Class... daoClasses) {
        migrate(new StandardDatabase(db), listener, daoClasses);
    }

    @SuppressWarnings("unchecked")
    public static void migrate(Database db, MigrationListener listener, Class... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class daoClass : daoClasses) {
            configs.add(new DaoConfig(db, (Class<? extends AbstractDao<?, ?>>) daoClass));
        }
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                // Removes a leftover copy with the same name, so the CREATE TABLE AS below does
                // not fail on a table that already exists.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempName(config) + "\"");
                db.execSQL("CREATE TABLE \"" + tempName(config) + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        listener.onDropAllTables(db, true);
        // Creating without IF NOT EXISTS works because the drop above has already removed the
        // tables; swapping the two calls would make creation clash with existing tables.
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            // A table that did not exist before the upgrade got no copy and stays empty.
            if (!tableExists(db, tempName(config))) {
                continue;
            }
            List<String> kept = columns(db, tempName(config));
            // Keeps the intersection in the old table's order. For example, old ID, NAME, AGE and
            // new ID, NAME, EMAIL leave ID, NAME, so AGE is lost and EMAIL gets its column
            // default.
            kept.retainAll(columns(db, config.tablename));
            if (!kept.isEmpty()) {
                String names = "\"" + String.join("\",\"", kept) + "\"";
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + names + ") SELECT " + names
                        + " FROM \"" + tempName(config) + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempName(config) + "\"");
        }
    }

    private static String tempName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            // An empty cursor and a zero count both mean there is no such table.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }
}
