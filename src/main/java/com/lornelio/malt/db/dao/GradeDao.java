/*
 * Keeps a local copy of the grade list. findGrade reads one row by _id, listGrades reads all rows
 * in _id order, and replaceGrades clears and refills the table inside one DbManager transaction.
 * No query here filters by user.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.GradeInfoTable;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.util.DbTask;
import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.List;

public class GradeDao extends BaseTable<GradeMO> {

    /**
     * Returns the grade whose _id equals id, or null when none matches. Only the first row is
     * read.
     */
    @Nullable
    public static GradeMO findGrade(long id) {
        DbManager dbManager = DbManager.getInstance();
        String selection = GradeInfoTable._id.name() + " = ? ";
        String[] selectionArgs = new String[]{id + ""};
        Cursor cursor = null;
        GradeMO babyInfoMO = null;
        try {
            cursor = dbManager.query(GradeInfoTable.getTableName(), GradeInfoTable.getColumns(), selection, selectionArgs);
            if (cursor.moveToNext()) {
                babyInfoMO = GradeInfoTable.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return babyInfoMO;
    }

    /**
     * Any exception during the query or parsing is logged and swallowed. The caller then gets the
     * rows read so far, which may be an empty list but is never null.
     */
    @NonNull
    public static List<GradeMO> listGrades() {
        DbManager dbManager = DbManager.getInstance();
        List<GradeMO> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbManager.query(GradeInfoTable.getTableName(),
                    GradeInfoTable.getColumns(),
                    null,
                    null,
                    null,
                    null,
                    GradeInfoTable._id.name() + " asc");
            while (cursor.moveToNext()) {
                GradeMO info = GradeInfoTable.fromCursor(cursor);
                list.add(info);
            }
        } catch (Exception ex) {
            Logger2.error("BabiesDAO", GradeInfoTable.getTableName(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 覆盖保存Grade列表
     */
    public static void replaceGrades(final List<GradeMO> grades) {
        // A null or empty list returns early and leaves the stored grades in place.
        if (grades == null || grades.size() == 0) {
            return;
        }
        // The raw DbTask's result is not used by replaceGrades, which returns nothing.
        DbManager.getInstance().runInTransaction(new DbTask() {
            @Override
            public Object run() {
                return doSave();
            }

            public Boolean doSave() {
                // 清除掉所有的班级列表
                clearTable(GradeInfoTable.getTableName());

                // save all
                for (GradeMO grade : grades) {
                    // The table was cleared just before this loop, so findGrade finds a row only
                    // when the input repeats an id. In that case the later entry updates the row
                    // written earlier instead of inserting a second one.
                    GradeMO tb_grade = findGrade(grade.id);
                    ContentValues contentValues = GradeInfoTable.toContentValues(grade);
                    if (tb_grade != null) {
                        String selection = GradeInfoTable._id.name() + " = ? ";
                        String[] selectionArgs = new String[]{tb_grade.id + ""};
                        update(GradeInfoTable.getTableName(), contentValues, selection, selectionArgs);
                    } else {
                        insert(GradeInfoTable.getTableName(), contentValues);
                    }
                }
                return true;
            }
        });
    }
}
