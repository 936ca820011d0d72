/*
 * Serves face catalog rows, each tied to a groupId, a face file and an optional babyId, and joins
 * them with their photos from FacePhotoDao. Readers either collect catalogs per group or flatten a
 * group into photos or media items. findMediaByGroup and FacePhotoDao.findMediaByCat do the
 * per-catalog media work and apply the time filters. Writers match an existing row by groupId plus
 * faceFile, then update by _id or insert. saveLimited chooses between a plain upsert and
 * saveForBaby, which copies a baby assignment onto the unassigned rows of a group inside one
 * transaction. Several readers run nested queries while their outer cursor is still open.
 */
package com.lornelio.malt.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.db.util.DbTask;
import com.lornelio.malt.db.model.FaceCatalog;
import com.lornelio.malt.db.model.FaceCatalogData;
import com.lornelio.malt.db.model.FacePhotoInfo;
import com.lornelio.malt.db.tables.BaseTable;
import com.lornelio.malt.db.tables.FaceCatalogTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FaceCatalogDao extends BaseTable<FaceCatalog> {

    /**
     * Rows with status 3 are grouped by groupId, so the cursor yields one row per group, and that
     * row's babyId decides whether the group matches. For each matching group, the media of the
     * whole group are gathered through findMediaByGroup. That method applies takeTimeAfter as a
     * lower bound and uses createdAfter for the selected flag.
     */
    @NonNull
    public static List<MaltMediaMO> findMediaByBabyId(long babyId, long takeTimeAfter, long createdAfter) {
        DbManager db = DbManager.getInstance();
        List<MaltMediaMO> list = new ArrayList<>();
        String sql = FaceCatalogTable.status.name() + " = ? ";
        String[] args = {"3"};
        String groupBy = FaceCatalogTable.groupId + "";
        Cursor cursor = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    sql,
                    args, groupBy, null, FaceCatalogTable._id.name() + " ASC");

            while (cursor.moveToNext()) {
                FaceCatalog catalog = FaceCatalogTable.fromCursor(cursor);
                if (catalog.babyId == babyId) {
                    list.addAll(findMediaByGroup(catalog.groupId, takeTimeAfter, createdAfter));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Runs the same status 3 grouped query. It keeps a group when the returned row neither
     * belongsToBaby(babyId) nor containsOtherId(babyId), then gathers the group's media the same
     * way.
     */
    @NonNull
    public static List<MaltMediaMO> findMediaExcludingBaby(long babyId, long takeTimeAfter, long createdAfter) {
        DbManager db = DbManager.getInstance();
        List<MaltMediaMO> list = new ArrayList<>();
        String sql = FaceCatalogTable.status.name() + " = ? ";
        String[] args = {"3"};
        String groupBy = FaceCatalogTable.groupId + "";
        Cursor cursor = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    sql,
                    args, groupBy, null, FaceCatalogTable._id.name() + " ASC");

            while (cursor.moveToNext()) {
                FaceCatalog catalog = FaceCatalogTable.fromCursor(cursor);
                if (!catalog.belongsToBaby(babyId) && !catalog.containsOtherId(babyId)) {
                    list.addAll(findMediaByGroup(catalog.groupId, takeTimeAfter, createdAfter));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Builds one entry per groupId. Rows arrive in descending _id order, so each entry is the
     * catalog with the highest _id, and the photos of every later row in that group are appended
     * to its photos list. Example: rows 7 and 3 in group 2 give map[2] = catalog 7, carrying the
     * photos of both.
     */
    @NonNull
    public static Map<Integer, FaceCatalog> loadGroupMap() {
        DbManager db = DbManager.getInstance();
        Map<Integer, FaceCatalog> map = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    null,
                    null,
                    null,
                    null,
                    FaceCatalogTable._id.name() + " DESC");

            while (cursor.moveToNext()) {
                FaceCatalog catalog = FaceCatalogTable.fromCursor(cursor);
                catalog.photos = FacePhotoDao.findPhotosByCat(catalog.id);

                FaceCatalog first = map.get(catalog.groupId);
                if (first == null) {
                    map.put(catalog.groupId, catalog);
                } else {
                    first.photos.addAll(catalog.photos);
                }

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Returns every catalog row, newest _id first, without loading photos.
     */
    @NonNull
    public static List<FaceCatalog> findAll() {
        DbManager db = DbManager.getInstance();
        List<FaceCatalog> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    null,
                    null,
                    null,
                    null,
                    FaceCatalogTable._id.name() + " DESC");

            while (cursor.moveToNext()) {
                FaceCatalog catalog = FaceCatalogTable.fromCursor(cursor);
                list.add(catalog);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Selects rows with babyId 0 and status 3, newest first. It skips catalogs that
     * belongToBaby(babyId) or containOtherId(babyId); kept catalogs get their photos and are
     * bucketed by groupId.
     */
    @NonNull
    public static List<FaceCatalogData> findDataByBabyId(long babyId) {
        DbManager db = DbManager.getInstance();
        Map<Integer, List<FaceCatalog>> map = new HashMap<>();
        String sql = FaceCatalogTable.babyId.name() + " = ? AND " + FaceCatalogTable.status.name() +
                " = ? ";
        String[] args = {0 + "", "3"};
        Cursor cursor = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    sql,
                    args,
                    null,
                    null,
                    FaceCatalogTable._id.name() + " DESC");

            while (cursor.moveToNext()) {
                FaceCatalog catalog = FaceCatalogTable.fromCursor(cursor);

                // 如果相似的照片已经被选择，那么这个相似组就不显示。
                if (!catalog.belongsToBaby(babyId) && !catalog.containsOtherId(babyId)) {
                    catalog.photos = FacePhotoDao.findPhotosByCat(catalog.id);

                    List<FaceCatalog> list = map.get(catalog.groupId);
                    if (list != null) {
                        list.add(catalog);
                    } else {
                        list = new ArrayList<>();
                        list.add(catalog);
                        map.put(catalog.groupId, list);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Each bucket becomes one FaceCatalogData whose count is the sum of photos across its
        // catalogs; for example, 3 and 2 photos give 5. The order of result follows HashMap
        // iteration and is not defined.
        List<FaceCatalogData> result = new ArrayList<>();

        Set<Map.Entry<Integer, List<FaceCatalog>>> entries = map.entrySet();
        for (Map.Entry<Integer, List<FaceCatalog>> entry : entries) {
            int key = entry.getKey();
            List<FaceCatalog> list = entry.getValue();
            if (list.size() > 0) {
                FaceCatalogData data = new FaceCatalogData();
                data.faceList = list;
                data.count = 0;
                data.groupId = key;

                for (FaceCatalog catalog : list) {
                    if (catalog.photos != null) {
                        data.count += catalog.photos.size();
                    }
                }

                // Sorting after faceList is assigned still orders data.faceList, because both
                // refer to the same list.
                sortByPhotoCount(list);
                result.add(data);
            }
        }
        return result;
    }


    /**
     * Returns the photos of every catalog in the group. Catalogs are taken in ascending _id order,
     * and each catalog's photos come in the order FacePhotoDao returns them.
     */
    @NonNull
    public static List<FacePhotoInfo> findPhotosByGroup(int groupId) {
        DbManager db = DbManager.getInstance();
        List<FacePhotoInfo> list = new ArrayList<>();
        String sql = FaceCatalogTable.groupId.name() + " = ? ";
        String[] args = {groupId + ""};
        Cursor cursor = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    sql,
                    args,
                    null,
                    null,
                    FaceCatalogTable._id.name() + " ASC");

            while (cursor.moveToNext()) {
                FaceCatalog catalog = FaceCatalogTable.fromCursor(cursor);
                catalog.photos = FacePhotoDao.findPhotosByCat(catalog.id);
                list.addAll(catalog.photos);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Concatenates the media of each catalog in the group in ascending _id order. The
     * takeTimeAfter filter and the isSelected flag derived from createdAfter are both applied in
     * FacePhotoDao.findMediaByCat.
     */
    @NonNull
    public static List<MaltMediaMO> findMediaByGroup(int groupId, long takeTimeAfter, long createdAfter) {
        DbManager db = DbManager.getInstance();
        List<MaltMediaMO> list = new ArrayList<>();
        String sql = FaceCatalogTable.groupId.name() + " = ? ";
        String[] args = {groupId + ""};
        Cursor cursor = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    sql,
                    args,
                    null,
                    null,
                    FaceCatalogTable._id.name() + " ASC");

            while (cursor.moveToNext()) {
                FaceCatalog catalog = FaceCatalogTable.fromCursor(cursor);

                list.addAll(FacePhotoDao.findMediaByCat(catalog.id, takeTimeAfter, createdAfter));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns all catalogs of the group without photos; the query sets no order.
     */
    @NonNull
    public static List<FaceCatalog> findByGroup(int groupId) {

        DbManager db = DbManager.getInstance();
        List<FaceCatalog> list = new ArrayList<>();
        String sql = FaceCatalogTable.groupId.name() + " = ? ";
        String[] args = {groupId + ""};

        Cursor cursor = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    sql,
                    args);

            while (cursor.moveToNext()) {
                FaceCatalog catalog = FaceCatalogTable.fromCursor(cursor);
                list.add(catalog);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the first row matching both groupId and faceFile, or null. This pair is the match
     * key used by upsertCatalog and saveLimited.
     */
    @Nullable
    public static FaceCatalog findByGroupAndFile(int groupId, String faceFile) {
        DbManager db = DbManager.getInstance();
        String sql = FaceCatalogTable.groupId.name() + " = ? AND " + FaceCatalogTable.faceFile.name() + " = ? ";
        String[] args = {groupId+"", faceFile};
        Cursor cursor = null;
        FaceCatalog catalog = null;
        try {
            cursor = db.query(FaceCatalogTable.getTableName(),
                    FaceCatalogTable.getColumns(),
                    sql,
                    args);

            if (cursor.moveToNext()) {
                catalog = FaceCatalogTable.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return catalog;
    }

    /**
     * Updates the row matched by groupId and faceFile, keyed by its _id, and returns that existing
     * id. Otherwise it inserts and returns the value insert gives back. The update's own result is
     * not used.
     */
    public static long upsertCatalog(FaceCatalog catalog) {
        FaceCatalog exist = findByGroupAndFile(catalog.groupId, catalog.faceFile);
        ContentValues values = FaceCatalogTable.toContentValues(catalog);
        if (exist != null) {
            String where = FaceCatalogTable._id.name() + " = ? ";
            String[] args = {exist.id+""};
            update(FaceCatalogTable.getTableName(), values, where, args);
            return exist.id;
        }
        return insert(FaceCatalogTable.getTableName(), values);
    }

    /**
     * When the group already has more than one stored row, only those stored rows are written, and
     * the passed catalog is saved only if it is among them. With zero or one stored row, the
     * passed catalog is upserted alone.
     */
    public static void saveForBaby(final FaceCatalog catalog) {
        final List<FaceCatalog> list = findByGroup(catalog.groupId);
        if (list.size() > 1) {
            DbManager.getInstance().runInTransaction(new DbTask() {
                @Override
                public Boolean run() {
                    // A row is claimed only when it has no baby yet (babyId 0 or below) and
                    // containsOtherId rejects the new babyId. Its babyId and otherId are then
                    // copied from catalog.
                    for (FaceCatalog item : list) {
                        // find catalog unset baby yet
                        if (item.babyId <= 0 && !item.containsOtherId(catalog.babyId)) {
                            item.babyId = catalog.babyId;
                            item.otherId = catalog.otherId;
                            upsertCatalog(item);
                        }
                    }
                    return true;
                }
            });
        } else {
            upsertCatalog(catalog);
        }
    }

    /**
     * Counts the group's rows for which belongsToBaby(0) holds, stopping at 5. With more than four
     * such rows the save goes through saveForBaby; otherwise the catalog is upserted by groupId
     * and faceFile, just as upsertCatalog does. Example: six such rows stop the count at 5 and
     * route to saveForBaby.
     */
    public static void saveLimited(FaceCatalog catalog) {
        int count = 0;
        List<FaceCatalog> list = findByGroup(catalog.groupId);
        for (FaceCatalog item : list) {
            if (item.belongsToBaby(0)) { // 群组最多只能有4个非宝宝照片
                count += 1;
                if (count > 4) {
                    break;
                }
            }
        }

        if (count > 4) {
            saveForBaby(catalog);
        } else {
            FaceCatalog exist = findByGroupAndFile(catalog.groupId, catalog.faceFile);
            ContentValues values = FaceCatalogTable.toContentValues(catalog);
            if (exist != null) {
                String where = FaceCatalogTable._id.name() + " = ? ";
                String[] args = {exist.id+""};
                update(FaceCatalogTable.getTableName(), values, where, args);
            } else {
                insert(FaceCatalogTable.getTableName(), values);
            }
        }
    }


    /**
     * Sorts in place by photo count, largest first, with null photos counting as zero.
     * Collections.sort is stable, so equal counts keep their earlier order.
     */
    public static void sortByPhotoCount(List<FaceCatalog> list) {
        Collections.sort(list, new Comparator<FaceCatalog>() {
            @Override
            public int compare(FaceCatalog o1, FaceCatalog o2) {
                long cntO1 = o1.photos != null ? o1.photos.size() : 0;
                long cntO2 = o2.photos != null ? o2.photos.size() : 0;
                return Long.compare(cntO2, cntO1);
            }
        });
    }
}
