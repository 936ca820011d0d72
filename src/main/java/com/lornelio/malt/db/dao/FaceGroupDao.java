/*
 * Looks up and saves face group rows by groupId, assigning a fresh groupId from
 * DbManager.getNextId when a group arrives with 0.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.model.FaceGroup;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.FaceGroupTable;

public class FaceGroupDao extends BaseTable<FaceGroup> {

    /**
     * Fetches only the _id and groupId columns and returns the first matching row, or null.
     */
    @Nullable
    public static FaceGroup findGroup(int groupId) {
        DbManager db = DbManager.getInstance();
        String sql = FaceGroupTable.groupId.name() + " = ? ";
        String[] args = {groupId + ""};
        Cursor cursor = null;
        try {
            cursor = db.query(FaceGroupTable.getTableName(),
                    new String[]{FaceGroupTable._id.name(), FaceGroupTable.groupId.name()},
                    sql,
                    args);

            if (cursor.moveToNext()) {
                return FaceGroupTable.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * A groupId of 0 is replaced in the caller's object by the next id, cast to int, before the
     * lookup. The row is then updated by the existing _id or inserted. True means the update
     * reported success or insert returned 1.
     */
    public static boolean saveGroup(FaceGroup group) {
        if (group.groupId == 0) {
            int newGroupId = (int) DbManager.getNextId(FaceGroupTable.getTableName());
            group.groupId = newGroupId;
        }

        FaceGroup exist = findGroup(group.groupId);
        ContentValues values = FaceGroupTable.toContentValues(group);
        if (exist != null) {
            String where = FaceGroupTable._id.name() + " = ? ";
            String[] args = {exist.id + ""};
            return update(FaceGroupTable.getTableName(), values, where, args);
        } else {
            return insert(FaceGroupTable.getTableName(), values) == 1;
        }
    }
}
