/*
 * Maps UserTableInfo objects to one SQLite table keyed by the string userId, which has eight
 * nullable text columns and four NOT NULL integer columns. The same column order holds in four
 * places: the Properties ordinals, the CREATE TABLE statement, the 1-based bind positions in
 * bindValues, and the cursor offsets in readKey and readEntity. A column change must therefore be
 * made in all four together. greenDAO's AbstractDao binds entities through bindValues when
 * writing, builds them back through readEntity, and uses getKey and hasKey to find an object's
 * row.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.UserTableInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_TABLE_INFO".
*/
public class UserTableInfoDao extends AbstractDao<UserTableInfo, String> {

    /**
     * DaoConfig reads this constant when AppDaoMaster registers the DAO; it must match the quoted
     * name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_TABLE_INFO";

    /**
     * Properties of entity UserTableInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Each ordinal equals the column's cursor offset and is one less than its bind position.
         */
        public final static Property userId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property nickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property extTxt0 = new Property(3, String.class, "ext_txt_0", false, "EXT_TXT_0");
        public final static Property extTxt1 = new Property(4, String.class, "ext_txt_1", false, "EXT_TXT_1");
        public final static Property extTxt2 = new Property(5, String.class, "ext_txt_2", false, "EXT_TXT_2");
        public final static Property extTxt3 = new Property(6, String.class, "ext_txt_3", false, "EXT_TXT_3");
        public final static Property extTxt4 = new Property(7, String.class, "ext_txt_4", false, "EXT_TXT_4");
        public final static Property extTxt5 = new Property(8, String.class, "ext_txt_5", false, "EXT_TXT_5");
        /**
         * These are primitive long properties, so their columns are NOT NULL, and bindValues binds
         * them every time; these four fields have no null value.
         */
        public final static Property extLong0 = new Property(9, long.class, "ext_long_0", false, "EXT_LONG_0");
        public final static Property extLong1 = new Property(10, long.class, "ext_long_1", false, "EXT_LONG_1");
        public final static Property extLong2 = new Property(11, long.class, "ext_long_2", false, "EXT_LONG_2");
        public final static Property extLong3 = new Property(12, long.class, "ext_long_3", false, "EXT_LONG_3");
    }


    public UserTableInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // USER_ID is TEXT PRIMARY KEY NOT NULL, so a null userId cannot be stored. A second plain
        // insert with an existing userId breaks the key, while insertOrReplace replaces the row.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TABLE_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"EXT_TXT_0\" TEXT," + // 3: ext_txt_0
                "\"EXT_TXT_1\" TEXT," + // 4: ext_txt_1
                "\"EXT_TXT_2\" TEXT," + // 5: ext_txt_2
                "\"EXT_TXT_3\" TEXT," + // 6: ext_txt_3
                "\"EXT_TXT_4\" TEXT," + // 7: ext_txt_4
                "\"EXT_TXT_5\" TEXT," + // 8: ext_txt_5
                "\"EXT_LONG_0\" INTEGER NOT NULL ," + // 9: ext_long_0
                "\"EXT_LONG_1\" INTEGER NOT NULL ," + // 10: ext_long_1
                "\"EXT_LONG_2\" INTEGER NOT NULL ," + // 11: ext_long_2
                "\"EXT_LONG_3\" INTEGER NOT NULL );"); // 12: ext_long_3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name is quoted exactly as createTable quotes it; IF EXISTS turns dropping an
        // absent table into a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TABLE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTableInfo entity) {
        // Compiled statements are reused from one entity to the next, so clearing first makes each
        // null field below go in as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        // Skipping this bind leaves position 1 NULL, which the NOT NULL key column rejects, so
        // userId must be set before a write.
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(4, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(5, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(6, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(7, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(8, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(9, ext_txt_5);
        }
        // Example: ext_long_0 has ordinal 9, is the tenth column, binds at position 10, and is
        // read back from offset + 9.
        stmt.bindLong(10, entity.getExt_long_0());
        stmt.bindLong(11, entity.getExt_long_1());
        stmt.bindLong(12, entity.getExt_long_2());
        stmt.bindLong(13, entity.getExt_long_3());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTableInfo entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(4, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(5, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(6, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(7, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(8, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(9, ext_txt_5);
        }
        stmt.bindLong(10, entity.getExt_long_0());
        stmt.bindLong(11, entity.getExt_long_1());
        stmt.bindLong(12, entity.getExt_long_2());
        stmt.bindLong(13, entity.getExt_long_3());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the position in the row where this entity's columns start, 0 for a plain
        // query. The key is the first of those columns, and SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserTableInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object from the thirteen columns starting at offset. Text columns turn SQL
        // NULL into null; the integer columns use getLong directly because they cannot hold NULL.
        UserTableInfo entity = new UserTableInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ext_txt_0
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ext_txt_1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ext_txt_2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ext_txt_3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ext_txt_4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ext_txt_5
            cursor.getLong(offset + 9), // ext_long_0
            cursor.getLong(offset + 10), // ext_long_1
            cursor.getLong(offset + 11), // ext_long_2
            cursor.getLong(offset + 12) // ext_long_3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserTableInfo entity, int offset) {
        // Overwrites each field of an existing object in place, with the same offsets as the
        // constructor call above, so references held elsewhere see the row's current values.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExt_txt_0(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExt_txt_1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExt_txt_2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExt_txt_3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExt_txt_4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExt_txt_5(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExt_long_0(cursor.getLong(offset + 9));
        entity.setExt_long_1(cursor.getLong(offset + 10));
        entity.setExt_long_2(cursor.getLong(offset + 11));
        entity.setExt_long_3(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserTableInfo entity, long rowId) {
        // The key is the userId already on the entity rather than SQLite's rowId, so the insert
        // leaves the entity's key unchanged.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserTableInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true enables update and refresh, which find the row by userId.
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserTableInfo entity) {
        // This method expects a non-null entity and returns true only once userId is set; an
        // update or delete needs that key to locate the row.
        return entity.getUserId() != null;
    }
    
}
