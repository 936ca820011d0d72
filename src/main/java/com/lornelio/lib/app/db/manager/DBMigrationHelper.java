/*
 * Migration runs three passes over the same DAO list: back up each existing table, rebuild every
 * table through the DAO's static dropTable and createTable found by reflection, then copy back the
 * columns both layouts share. Each pass must finish before the next starts, because pass two drops
 * the originals that pass one copied. tableExists and getColumns only query sqlite_master or run a
 * zero-row select. invokeTableMethod turns any reflection failure into an IllegalStateException.
 */
package com.lornelio.lib.app.db.manager;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves the rows of the given tables across a schema change: each table is copied to a temporary
 * table, dropped and created again in the new layout, and the columns both layouts share are
 * copied back. Columns that are new start empty; columns that were removed are lost.
 */
public class DBMigrationHelper {
    private static final String TEMP_SUFFIX = "_TEMP";
    /**
     * volatile together with the double check in getInstance builds the single instance under the
     * lock once, and lets later calls skip locking.
     */
    private static volatile DBMigrationHelper instance;

    public static DBMigrationHelper getInstance() {
        if (instance == null) {
            synchronized (DBMigrationHelper.class) {
                if (instance == null) {
                    instance = new DBMigrationHelper();
                }
            }
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // A DaoConfig is built from each DAO class first, so every table name is known before any
        // table is dropped.
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        // 1. keep the old rows
        for (DaoConfig config : configs) {
            String table = config.tablename;
            // Clears a temp table left behind by an earlier run, so that CREATE TABLE ... AS
            // SELECT does not fail on an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            // A table that does not exist yet gets no backup, and pass three then skips it,
            // leaving the new table empty.
            if (tableExists(db, table)) {
                db.execSQL("CREATE TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        // 2. new layout
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The boolean is the generated methods' ifExists or ifNotExists flag: the drop
            // tolerates a missing table, and the create expects the drop to have just removed it.
            invokeTableMethod(daoClass, "dropTable", db, true);
            invokeTableMethod(daoClass, "createTable", db, false);
        }
        // 3. copy the shared columns back
        for (DaoConfig config : configs) {
            String table = config.tablename;
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = getColumns(db, temp);
            List<String> shared = new ArrayList<>();
            // Columns come from the new table and are kept only if the backup has them too. For
            // example, old (A, B, C) and new (A, C, D) give A and C; D gets its default and B is
            // lost. Names must match exactly, including case.
            for (String column : getColumns(db, table)) {
                if (oldColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            // With no shared column the rows are not copied back, but the backup is still dropped.
            if (!shared.isEmpty()) {
                String columns = TextUtils.join(",", shared);
                db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + columns + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static void invokeTableMethod(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            // getMethod finds only public methods, and invoking with a null receiver requires them
            // to be static.
            daoClass.getMethod(name, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new IllegalStateException(name + " failed for " + daoClass.getName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
            // COUNT(*) always returns exactly one row, so the result is true only when that count
            // is above zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String table) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, yet the cursor still reports the table's column names.
            cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
