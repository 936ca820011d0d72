/*
 * Keeps StatisticsInfo records in StatisticsTable, using status as a counter. Records are listed
 * by status value, and bumpStatusAndPrune raises each record's status and deletes the record once
 * the count passes 3. A record's localId is matched against the row _id when deleting or updating.
 * The list methods cap results at a limit and return the lowest _id first.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.db.tables.StatisticsTable;
import com.lornelio.malt.db.util.ContentValuesHelper;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.util.DbTask;
import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDao extends BaseTable<StatisticsInfo> {

    /**
     * Returns rows whose status equals the argument, at most limit of them, in ascending _id
     * order; the limit is passed to the query as a string. Errors are logged, and the rows parsed
     * so far are returned.
     */
    @NonNull
    public static List<StatisticsInfo> listByStatusEqual(int status, int limit) {
        DbManager dbManager = DbManager.getInstance();
        List<StatisticsInfo> result = new ArrayList<>();
        String selection = StatisticsTable.status.name() + " = ? ";
        String[] selectionArgs = new String[] {status + ""};
        String order = StatisticsTable._id.name() + " asc";
        Cursor cursor = null;
        try {
            cursor = dbManager.query(StatisticsTable.getTableName(), StatisticsTable.getColumnNames(), selection,
                    selectionArgs, null, null, order, limit + "");
            while (cursor.moveToNext()) {
                result.add(StatisticsTable.fromCursor(cursor));
            }
        } catch (Exception e) {
            Logger2.error("StatisticsDAO", StatisticsTable.getTableName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same as listByStatusEqual, but selects rows whose status is strictly greater than the
     * argument.
     */
    @NonNull
    public static List<StatisticsInfo> listByStatusGreater(int status, int limit) {
        DbManager dbManager = DbManager.getInstance();
        List<StatisticsInfo> result = new ArrayList<>();
        String selection = StatisticsTable.status.name() + " > ? ";
        String[] selectionArgs = new String[] {status + ""};
        String order = StatisticsTable._id.name() + " asc";
        Cursor cursor = null;
        try {
            cursor = dbManager.query(StatisticsTable.getTableName(), StatisticsTable.getColumnNames(), selection, selectionArgs,
                    null, null, order, limit + "");
            while (cursor.moveToNext()) {
                result.add(StatisticsTable.fromCursor(cursor));
            }
        } catch (Exception e) {
            Logger2.error("StatisticsDAO", StatisticsTable.getTableName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Deletes each record's row by matching its localId against _id, all in one transaction; a
     * null or empty list does nothing.
     */
    @NonNull
    public static void deleteAllByLocalIds(List<StatisticsInfo> statInfoList) {
        if (statInfoList == null || statInfoList.size() == 0) return;
        DbManager dbManager = DbManager.getInstance();
        dbManager.runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                for (StatisticsInfo statInfo : statInfoList) {
                    delete(StatisticsTable.getTableName(), StatisticsTable._id.name(), statInfo.localId + "");
                }
                return true;
            }
        });
    }

    /**
     * Inserts every record as a new row in one transaction; insert results are not checked.
     */
    public static void insertAllStatistics(List<StatisticsInfo> statInfoList) {
        if (statInfoList == null || statInfoList.size() == 0) return;
        DbManager.getInstance().runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                for (StatisticsInfo statInfo : statInfoList) {
                    ContentValues cv = StatisticsTable.toContentValues(statInfo);
                    insert(StatisticsTable.getTableName(), cv);
                }
                return true;
            }
        });
    }

    /**
     * Records with a localId of 0 or less are skipped and keep their status. For the rest, status
     * is incremented on the object itself, then the row is deleted if the new status exceeds 3 or
     * updated with it otherwise. For example, status 1 becomes 2 and is written, while status 3
     * becomes 4 and the row is deleted.
     */
    public static void bumpStatusAndPrune(List<StatisticsInfo> statInfoList) {
        if (statInfoList == null || statInfoList.size() == 0) return;
        DbManager.getInstance().runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                for (StatisticsInfo statInfo : statInfoList) {
                    if (statInfo.localId > 0) {
                        statInfo.status ++;

                        if (statInfo.status > 3) {
                            delete(StatisticsTable.getTableName(), StatisticsTable._id.name(), statInfo.localId + "");
                        } else {
                            ContentValues cv = new ContentValues();
                            ContentValuesHelper.putInteger(cv, StatisticsTable.status.name(), statInfo.status);
                            String whereClause = FeedInfoTable._id.name() + " = ? ";
                            String[] whereArgs = new String[]{statInfo.localId + ""};
                            update(StatisticsTable.getTableName(), cv, whereClause, whereArgs);
                        }
                    }
                }
                return true;
            }
        });
    }
}
