/*
 * Maps UserCircleTableInfo objects to rows of the SQLite table USER_CIRCLE_TABLE_INFO through
 * greenDAO's AbstractDao, keyed by the text column CHAT_ID_USER_ID. The static createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's eighteen fields into
 * a prepared statement for writes, and readKey and both readEntity methods copy cursor columns
 * back into objects for reads. All of them rely on one column order: a field's Property ordinal is
 * its position in the CREATE TABLE text and its cursor column relative to offset, and its
 * statement bind index is one higher. Changing a column therefore means editing every method below
 * in step.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.UserCircleTableInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_CIRCLE_TABLE_INFO".
 */
public class UserCircleTableInfoDao extends AbstractDao<UserCircleTableInfo, String> {

    /**
     * createTable and dropTable spell the table name out literally rather than reading this
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "USER_CIRCLE_TABLE_INFO";

    /**
     * Properties of entity UserCircleTableInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name; only this property has the flag set, matching the PRIMARY KEY column in
         * createTable.
         */
        public final static Property ChatIdUserId = new Property(0, String.class, "chatIdUserId", true, "CHAT_ID_USER_ID");
        public final static Property OrgId = new Property(1, String.class, "orgId", false, "ORG_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property OrgType = new Property(3, String.class, "orgType", false, "ORG_TYPE");
        public final static Property ChatId = new Property(4, String.class, "chatId", false, "CHAT_ID");
        public final static Property OrgNickName = new Property(5, String.class, "orgNickName", false, "ORG_NICK_NAME");
        public final static Property OperateRole = new Property(6, String.class, "operateRole", false, "OPERATE_ROLE");
        /**
         * Silent and the four Ext_long properties are primitives, so they can never be null and
         * map to NOT NULL INTEGER columns, while the String properties map to nullable TEXT
         * columns.
         */
        public final static Property Silent = new Property(7, int.class, "silent", false, "SILENT");
        public final static Property Ext_txt_0 = new Property(8, String.class, "ext_txt_0", false, "EXT_TXT_0");
        public final static Property Ext_txt_1 = new Property(9, String.class, "ext_txt_1", false, "EXT_TXT_1");
        public final static Property Ext_txt_2 = new Property(10, String.class, "ext_txt_2", false, "EXT_TXT_2");
        public final static Property Ext_txt_3 = new Property(11, String.class, "ext_txt_3", false, "EXT_TXT_3");
        public final static Property Ext_txt_4 = new Property(12, String.class, "ext_txt_4", false, "EXT_TXT_4");
        public final static Property Ext_txt_5 = new Property(13, String.class, "ext_txt_5", false, "EXT_TXT_5");
        public final static Property Ext_long_0 = new Property(14, long.class, "ext_long_0", false, "EXT_LONG_0");
        public final static Property Ext_long_1 = new Property(15, long.class, "ext_long_1", false, "EXT_LONG_1");
        public final static Property Ext_long_2 = new Property(16, long.class, "ext_long_2", false, "EXT_LONG_2");
        public final static Property Ext_long_3 = new Property(17, long.class, "ext_long_3", false, "EXT_LONG_3");
    }


