/*
 * Maps UserDetailInfo objects to the SQLite table USER_DETAIL_INFO through greenDAO's AbstractDao,
 * keyed by the text column OBJECT_SQL_KEY. createTable and dropTable manage the schema, the
 * bindValues pair writes twelve fields into a prepared statement, and readKey and the readEntity
 * methods read them back from a cursor. A field's Property ordinal, its CREATE TABLE position and
 * its cursor column relative to offset all match, and its bind index is that number plus one. The
 * key here is the ninth column, ordinal 8, rather than the first. Every method that touches the
 * key therefore uses cursor position offset + 8 and bind index 9.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.UserDetailInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DETAIL_INFO".
 */
public class UserDetailInfoDao extends AbstractDao<UserDetailInfo, String> {

    public static final String TABLENAME = "USER_DETAIL_INFO";

    /**
     * Properties of entity UserDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 through 11 follow the CREATE TABLE column order; ObjectSqlKey, ordinal 8, is
         * the only property flagged as primary key.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(1, String.class, "desc", false, "DESC");
        public final static Property AvatarInfo = new Property(2, String.class, "avatarInfo", false, "AVATAR_INFO");
        public final static Property AuthTypeInfo = new Property(3, String.class, "authTypeInfo", false, "AUTH_TYPE_INFO");
        public final static Property LiveInfo = new Property(4, String.class, "liveInfo", false, "LIVE_INFO");
        public final static Property FrameInfo = new Property(5, String.class, "frameInfo", false, "FRAME_INFO");
        /**
         * CacheTime is the only primitive property, so its column is INTEGER NOT NULL and it is
         * bound and read without a null check.
         */
        public final static Property CacheTime = new Property(6, long.class, "cacheTime", false, "CACHE_TIME");
        public final static Property BackgroundInfo = new Property(7, String.class, "backgroundInfo", false, "BACKGROUND_INFO");
        public final static Property ObjectSqlKey = new Property(8, String.class, "objectSqlKey", true, "OBJECT_SQL_KEY");
        public final static Property ObjectId = new Property(9, String.class, "objectId", false, "OBJECT_ID");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property IdentityBeautification = new Property(11, String.class, "identityBeautification", false, "IDENTITY_BEAUTIFICATION");
    }


    /**
     * Hands config and owning session to AbstractDao, which runs the inherited insert, query,
     * update and delete operations with them.
     */
    public UserDetailInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OBJECT_SQL_KEY, declared ninth, is TEXT PRIMARY KEY NOT NULL, so rows need a distinct
        // non-null key; all other TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DETAIL_INFO\" (" +
                "\"TITLE\" TEXT," + // 0: title
                "\"DESC\" TEXT," + // 1: desc
                "\"AVATAR_INFO\" TEXT," + // 2: avatarInfo
                "\"AUTH_TYPE_INFO\" TEXT," + // 3: authTypeInfo
                "\"LIVE_INFO\" TEXT," + // 4: liveInfo
                "\"FRAME_INFO\" TEXT," + // 5: frameInfo
                "\"CACHE_TIME\" INTEGER NOT NULL ," + // 6: cacheTime
                "\"BACKGROUND_INFO\" TEXT," + // 7: backgroundInfo
                "\"OBJECT_SQL_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 8: objectSqlKey
                "\"OBJECT_ID\" TEXT," + // 9: objectId
                "\"TYPE\" TEXT," + // 10: type
                "\"IDENTITY_BEAUTIFICATION\" TEXT);"); // 11: identityBeautification
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows; ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DETAIL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDetailInfo entity) {
        // Clearing first makes each field skipped below as null bind as SQL NULL instead of a
        // value left from an earlier use of the statement.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
 
        String avatarInfo = entity.getAvatarInfo();
        if (avatarInfo != null) {
            stmt.bindString(3, avatarInfo);
        }
 
        String authTypeInfo = entity.getAuthTypeInfo();
        if (authTypeInfo != null) {
            stmt.bindString(4, authTypeInfo);
        }
 
        String liveInfo = entity.getLiveInfo();
        if (liveInfo != null) {
            stmt.bindString(5, liveInfo);
        }
 
        String frameInfo = entity.getFrameInfo();
        if (frameInfo != null) {
            stmt.bindString(6, frameInfo);
        }
        // Bind index is ordinal plus one: cacheTime, ordinal 6, fills parameter 7 and is always
        // bound.
        stmt.bindLong(7, entity.getCacheTime());
 
        String backgroundInfo = entity.getBackgroundInfo();
        if (backgroundInfo != null) {
            stmt.bindString(8, backgroundInfo);
        }
 
        // Leaving a null key unbound stores NULL, which the NOT NULL primary key rejects, so
        // objectSqlKey must be set before insert.
        String objectSqlKey = entity.getObjectSqlKey();
        if (objectSqlKey != null) {
            stmt.bindString(9, objectSqlKey);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(10, objectId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String identityBeautification = entity.getIdentityBeautification();
        if (identityBeautification != null) {
            stmt.bindString(12, identityBeautification);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; the indices in both
     * must stay identical, or the two write paths would fill different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDetailInfo entity) {
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
 
        String avatarInfo = entity.getAvatarInfo();
        if (avatarInfo != null) {
            stmt.bindString(3, avatarInfo);
        }
 
        String authTypeInfo = entity.getAuthTypeInfo();
        if (authTypeInfo != null) {
            stmt.bindString(4, authTypeInfo);
        }
 
        String liveInfo = entity.getLiveInfo();
        if (liveInfo != null) {
            stmt.bindString(5, liveInfo);
        }
 
        String frameInfo = entity.getFrameInfo();
        if (frameInfo != null) {
            stmt.bindString(6, frameInfo);
        }
        stmt.bindLong(7, entity.getCacheTime());
 
        String backgroundInfo = entity.getBackgroundInfo();
        if (backgroundInfo != null) {
            stmt.bindString(8, backgroundInfo);
        }
 
        String objectSqlKey = entity.getObjectSqlKey();
        if (objectSqlKey != null) {
            stmt.bindString(9, objectSqlKey);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(10, objectId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String identityBeautification = entity.getIdentityBeautification();
        if (identityBeautification != null) {
            stmt.bindString(12, identityBeautification);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset + 8, not at offset: with offset 0 that is column 8, with
        // offset 5 column 13. A SQL NULL gives a null key.
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public UserDetailInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the key is the ninth constructor argument; only
        // cacheTime skips the null check, since its column is NOT NULL.
        UserDetailInfo entity = new UserDetailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // desc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarInfo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authTypeInfo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // liveInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // frameInfo
            cursor.getLong(offset + 6), // cacheTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // backgroundInfo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // objectSqlKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // objectId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // identityBeautification
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserDetailInfo entity, int offset) {
        // Overwrites every field of the given object in place, key included, using the same
        // offsets as the constructor path.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthTypeInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLiveInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFrameInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCacheTime(cursor.getLong(offset + 6));
        entity.setBackgroundInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setObjectSqlKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setObjectId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIdentityBeautification(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserDetailInfo entity, long rowId) {
        // The string key is already on the entity, so the SQLite rowId is ignored.
        return entity.getObjectSqlKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserDetailInfo entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences its argument.
        if(entity != null) {
            return entity.getObjectSqlKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update calls rewrite existing rows.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(UserDetailInfo entity) {
        // An entity whose objectSqlKey is null counts as having no key.
        return entity.getObjectSqlKey() != null;
    }
}
