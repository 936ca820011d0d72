/*
 * Maps ListenTrackInfo objects to the LISTEN_TRACK_INFO table through greenDAO. The table has
 * three NOT NULL integer columns: trackId as the _id primary key, then curTime and albumId.
 * createTable and dropTable manage the schema, the bindValues pair binds the fields, and the
 * readEntity pair reads them back. Properties ordinals, SQL column order, bind indices (ordinal
 * plus one) and cursor offsets must stay aligned.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.ListenTrackInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LISTEN_TRACK_INFO".
*/
public class ListenTrackInfoDao extends AbstractDao<ListenTrackInfo, Long> {

    public static final String TABLENAME = "LISTEN_TRACK_INFO";

    /**
     * Properties of entity ListenTrackInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * trackId is the primary key in _id, so each track id has at most one row; ALBUM_ID is a
         * plain column with no uniqueness, so many tracks can share an album.
         */
        public final static Property TrackId = new Property(0, long.class, "trackId", true, "_id");
        public final static Property CurTime = new Property(1, int.class, "curTime", false, "CUR_TIME");
        public final static Property AlbumId = new Property(2, long.class, "albumId", false, "ALBUM_ID");
    }

    public ListenTrackInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid alias, so the stored track id is the row
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_TRACK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: trackId
                "\"CUR_TIME\" INTEGER NOT NULL ," + // 1: curTime
                "\"ALBUM_ID\" INTEGER NOT NULL );"); // 2: albumId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_TRACK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenTrackInfo entity) {
        // All three fields are primitives, so every parameter is bound and none is left NULL after
        // clearing.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
        stmt.bindLong(2, entity.getCurTime());
        stmt.bindLong(3, entity.getAlbumId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenTrackInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
        stmt.bindLong(2, entity.getCurTime());
        stmt.bindLong(3, entity.getAlbumId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at ordinal 0, read at the row's offset; with offset 5 it is column 5, curTime
        // column 6 and albumId column 7.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ListenTrackInfo readEntity(Cursor cursor, int offset) {
        ListenTrackInfo entity = new ListenTrackInfo( //
            cursor.getLong(offset + 0), // trackId
            cursor.getInt(offset + 1), // curTime
            cursor.getLong(offset + 2) // albumId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListenTrackInfo entity, int offset) {
        entity.setTrackId(cursor.getLong(offset + 0));
        entity.setCurTime(cursor.getInt(offset + 1));
        entity.setAlbumId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ListenTrackInfo entity, long rowId) {
        // The returned row id equals the bound trackId because _id aliases the rowid, so inserting
        // trackId 7 leaves the entity at 7.
        entity.setTrackId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ListenTrackInfo entity) {
        // A null entity gives a null key; otherwise the primitive trackId is boxed.
        if(entity != null) {
            return entity.getTrackId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ListenTrackInfo entity) {
        // Calling this always throws, since a primitive trackId always has a value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
