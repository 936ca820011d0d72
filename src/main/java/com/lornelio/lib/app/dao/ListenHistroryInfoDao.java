/*
 * Maps ListenHistroryInfo objects to the LISTEN_HISTRORY_INFO table through greenDAO, keyed by
 * albumId stored in the _id column, so the table holds at most one row per album id. createTable
 * and dropTable manage the schema, the bindValues pair writes all thirteen fields into a
 * statement, and the readEntity pair rebuilds them from a cursor. Column positions are shared by
 * the Properties ordinals, the CREATE TABLE list, the bind indices (ordinal plus one) and the
 * cursor offsets, so all four must change together. Only cover, albumTitle and trackTitle may be
 * null; every other column is NOT NULL and maps to a Java primitive.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.ListenHistroryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LISTEN_HISTRORY_INFO".
*/
public class ListenHistroryInfoDao extends AbstractDao<ListenHistroryInfo, Long> {

    public static final String TABLENAME = "LISTEN_HISTRORY_INFO";

    /**
     * Properties of entity ListenHistroryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes albumId the primary key, mapped to SQLite's conventional _id column
         * instead of a column named after the field.
         */
        public final static Property AlbumId = new Property(0, long.class, "albumId", true, "_id");
        public final static Property TrackId = new Property(1, long.class, "trackId", false, "TRACK_ID");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property AlbumTitle = new Property(3, String.class, "albumTitle", false, "ALBUM_TITLE");
        public final static Property TrackTitle = new Property(4, String.class, "trackTitle", false, "TRACK_TITLE");
        public final static Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        public final static Property AllAuration = new Property(6, int.class, "allAuration", false, "ALL_AURATION");
        public final static Property PlayedSecs = new Property(7, int.class, "playedSecs", false, "PLAYED_SECS");
        public final static Property StartedAt = new Property(8, long.class, "startedAt", false, "STARTED_AT");
        /**
         * Each ordinal here fixes the column's bind index and cursor offset: COUNT at ordinal 9 is
         * bound as parameter 10 and read at offset plus 9.
         */
        public final static Property Count = new Property(9, int.class, "count", false, "COUNT");
        public final static Property PlayType = new Property(10, int.class, "playType", false, "PLAY_TYPE");
        public final static Property IsPaid = new Property(11, boolean.class, "isPaid", false, "IS_PAID");
        public final static Property IsFinish = new Property(12, boolean.class, "isFinish", false, "IS_FINISH");
    }

    public ListenHistroryInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared INTEGER PRIMARY KEY becomes SQLite's rowid alias, so the stored album id is
        // the row id itself.
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_HISTRORY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: albumId
                "\"TRACK_ID\" INTEGER NOT NULL ," + // 1: trackId
                "\"COVER\" TEXT," + // 2: cover
                "\"ALBUM_TITLE\" TEXT," + // 3: albumTitle
                "\"TRACK_TITLE\" TEXT," + // 4: trackTitle
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"ALL_AURATION\" INTEGER NOT NULL ," + // 6: allAuration
                "\"PLAYED_SECS\" INTEGER NOT NULL ," + // 7: playedSecs
                "\"STARTED_AT\" INTEGER NOT NULL ," + // 8: startedAt
                "\"COUNT\" INTEGER NOT NULL ," + // 9: count
                "\"PLAY_TYPE\" INTEGER NOT NULL ," + // 10: playType
                "\"IS_PAID\" INTEGER NOT NULL ," + // 11: isPaid
                "\"IS_FINISH\" INTEGER NOT NULL );"); // 12: isFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_HISTRORY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenHistroryInfo entity) {
        // Clearing resets every parameter to NULL, so a skipped null string below is stored as
        // NULL rather than a value from the previous entity.
        stmt.clearBindings();
        // Primitive fields always have a value, so they are bound unconditionally, matching their
        // NOT NULL columns.
        stmt.bindLong(1, entity.getAlbumId());
        stmt.bindLong(2, entity.getTrackId());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String albumTitle = entity.getAlbumTitle();
        if (albumTitle != null) {
            stmt.bindString(4, albumTitle);
        }
 
        String trackTitle = entity.getTrackTitle();
        if (trackTitle != null) {
            stmt.bindString(5, trackTitle);
        }
        // The int fields widen to long for binding and are read back with getInt.
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getAllAuration());
        stmt.bindLong(8, entity.getPlayedSecs());
        stmt.bindLong(9, entity.getStartedAt());
        stmt.bindLong(10, entity.getCount());
        stmt.bindLong(11, entity.getPlayType());
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; IS_PAID and IS_FINISH
        // are INTEGER columns.
        stmt.bindLong(12, entity.getIsPaid() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsFinish() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenHistroryInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAlbumId());
        stmt.bindLong(2, entity.getTrackId());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String albumTitle = entity.getAlbumTitle();
        if (albumTitle != null) {
            stmt.bindString(4, albumTitle);
        }
 
        String trackTitle = entity.getTrackTitle();
        if (trackTitle != null) {
            stmt.bindString(5, trackTitle);
        }
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getAllAuration());
        stmt.bindLong(8, entity.getPlayedSecs());
        stmt.bindLong(9, entity.getStartedAt());
        stmt.bindLong(10, entity.getCount());
        stmt.bindLong(11, entity.getPlayType());
        stmt.bindLong(12, entity.getIsPaid() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsFinish() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 0, so it is read at the row's offset with no shift.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ListenHistroryInfo readEntity(Cursor cursor, int offset) {
        // Any nonzero value in IS_PAID or IS_FINISH reads back as true, so a stored 2 still gives
        // true. SQL NULL becomes Java null only for the three text columns.
        ListenHistroryInfo entity = new ListenHistroryInfo( //
            cursor.getLong(offset + 0), // albumId
            cursor.getLong(offset + 1), // trackId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // albumTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // trackTitle
            cursor.getInt(offset + 5), // duration
            cursor.getInt(offset + 6), // allAuration
            cursor.getInt(offset + 7), // playedSecs
            cursor.getLong(offset + 8), // startedAt
            cursor.getInt(offset + 9), // count
            cursor.getInt(offset + 10), // playType
            cursor.getShort(offset + 11) != 0, // isPaid
            cursor.getShort(offset + 12) != 0 // isFinish
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListenHistroryInfo entity, int offset) {
        entity.setAlbumId(cursor.getLong(offset + 0));
        entity.setTrackId(cursor.getLong(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbumTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrackTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.getInt(offset + 5));
        entity.setAllAuration(cursor.getInt(offset + 6));
        entity.setPlayedSecs(cursor.getInt(offset + 7));
        entity.setStartedAt(cursor.getLong(offset + 8));
        entity.setCount(cursor.getInt(offset + 9));
        entity.setPlayType(cursor.getInt(offset + 10));
        entity.setIsPaid(cursor.getShort(offset + 11) != 0);
        entity.setIsFinish(cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ListenHistroryInfo entity, long rowId) {
        // Because _id is the rowid alias, the row id SQLite returns equals the album id that was
        // bound. Inserting an entity with albumId 42 gives rowId 42, and the entity is left at 42.
        entity.setAlbumId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ListenHistroryInfo entity) {
        // A null entity yields a null key instead of a NullPointerException; any non-null entity
        // yields its primitive albumId, boxed.
        if(entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ListenHistroryInfo entity) {
        // Calling this always throws, since the primitive albumId can never be absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the three-argument readEntity refill an existing object through its setters.
        return true;
    }
    
}
