/*
 * Queues media items for publishing in the publish table and reads them back by status. The two
 * save methods insert one row per media item inside one DbManager transaction. Each row is tagged
 * with the baby and grade plus either a dooluu or an org object. queryByStatus returns rows newest
 * takeTime first and leaves out any row whose file path no longer exists.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.OrgInfoMO;
import com.lornelio.malt.api.model.PublishData;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.PublishTable;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.util.DbTask;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishDao extends BaseTable<PublishData> {

    /**
     * Rows whose path fails CommonUtils.fileExists are left out of the result but stay in the
     * table. Exceptions are logged, and the list built so far is returned.
     */
    @NonNull
    public static List<PublishData> queryByStatus(int status) {
        DbManager dbManager = DbManager.getInstance();
        List<PublishData> list = new ArrayList<>();
        String selection = PublishTable.status.name() + " = ? ";
        String[] selectionArgs = new String[]{status + ""};
        String orderBy = PublishTable.takeTime.name() + " DESC";
        Cursor cursor = null;
        try {
            cursor = dbManager.query(PublishTable.getTableName(), PublishTable.getColumnNames(), selection, selectionArgs, null, null, orderBy);
            while (cursor.moveToNext()) {
                PublishData data = PublishTable.parsePublishData(cursor);
                if (CommonUtils.fileExists(data.path)) {
                    list.add(data);
                }
            }
        } catch (Exception ex) {
            Logger2.error("FeedDataDAO", PublishTable.getTableName(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @NonNull
    public static void clearAll() {
        clearTable(PublishTable.getTableName());
    }

    public static void saveMediaWithDolu(final List<MaltMediaMO> mediaList,
                                         final BabyMO baby,
                                         final GradeMO grade,
                                         final DoluNmMO dooluu) {
        // A null or empty media list returns before any transaction is opened.
        if (mediaList == null || mediaList.size() == 0) {
            return;
        }
        DbManager.getInstance().runInTransaction(new DbTask() {
            @Override
            public Object run() {
                return doSave();
            }

            public Boolean doSave() {
                // Rows are written only when a baby or a grade is given; a dooluu on its own
                // writes nothing, and doSave still returns true.
                if (baby != null || grade != null) {
                    for (MaltMediaMO mo : mediaList) {
                        ContentValues contentValues = PublishTable.toContentValuesWithDoluNm(mo, baby, grade, dooluu);
                        // Each media item becomes its own row, and the insert results are not
                        // checked.
                        insert(PublishTable.getTableName(), contentValues);
                    }
                }
                return true;
            }
        });
    }

    public static void saveMediaWithOrg(final List<MaltMediaMO> mediaList,
                                        final BabyMO baby,
                                        final GradeMO grade,
                                        final OrgInfoMO org) {
        if (mediaList == null || mediaList.size() == 0) {
            return;
        }
        DbManager.getInstance().runInTransaction(new DbTask() {
            @Override
            public Object run() {
                return doSave();
            }

            public Boolean doSave() {
                // Here an org on its own is enough to write rows, unlike saveMediaWithDolu, where
                // a dooluu alone is not.
                if (baby != null || grade != null || org != null) {
                    for (MaltMediaMO mo : mediaList) {
                        ContentValues contentValues = PublishTable.toContentValuesWithOrg(mo, baby, grade, org);
                        insert(PublishTable.getTableName(), contentValues);
                    }
                }
                return true;
            }
        });
    }
}
