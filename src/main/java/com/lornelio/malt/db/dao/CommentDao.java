/*
 * Queries and removes cached comments in the comment info table, keyed by feed id and comment id.
 * Each query opens a cursor through DbManager and closes it in finally. delete reuses
 * findByCidAndFeedId to find the local row before removing it.
 */
package com.lornelio.malt.db.dao;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.CommentInfoTable;

import java.util.ArrayList;
import java.util.List;

public class CommentDao extends BaseTable<CommentMO> {

    /**
     * Returns the feed's comments in ascending _id order. A null or empty feedId yields an empty
     * list without touching the database.
     */
    @NonNull
    public static List<CommentMO> findByFeedId(String feedId) {
        List<CommentMO> list = new ArrayList<>();
        if (TextUtils.isEmpty(feedId)) {
            return list;
        }
        DbManager db = DbManager.getInstance();
        String sql = CommentInfoTable.feedId.name() + " = ? ";
        String[] args = {feedId+""};
        Cursor cursor = null;
        try {
            cursor = db.query(CommentInfoTable.getTableName(),
                    CommentInfoTable.getColumns(),
                    sql,
                    args,
                    null,
                    null,
                    CommentInfoTable._id.name()+" ASC");

            while (cursor.moveToNext()) {
                CommentMO mo = CommentInfoTable.fromCursor(cursor);
                list.add(mo);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the first comment that matches both cid and feedId, or null. Only feedId is checked
     * for emptiness before the query.
     */
    @Nullable
    public static CommentMO findByCidAndFeedId(String cid, String feedId) {
        if (TextUtils.isEmpty(feedId)) {
            return null;
        }
        DbManager db = DbManager.getInstance();
        String sql = CommentInfoTable.cid.name() + " = ? and " + CommentInfoTable.feedId.name() + " = ?";
        String[] args = {cid, feedId};
        Cursor cursor = null;
        try {
            cursor = db.query(CommentInfoTable.getTableName(),
                    CommentInfoTable.getColumns(),
                    sql,
                    args
            );

            if (cursor.moveToNext()) {
                return CommentInfoTable.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Nothing happens for a null comment, an empty feedId, or when no stored row matches.
     */
    public static void delete(String feedId, CommentMO comment) {
        if (comment == null || TextUtils.isEmpty(feedId)) {
            return;
        }
        // Finds the stored row from the comment's own id and feedId, then removes it by the local
        // _id taken from that row.
        CommentMO commentMO = findByCidAndFeedId(comment.id, comment.feedId);
        if (commentMO != null) {
            delete(CommentInfoTable.getTableName(), CommentInfoTable._id.name(), commentMO.localId + "");
        }
    }
}
