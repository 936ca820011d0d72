/*
 * Tracks local photo files in LocalPhotoTable. Each save first looks up the row by its photoFile
 * path, then updates it when found and otherwise inserts a new row. Read methods select rows by
 * scan or upload value, or fetch the newest row by createTime. Upload state taken from a
 * MaltMediaMO goes to the upload column, and its url goes to ext_txt_0 when present.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.db.model.FacePhotoInfo;
import com.lornelio.malt.db.model.LocalPhotoInfo;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.LocalPhotoTable;
import com.lornelio.malt.db.util.ContentValuesHelper;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.util.DbTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalPhotoDao extends BaseTable<FacePhotoInfo> {

    /**
     * Returns rows with the given scan value, oldest takeTime first; query errors are not caught.
     */
    @NonNull
    public static List<LocalPhotoInfo> listByScan(int scan) {
        DbManager dbManager = DbManager.getInstance();
        List<LocalPhotoInfo> result = new ArrayList<>();
        Cursor cursor = null;

        String selection = LocalPhotoTable.scan.name() + " = ? ";
        String[] selectionArgs = new String[] {scan + ""};
        String order = LocalPhotoTable.takeTime.name() + " ASC";

        try {
            cursor = dbManager.query(LocalPhotoTable.getTableName(), LocalPhotoTable.getColumnNames(), selection, selectionArgs,
                    null, null, order);
            while (cursor.moveToNext()) {
                result.add(LocalPhotoTable.parseLocalPhoto(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads only the photoFile column, so the result is a set of paths in which duplicates
     * collapse.
     */
    @NonNull
    public static Set<String> photoFilesByUpload(int upload) {
        DbManager dbManager = DbManager.getInstance();
        Set<String> photoFiles = new HashSet<>();
        Cursor cursor = null;

        String selection = LocalPhotoTable.upload.name() + " = ? ";
        String[] selectionArgs = new String[] {upload + ""};

        try {
            cursor = dbManager.query(LocalPhotoTable.getTableName(), new String[] {LocalPhotoTable.photoFile.name()}, selection, selectionArgs);
            while (cursor.moveToNext()) {
                photoFiles.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoFiles;
    }

    /**
     * Sorts by createTime descending with a limit of 1, giving the newest row, or null when the
     * table is empty.
     */
    @Nullable
    public static LocalPhotoInfo findLatest() {
        DbManager dbManager = DbManager.getInstance();
        LocalPhotoInfo result = null;
        Cursor cursor = null;
        try {
            cursor = dbManager.query(LocalPhotoTable.getTableName(), LocalPhotoTable.getColumnNames(), null, null, null, null,
                    LocalPhotoTable.createTime.name() + " DESC", "1");
            while (cursor.moveToNext()) {
                result = LocalPhotoTable.parseLocalPhoto(cursor);
                break;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the first row whose photoFile equals the path, or null.
     */
    @Nullable
    public static LocalPhotoInfo findByPhotoFile(String filePath) {
        DbManager dbManager = DbManager.getInstance();
        LocalPhotoInfo result = null;
        Cursor cursor = null;

        String selection = LocalPhotoTable.photoFile.name() + " = ? ";
        String[] selectionArgs = new String[] {filePath};

        try {
            cursor = dbManager.query(LocalPhotoTable.getTableName(), LocalPhotoTable.getColumnNames(), selection, selectionArgs);
            while (cursor.moveToNext()) {
                result = LocalPhotoTable.parseLocalPhoto(cursor);
                break;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Updates only an existing row for the media's path; without one, false is returned and
     * nothing is inserted.
     */
    public static boolean updateUploadState(MaltMediaMO mediaMO, int uploadState) {
        LocalPhotoInfo photoInfo = findByPhotoFile(mediaMO.path);
        ContentValues cv = new ContentValues();
        // The url is written only when non-empty, so a media without a url leaves a stored
        // ext_txt_0 value untouched.
        if (!TextUtils.isEmpty(mediaMO.getUrl())) {
            ContentValuesHelper.putIfNotEmpty(cv, LocalPhotoTable.ext_txt_0.name(), mediaMO.getUrl());
        }
        ContentValuesHelper.putIntegerIfNotNull(cv, LocalPhotoTable.upload.name(), uploadState);

        if (photoInfo != null) {
            String whereClause = LocalPhotoTable._id.name() + " = ? ";
            String[] args = new String[] {photoInfo.id + ""};
            return update(LocalPhotoTable.getTableName(), cv, whereClause, args);
        }
        return false;
    }

    /**
     * Performs the same update as updateUploadState, but when no row exists it adds the path and
     * take time to the values and inserts a new row.
     */
    public static boolean saveUploadState(MaltMediaMO mediaMO, int uploadState) {
        LocalPhotoInfo photoInfo = findByPhotoFile(mediaMO.path);
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(mediaMO.getUrl())) {
            ContentValuesHelper.putIfNotEmpty(cv, LocalPhotoTable.ext_txt_0.name(), mediaMO.getUrl());
        }
        ContentValuesHelper.putIntegerIfNotNull(cv, LocalPhotoTable.upload.name(), uploadState);

        if (photoInfo != null) {
            String whereClause = LocalPhotoTable._id.name() + " = ? ";
            String[] args = new String[] {photoInfo.id + ""};
            return update(LocalPhotoTable.getTableName(), cv, whereClause, args);
        }

        ContentValuesHelper.putIfNotEmpty(cv, LocalPhotoTable.photoFile.name(), mediaMO.path);
        // A missing imageTime is set to now on the caller's object, so that time is both saved as
        // takeTime and visible to the caller afterwards.
        if (mediaMO.imageTime == null) {
            mediaMO.imageTime = new Date();
        }
        ContentValuesHelper.putLongIfNotNull(cv, LocalPhotoTable.takeTime.name(), mediaMO.imageTime.getTime());

        return insert(LocalPhotoTable.getTableName(), cv) == 1;
    }

    /**
     * Looks up the row by photoFile; an existing row is overwritten with every value from
     * toContentValues, otherwise a new row is inserted.
     */
    public static boolean saveLocalPhoto(LocalPhotoInfo photoInfo) {
        LocalPhotoInfo temp = findByPhotoFile(photoInfo.photoFile);
        ContentValues cv = LocalPhotoTable.toContentValues(photoInfo);
        if (temp != null) {
            String whereClause = LocalPhotoTable._id.name() + " = ? ";
            String[] args = new String[] {temp.id + ""};
            return update(LocalPhotoTable.getTableName(), cv, whereClause, args);
        }
        return insert(LocalPhotoTable.getTableName(), cv) == 1;
    }

    /**
     * Saves every item through saveLocalPhoto in one transaction; individual save results are
     * ignored.
     */
    public static void saveAllLocalPhotos(List<LocalPhotoInfo> photoInfoList) {
        DbManager.getInstance().runInTransaction(new DbTask<Boolean>() {
            @Override
            public Boolean run() {
                for (LocalPhotoInfo photoInfo : photoInfoList) {
                    saveLocalPhoto(photoInfo);
                }
                return true;
            }
        });
    }
}
