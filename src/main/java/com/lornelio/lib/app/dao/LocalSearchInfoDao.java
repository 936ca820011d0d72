/*
 * Maps LocalSearchInfo objects to rows of the LOCAL_SEARCH_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by the store id string. createTable and dropTable manage the schema. The
 * bindValues methods write an entity into an insert or update statement, and the read methods
 * rebuild it from a cursor row starting at a column offset. Schema column order, Properties
 * ordinals, 1-based bind positions and cursor offsets must all stay in the same order.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.LocalSearchInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocalSearchInfoDao extends AbstractDao<LocalSearchInfo, String> {
    public static final String TABLENAME = "LOCAL_SEARCH_INFO";

    public LocalSearchInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LOCAL_SEARCH_INFO\" (" +
                "\"STORE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: storeId
                "\"INSERT_TIME\" INTEGER NOT NULL ," + // 1: insertTime
                "\"EXTRA\" TEXT);"); // 2: extra
    }

    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_SEARCH_INFO\"";
        database.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalSearchInfo entity) {
        // Null storeId or extra is skipped rather than bound, so clearing first makes those
        // parameters bind as SQL NULL instead of keeping a value from the previous entity.
        stmt.clearBindings();

        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(1, storeId);
        }
        // insertTime is a primitive long, so it is always bound, matching its NOT NULL column.
        stmt.bindLong(2, entity.getInsertTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(3, extra);
        }
    }

    /**
     * Same binding as above for the raw Android statement type; the two overloads must be kept
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalSearchInfo entity) {
        stmt.clearBindings();

        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(1, storeId);
        }
        stmt.bindLong(2, entity.getInsertTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(3, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of STORE_ID; with offset 0 the three columns are read at 0, 1
        // and 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LocalSearchInfo readEntity(Cursor cursor, int offset) {
        LocalSearchInfo entity = new LocalSearchInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // storeId
                cursor.getLong(offset + 1), // insertTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // extra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalSearchInfo entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor-based
        // read.
        entity.setStoreId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInsertTime(cursor.getLong(offset + 1));
        entity.setExtra(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(LocalSearchInfo entity, long rowId) {
        // The key comes from the entity itself, so the SQLite rowId returned by the insert is
        // ignored.
        return entity.getStoreId();
    }

    @Override
    public String getKey(LocalSearchInfo entity) {
        if (entity != null) {
            return entity.getStoreId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalSearchInfo entity) {
        // An entity with a null storeId is treated as having no key.
        return entity.getStoreId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * The true flag marks the primary key, and each ordinal matches its column index in the
         * schema.
         */
        public final static Property storeId = new Property(0, String.class, "storeId", true, "STORE_ID");
        public final static Property insertTime = new Property(1, long.class, "insertTime", false, "INSERT_TIME");
        public final static Property extra = new Property(2, String.class, "extra", false, "EXTRA");
    }

}
