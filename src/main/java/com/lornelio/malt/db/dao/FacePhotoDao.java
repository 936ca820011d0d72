/*
 * Reads and saves face photo rows linked to a face catalog through catId. findPhotosByCat and
 * findMediaByCat feed the per-group readers in FaceCatalogDao, returning model objects or media
 * items. savePhoto upserts by the pair catId and photoFile.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.model.FacePhotoInfo;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.FaceInfoTable;

import java.util.ArrayList;
import java.util.List;

public class FacePhotoDao extends BaseTable<FacePhotoInfo> {

    /**
     * Returns every photo of the catalog as FacePhotoInfo objects; the query sets no order, and a
     * catalog without photos gives an empty list.
     */
    @NonNull
    public static List<FacePhotoInfo> findPhotosByCat(int catId) {
        DbManager db = DbManager.getInstance();
        List<FacePhotoInfo> list = new ArrayList<>();
        String sql = FaceInfoTable.catId.name() + " = ? ";
        String[] args = {catId + ""};
        Cursor cursor = null;
        try {
            cursor = db.query(FaceInfoTable.getTableName(),
                    FaceInfoTable.getColumns(),
                    sql,
                    args);

            while (cursor.moveToNext()) {
                FacePhotoInfo info = FaceInfoTable.fromCursor(cursor);
                list.add(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns only photos taken at or after takeTimeAfter. createdAfter does not filter; it sets
     * isSelected when createTime is strictly later. Example: with createdAfter 1000, a createTime
     * of 1000 is not selected and 1001 is.
     */
    @NonNull
    public static List<MaltMediaMO> findMediaByCat(int catId, long takeTimeAfter, long createdAfter) {
        DbManager db = DbManager.getInstance();
        List<MaltMediaMO> list = new ArrayList<>();
        String sql = FaceInfoTable.catId.name() + " = ? AND " + FaceInfoTable.takeTime.name() + " >= ? ";
        String[] args = {catId + "", takeTimeAfter +""};
        Cursor cursor = null;
        try {
            cursor = db.query(FaceInfoTable.getTableName(),
                    FaceInfoTable.getColumns(),
                    sql,
                    args);

            while (cursor.moveToNext()) {
                MaltMediaMO info = FaceInfoTable.mediaFromCursor(cursor);
                // createTime must be non-null for every returned row, since getTime is called on
                // it unconditionally.
                info.isSelected = info.createTime.getTime() > createdAfter;
                list.add(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the first photo matching both catId and photoFile, or null. This pair is savePhoto's
     * match key.
     */
    @Nullable
    public static FacePhotoInfo findByCatAndFile(int catId, String photoFile) {

        DbManager db = DbManager.getInstance();
        String sql = FaceInfoTable.catId.name() + " = ? AND " + FaceInfoTable.photoFile.name() + " = ? ";
        String[] args = {catId+"", photoFile};
        Cursor cursor = null;
        FacePhotoInfo photoInfo = null;
        try {
            cursor = db.query(FaceInfoTable.getTableName(),
                    FaceInfoTable.getColumns(),
                    sql,
                    args);

            if (cursor.moveToNext()) {
                photoInfo = FaceInfoTable.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoInfo;
    }

    /**
     * Updates the matched row by its _id or inserts a new one. True means the update reported
     * success or insert returned 1.
     */
    public static boolean savePhoto(FacePhotoInfo photoInfo) {
        FacePhotoInfo exist = findByCatAndFile(photoInfo.catId, photoInfo.photoFile);
        ContentValues values = FaceInfoTable.toContentValues(photoInfo);
        if (exist != null) {
            String where = FaceInfoTable._id.name() + " = ? ";
            String[] args = {exist.id+""};
            return update(FaceInfoTable.getTableName(), values, where, args);
        } else {
            return insert(FaceInfoTable.getTableName(), values) == 1;
        }
    }

}
