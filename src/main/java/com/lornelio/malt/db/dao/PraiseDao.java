/*
 * Stores praises on feeds as PersonMO rows in PraiseInfoTable, matched by feedId and the praising
 * user's uid. Lookup and deletion both go through findPraise, so they use the same uid and feedId
 * match.
 */
package com.lornelio.malt.db.dao;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.PraiseInfoTable;
import com.lornelio.malt.db.util.DbManager;

import java.util.ArrayList;
import java.util.List;

public class PraiseDao extends BaseTable<PersonMO> {

    /**
     * An empty feedId returns an empty list without a query; otherwise rows come back in ascending
     * _id order.
     */
    @NonNull
    public static List<PersonMO> listPraisesByFeed(String feedId) {
        List<PersonMO> praiseList = new ArrayList<>();
        if (TextUtils.isEmpty(feedId)) {
            return praiseList;
        }
        DbManager dbManager = DbManager.getInstance();
        Cursor cursor = null;
        String selection = PraiseInfoTable.feedId.name() + " = ? ";
        String[] selectionArgs = new String[] {feedId + ""};
        String order = PraiseInfoTable._id.name() + " ASC";
        try {
            cursor = dbManager.query(PraiseInfoTable.getTableName(), PraiseInfoTable.getColumnNames(), selection, selectionArgs, null, null, order);
            while (cursor.moveToNext()) {
                praiseList.add(PraiseInfoTable.parsePerson(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return praiseList;
    }

    /**
     * An empty feedId returns null; otherwise returns the first row matching both uid and feedId,
     * or null.
     */
    @Nullable
    public static PersonMO findPraise(String uid, String feedId) {
        if (TextUtils.isEmpty(feedId)) {
            return null;
        }
        DbManager dbManager = DbManager.getInstance();
        Cursor cursor = null;
        String selection = PraiseInfoTable.uid.name() + " = ? and " + PraiseInfoTable.feedId.name() + " = ?";
        String[] selectionArgs = new String[] {uid, feedId};
        PersonMO temp = null;
        try {
            cursor = dbManager.query(PraiseInfoTable.getTableName(), PraiseInfoTable.getColumnNames(), selection, selectionArgs);
            while (cursor.moveToNext()) {
                temp = PraiseInfoTable.parsePerson(cursor);
                break;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return temp;
    }

    /**
     * Does nothing for a null person or an empty feedId. Otherwise it finds the row through
     * findPraise and deletes it by _id, so only the first matching row is removed.
     */
    public static void delete(String feedId, PersonMO person) {
        if (person == null || TextUtils.isEmpty(feedId)) {
            return;
        }
        PersonMO temp = findPraise(person.uid, feedId);
        if (temp != null) {
            delete(PraiseInfoTable.getTableName(), PraiseInfoTable._id.name(), temp.id + "");
        }
    }
}
