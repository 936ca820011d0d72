/*
 * Reads and writes baby records in the baby info table through the shared DbManager instance,
 * converting rows with BabyInfoTable.fromCursor and toContentValues. Each lookup opens a cursor
 * and closes it in a finally block, whether or not a row is read. saveAll and replaceAll both
 * choose update or insert for each baby by calling findById first, so they rely on that lookup
 * running against the same database inside their transaction task. replaceAll differs only in
 * clearing the table before that loop.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.util.DbTask;
import com.lornelio.malt.db.tables.BabyInfoTable;
import com.lornelio.malt.db.tables.BaseTable;
import com.solnorio.android.common.Logger;

import java.util.ArrayList;
import java.util.List;

public class BabyDao extends BaseTable<BabyMO> {

    /**
     * Returns the first row whose babyId equals the given id, or null when none matches. The id is
     * bound as its decimal string, so 42 becomes "42". Query errors are not caught here; they
     * reach the caller after the cursor is closed.
     */
    @Nullable
    public static BabyMO findById(long babyId) {
        DbManager db = DbManager.getInstance();
        String where = BabyInfoTable.babyId.name() + " = ? ";
        String args[] = {babyId+""};
        Cursor cursor = null;
        try {
            cursor = db.query(BabyInfoTable.getTableName(),
                    BabyInfoTable.getColumns(),
                    where,
                    args);
            if (cursor.moveToNext()) {
                return BabyInfoTable.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns every baby ordered by birthday, earliest first, and never returns null.
     */
    @NonNull
    public static List<BabyMO> loadAll() {
        DbManager db = DbManager.getInstance();
        List<BabyMO> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = db.query(BabyInfoTable.getTableName(),
                    BabyInfoTable.getColumns(),
                    null,
                    null,
                    null,
                    null,
                    BabyInfoTable.birthday.name() + " asc");

            while (cursor.moveToNext()) {
                BabyMO mo = BabyInfoTable.fromCursor(cursor);
                list.add(mo);
            }
        } catch (Exception e) {
            // Any failure while querying or reading rows is logged and swallowed. The caller then
            // gets whatever rows were added before the error, which may be an empty list.
            Logger.error("BabiesDAO", BabyInfoTable.getTableName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * A null or empty list does nothing. Each baby is matched on the babyId column using mo.id,
     * then the stored row is rewritten through that same babyId; all writes run inside one
     * runInTransaction task.
     */
    public static void saveAll(final List<BabyMO> babies) {
        if (babies == null || babies.size() == 0) {
            return;
        }
        DbManager.getInstance().runInTransaction(new DbTask() {
            @Override
            public Boolean run() {
                for (BabyMO mo : babies) {
                    BabyMO exist = findById(mo.id);
                    ContentValues values = BabyInfoTable.toContentValues(mo);
                    if (exist != null) {
                        String where = BabyInfoTable.babyId.name() + " = ? ";
                        String[] args = {mo.id + ""};
                         update(BabyInfoTable.getTableName(), values, where, args);
                    } else {
                       insert(BabyInfoTable.getTableName(), values);
                    }
                }
                return true;
            }
        });
    }

    /**
     * clears the table, then saves the given babies
     */
    public static void replaceAll(final List<BabyMO> babies) {

        // A null or empty list returns before clearTable runs, so the stored babies stay untouched
        // rather than being wiped.
        if (babies == null || babies.size() == 0) {
            return;
        }

        DbManager.getInstance().runInTransaction(new DbTask() {
            @Override
            public Boolean run() {
                // Clearing runs inside the same transaction task as the writes that follow.
                clearTable(BabyInfoTable.getTableName());
                for (BabyMO mo : babies) {
                    BabyMO exist = findById(mo.id);
                    ContentValues values = BabyInfoTable.toContentValues(mo);
                    if (exist != null) {
                        String where = BabyInfoTable.babyId.name() + " = ? ";
                        String[] args = {mo.id + ""};
                        update(BabyInfoTable.getTableName(), values, where, args);
                    } else {
                        insert(BabyInfoTable.getTableName(), values);
                    }
                }
                return true;
            }
        });
    }

    /**
     * For a positive id, deletes by the babyId column and reports whether at least one row was
     * removed.
     */
    public static boolean deleteById(long id) {
        if (id > 0) {
            DbManager db = DbManager.getInstance();
            int count = db.delete(BabyInfoTable.getTableName(), BabyInfoTable.babyId.name() + "=?", new String[]{id + ""});
            return count > 0;
        }
        return true;
    }
}