    /**
     * Hands the table config and owning session to AbstractDao, which runs all the inherited
     * insert, query, update and delete operations with them.
     */
    public UserCircleTableInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, a second call fails because SQLite refuses to create an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHAT_ID_USER_ID is TEXT PRIMARY KEY NOT NULL, so each row needs a non-null key that no
        // other row holds; the primitive-backed columns are also NOT NULL, and every other TEXT
        // column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CIRCLE_TABLE_INFO\" (" +
                "\"CHAT_ID_USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chatIdUserId
                "\"ORG_ID\" TEXT," + // 1: orgId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"ORG_TYPE\" TEXT," + // 3: orgType
                "\"CHAT_ID\" TEXT," + // 4: chatId
                "\"ORG_NICK_NAME\" TEXT," + // 5: orgNickName
                "\"OPERATE_ROLE\" TEXT," + // 6: operateRole
                "\"SILENT\" INTEGER NOT NULL ," + // 7: silent
                "\"EXT_TXT_0\" TEXT," + // 8: ext_txt_0
                "\"EXT_TXT_1\" TEXT," + // 9: ext_txt_1
                "\"EXT_TXT_2\" TEXT," + // 10: ext_txt_2
                "\"EXT_TXT_3\" TEXT," + // 11: ext_txt_3
                "\"EXT_TXT_4\" TEXT," + // 12: ext_txt_4
                "\"EXT_TXT_5\" TEXT," + // 13: ext_txt_5
                "\"EXT_LONG_0\" INTEGER NOT NULL ," + // 14: ext_long_0
                "\"EXT_LONG_1\" INTEGER NOT NULL ," + // 15: ext_long_1
                "\"EXT_LONG_2\" INTEGER NOT NULL ," + // 16: ext_long_2
                "\"EXT_LONG_3\" INTEGER NOT NULL );"); // 17: ext_long_3
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes SQLite raise an error; with
        // it the call does nothing in that case, and all rows are lost whenever the table exists.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CIRCLE_TABLE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCircleTableInfo entity) {
        // Clearing first means any parameter skipped below because its field is null binds as SQL
        // NULL instead of keeping a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        // A null key is left unbound and so stored as NULL, which the NOT NULL constraint on
        // CHAT_ID_USER_ID rejects, so an insert fails unless the key is set.
        String chatIdUserId = entity.getChatIdUserId();
        if (chatIdUserId != null) {
            stmt.bindString(1, chatIdUserId);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(2, orgId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String orgType = entity.getOrgType();
        if (orgType != null) {
            stmt.bindString(4, orgType);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(5, chatId);
        }
 
        String orgNickName = entity.getOrgNickName();
        if (orgNickName != null) {
            stmt.bindString(6, orgNickName);
        }
 
        String operateRole = entity.getOperateRole();
        if (operateRole != null) {
            stmt.bindString(7, operateRole);
        }
        // Bind indices are 1-based, so each is the Property ordinal plus one: silent, ordinal 7,
        // fills parameter 8. Primitive getters can't return null, so these binds need no check.
        stmt.bindLong(8, entity.getSilent());
 
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(9, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(10, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(11, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(12, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(13, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(14, ext_txt_5);
        }
        // The four long extras fill the last parameters, 15 to 18, matching ordinals 14 to 17.
        stmt.bindLong(15, entity.getExt_long_0());
        stmt.bindLong(16, entity.getExt_long_1());
        stmt.bindLong(17, entity.getExt_long_2());
        stmt.bindLong(18, entity.getExt_long_3());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement; both
     * must keep identical indices, or rows written through the two paths would land in different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCircleTableInfo entity) {
        stmt.clearBindings();
 
        String chatIdUserId = entity.getChatIdUserId();
        if (chatIdUserId != null) {
            stmt.bindString(1, chatIdUserId);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(2, orgId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String orgType = entity.getOrgType();
        if (orgType != null) {
            stmt.bindString(4, orgType);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(5, chatId);
        }
 
        String orgNickName = entity.getOrgNickName();
        if (orgNickName != null) {
            stmt.bindString(6, orgNickName);
        }
 
        String operateRole = entity.getOperateRole();
        if (operateRole != null) {
            stmt.bindString(7, operateRole);
        }
        stmt.bindLong(8, entity.getSilent());
 
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(9, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(10, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(11, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(12, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(13, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(14, ext_txt_5);
        }
        stmt.bindLong(15, entity.getExt_long_0());
        stmt.bindLong(16, entity.getExt_long_1());
        stmt.bindLong(17, entity.getExt_long_2());
        stmt.bindLong(18, entity.getExt_long_3());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, so it sits exactly at offset; a SQL NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserCircleTableInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // a row that holds other columns before these. For example, with offset 18 chatId is read
        // from index 22. Text columns are null-checked so SQL NULL becomes Java null, while silent
        // and the long extras are read directly because their columns are NOT NULL.
        UserCircleTableInfo entity = new UserCircleTableInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chatIdUserId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chatId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgNickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // operateRole
            cursor.getInt(offset + 7), // silent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ext_txt_0
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ext_txt_1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ext_txt_2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ext_txt_3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ext_txt_4
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ext_txt_5
            cursor.getLong(offset + 14), // ext_long_0
            cursor.getLong(offset + 15), // ext_long_1
            cursor.getLong(offset + 16), // ext_long_2
            cursor.getLong(offset + 17) // ext_long_3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserCircleTableInfo entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor path,
        // overwriting every field, the key included.
        entity.setChatIdUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOperateRole(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSilent(cursor.getInt(offset + 7));
        entity.setExt_txt_0(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExt_txt_1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExt_txt_2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExt_txt_3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExt_txt_4(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExt_txt_5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExt_long_0(cursor.getLong(offset + 14));
        entity.setExt_long_1(cursor.getLong(offset + 15));
        entity.setExt_long_2(cursor.getLong(offset + 16));
        entity.setExt_long_3(cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserCircleTableInfo entity, long rowId) {
        // The key is the entity's own string, not the SQLite rowid, so rowId is ignored and the
        // key already on the entity is returned.
        return entity.getChatIdUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserCircleTableInfo entity) {
        // Returns null for a null entity instead of throwing, unlike hasKey below.
        if(entity != null) {
            return entity.getChatIdUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update paths rewrite existing rows of this table.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(UserCircleTableInfo entity) {
        // Dereferences entity without a check, so it needs a non-null argument; an entity with a
        // null key counts as not keyed.
        return entity.getChatIdUserId() != null;
    }
}
