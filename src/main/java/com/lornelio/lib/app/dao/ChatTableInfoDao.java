/*
 * Maps ChatTableInfo objects to and from rows of the 32-column CHAT_TABLE_INFO table for greenDAO,
 * keyed by the text column CHAT_ID. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's fields into a statement, and readKey and the two
 * readEntity methods rebuild keys and objects from a Cursor. Every method depends on one shared
 * column order: a Property's ordinal is its position in CREATE TABLE and its cursor offset, and
 * its bind index is ordinal plus one. Adding, removing or reordering a column therefore means
 * editing Properties, createTable, both bindValues, both readEntity methods and the entity's
 * constructor together.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.ChatTableInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_TABLE_INFO".
*/
public class ChatTableInfoDao extends AbstractDao<ChatTableInfo, String> {

    /**
     * Same name as the quoted table in createTable and dropTable; those methods spell it out
     * rather than using this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "CHAT_TABLE_INFO";

    /**
     * Properties of entity ChatTableInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. ChatId
         * is the only property with the key flag set, matching the PRIMARY KEY column in
         * createTable.
         */
        public final static Property ChatId = new Property(0, String.class, "chatId", true, "CHAT_ID");
        public final static Property ChatName = new Property(1, String.class, "chatName", false, "CHAT_NAME");
        public final static Property ChatAvatar = new Property(2, String.class, "chatAvatar", false, "CHAT_AVATAR");
        public final static Property Creator = new Property(3, String.class, "creator", false, "CREATOR");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property BizType = new Property(5, String.class, "bizType", false, "BIZ_TYPE");
        public final static Property BizId = new Property(6, String.class, "bizId", false, "BIZ_ID");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property Draft = new Property(8, String.class, "draft", false, "DRAFT");
        /**
         * Properties typed long or int are Java primitives and map to INTEGER NOT NULL columns,
         * while String properties map to nullable TEXT; this split decides whether bindValues
         * checks for null and whether readEntity checks isNull.
         */
        public final static Property GmtCreate = new Property(9, long.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property GmtModify = new Property(10, long.class, "gmtModify", false, "GMT_MODIFY");
        public final static Property Quietly = new Property(11, int.class, "quietly", false, "QUIETLY");
        public final static Property Sticky = new Property(12, int.class, "sticky", false, "STICKY");
        public final static Property IsNotifyMode = new Property(13, int.class, "isNotifyMode", false, "IS_NOTIFY_MODE");
        public final static Property OnlyAdminAtAll = new Property(14, int.class, "onlyAdminAtAll", false, "ONLY_ADMIN_AT_ALL");
        public final static Property StickyTime = new Property(15, long.class, "stickyTime", false, "STICKY_TIME");
        public final static Property LastMessage = new Property(16, String.class, "lastMessage", false, "LAST_MESSAGE");
        /**
         * Draft and LastLocalMessage also exist as columns of CHAT_DRAFT_TABLE_INFO, but nothing
         * in this DAO reads or writes that table.
         */
        public final static Property LastLocalMessage = new Property(17, String.class, "lastLocalMessage", false, "LAST_LOCAL_MESSAGE");
        public final static Property LatestAtMe = new Property(18, int.class, "latestAtMe", false, "LATEST_AT_ME");
        public final static Property NewMemberSeeHistory = new Property(19, int.class, "newMemberSeeHistory", false, "NEW_MEMBER_SEE_HISTORY");
        public final static Property LatestMessageCount = new Property(20, int.class, "latestMessageCount", false, "LATEST_MESSAGE_COUNT");
        public final static Property UserStatus = new Property(21, String.class, "userStatus", false, "USER_STATUS");
        /**
         * The field names here keep underscores, such as ext_txt_0, and the column names are their
         * upper-case forms; ordinals 22 to 27 hold these six text columns.
         */
        public final static Property ExtTxt0 = new Property(22, String.class, "ext_txt_0", false, "EXT_TXT_0");
        public final static Property ExtTxt1 = new Property(23, String.class, "ext_txt_1", false, "EXT_TXT_1");
        public final static Property ExtTxt2 = new Property(24, String.class, "ext_txt_2", false, "EXT_TXT_2");
        public final static Property ExtTxt3 = new Property(25, String.class, "ext_txt_3", false, "EXT_TXT_3");
        public final static Property ExtTxt4 = new Property(26, String.class, "ext_txt_4", false, "EXT_TXT_4");
        public final static Property ExtTxt5 = new Property(27, String.class, "ext_txt_5", false, "EXT_TXT_5");
        /**
         * Ordinals 28 to 31 are the four long columns that end the table; ExtLong3 at ordinal 31
         * is read from offset+31 and bound at index 32.
         */
        public final static Property ExtLong0 = new Property(28, long.class, "ext_long_0", false, "EXT_LONG_0");
        public final static Property ExtLong1 = new Property(29, long.class, "ext_long_1", false, "EXT_LONG_1");
        public final static Property ExtLong2 = new Property(30, long.class, "ext_long_2", false, "EXT_LONG_2");
        public final static Property ExtLong3 = new Property(31, long.class, "ext_long_3", false, "EXT_LONG_3");
    }


    /**
     * Both arguments go straight to AbstractDao; the parameter type ties this DAO to
     * AppDaoSession.
     */
    public ChatTableInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order readEntity and readKey use as cursor offsets, so a new
        // column must go where its Property ordinal says. Text columns are nullable, while every
        // INTEGER column is NOT NULL with no default, so any insert must supply all of them.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_TABLE_INFO\" (" +
                "\"CHAT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chatId
                "\"CHAT_NAME\" TEXT," + // 1: chatName
                "\"CHAT_AVATAR\" TEXT," + // 2: chatAvatar
                "\"CREATOR\" TEXT," + // 3: creator
                "\"TYPE\" TEXT," + // 4: type
                "\"BIZ_TYPE\" TEXT," + // 5: bizType
                "\"BIZ_ID\" TEXT," + // 6: bizId
                "\"STATUS\" TEXT," + // 7: status
                "\"DRAFT\" TEXT," + // 8: draft
                "\"GMT_CREATE\" INTEGER NOT NULL ," + // 9: gmtCreate
                "\"GMT_MODIFY\" INTEGER NOT NULL ," + // 10: gmtModify
                "\"QUIETLY\" INTEGER NOT NULL ," + // 11: quietly
                "\"STICKY\" INTEGER NOT NULL ," + // 12: sticky
                "\"IS_NOTIFY_MODE\" INTEGER NOT NULL ," + // 13: isNotifyMode
                "\"ONLY_ADMIN_AT_ALL\" INTEGER NOT NULL ," + // 14: onlyAdminAtAll
                "\"STICKY_TIME\" INTEGER NOT NULL ," + // 15: stickyTime
                "\"LAST_MESSAGE\" TEXT," + // 16: lastMessage
                "\"LAST_LOCAL_MESSAGE\" TEXT," + // 17: lastLocalMessage
                "\"LATEST_AT_ME\" INTEGER NOT NULL ," + // 18: latestAtMe
                "\"NEW_MEMBER_SEE_HISTORY\" INTEGER NOT NULL ," + // 19: newMemberSeeHistory
                "\"LATEST_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 20: latestMessageCount
                "\"USER_STATUS\" TEXT," + // 21: userStatus
                "\"EXT_TXT_0\" TEXT," + // 22: ext_txt_0
                "\"EXT_TXT_1\" TEXT," + // 23: ext_txt_1
                "\"EXT_TXT_2\" TEXT," + // 24: ext_txt_2
                "\"EXT_TXT_3\" TEXT," + // 25: ext_txt_3
                "\"EXT_TXT_4\" TEXT," + // 26: ext_txt_4
                "\"EXT_TXT_5\" TEXT," + // 27: ext_txt_5
                "\"EXT_LONG_0\" INTEGER NOT NULL ," + // 28: ext_long_0
                "\"EXT_LONG_1\" INTEGER NOT NULL ," + // 29: ext_long_1
                "\"EXT_LONG_2\" INTEGER NOT NULL ," + // 30: ext_long_2
                "\"EXT_LONG_3\" INTEGER NOT NULL );"); // 31: ext_long_3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_TABLE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatTableInfo entity) {
        // Null strings below are skipped rather than bound, so clearing first makes each skipped
        // slot NULL instead of a value left from an earlier use of the statement; for example, an
        // entity with no chatAvatar stores NULL at index 3.
        stmt.clearBindings();
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            // A null chatId leaves index 1 unbound, hence NULL, which the PRIMARY KEY NOT NULL
            // column rejects on insert.
            stmt.bindString(1, chatId);
        }
 
        String chatName = entity.getChatName();
        if (chatName != null) {
            stmt.bindString(2, chatName);
        }
 
        String chatAvatar = entity.getChatAvatar();
        if (chatAvatar != null) {
            stmt.bindString(3, chatAvatar);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(4, creator);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String bizType = entity.getBizType();
        if (bizType != null) {
            stmt.bindString(6, bizType);
        }
 
        String bizId = entity.getBizId();
        if (bizId != null) {
            stmt.bindString(7, bizId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(9, draft);
        }
        // Primitive fields cannot be null, so these are bound without a check. Bind index is
        // ordinal plus one: gmtCreate has ordinal 9 and goes to index 10.
        stmt.bindLong(10, entity.getGmtCreate());
        stmt.bindLong(11, entity.getGmtModify());
        // The int getters widen to long for bindLong; reading back with getInt returns the same
        // value, because only int values were stored.
        stmt.bindLong(12, entity.getQuietly());
        stmt.bindLong(13, entity.getSticky());
        stmt.bindLong(14, entity.getIsNotifyMode());
        stmt.bindLong(15, entity.getOnlyAdminAtAll());
        stmt.bindLong(16, entity.getStickyTime());
 
        // Back to nullable text: lastMessage, ordinal 16, binds at 17 and is read from offset+16.
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(17, lastMessage);
        }
 
        String lastLocalMessage = entity.getLastLocalMessage();
        if (lastLocalMessage != null) {
            stmt.bindString(18, lastLocalMessage);
        }
        // latestAtMe, newMemberSeeHistory and latestMessageCount are ints bound at 19 to 21,
        // matching ordinals 18 to 20.
        stmt.bindLong(19, entity.getLatestAtMe());
        stmt.bindLong(20, entity.getNewMemberSeeHistory());
        stmt.bindLong(21, entity.getLatestMessageCount());
 
        String userStatus = entity.getUserStatus();
        if (userStatus != null) {
            stmt.bindString(22, userStatus);
        }
 
        // The six ext_txt strings fill indexes 23 to 28; any left null stays NULL because of
        // clearBindings.
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(23, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(24, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(25, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(26, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(27, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(28, ext_txt_5);
        }
        // Index 32 is the last column, so the 32 bindings cover every column once, with ext_long_0
        // to ext_long_3 taking 29 to 32.
        stmt.bindLong(29, entity.getExt_long_0());
        stmt.bindLong(30, entity.getExt_long_1());
        stmt.bindLong(31, entity.getExt_long_2());
        stmt.bindLong(32, entity.getExt_long_3());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatTableInfo entity) {
        // Duplicate of the DatabaseStatement overload for the framework SQLiteStatement type; the
        // two must bind the same values at the same indexes, or stored rows would depend on which
        // statement type was used.
        stmt.clearBindings();
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(1, chatId);
        }
 
        String chatName = entity.getChatName();
        if (chatName != null) {
            stmt.bindString(2, chatName);
        }
 
        String chatAvatar = entity.getChatAvatar();
        if (chatAvatar != null) {
            stmt.bindString(3, chatAvatar);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(4, creator);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String bizType = entity.getBizType();
        if (bizType != null) {
            stmt.bindString(6, bizType);
        }
 
        String bizId = entity.getBizId();
        if (bizId != null) {
            stmt.bindString(7, bizId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(9, draft);
        }
        // gmtCreate and gmtModify are bound exactly as the getters return them, with no
        // conversion, so the stored INTEGER is whatever value the entity holds.
        stmt.bindLong(10, entity.getGmtCreate());
        stmt.bindLong(11, entity.getGmtModify());
        stmt.bindLong(12, entity.getQuietly());
        stmt.bindLong(13, entity.getSticky());
        stmt.bindLong(14, entity.getIsNotifyMode());
        stmt.bindLong(15, entity.getOnlyAdminAtAll());
        stmt.bindLong(16, entity.getStickyTime());
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(17, lastMessage);
        }
 
        String lastLocalMessage = entity.getLastLocalMessage();
        if (lastLocalMessage != null) {
            stmt.bindString(18, lastLocalMessage);
        }
        stmt.bindLong(19, entity.getLatestAtMe());
        stmt.bindLong(20, entity.getNewMemberSeeHistory());
        stmt.bindLong(21, entity.getLatestMessageCount());
 
        String userStatus = entity.getUserStatus();
        if (userStatus != null) {
            stmt.bindString(22, userStatus);
        }
 
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(23, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(24, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(25, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(26, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(27, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(28, ext_txt_5);
        }
        stmt.bindLong(29, entity.getExt_long_0());
        stmt.bindLong(30, entity.getExt_long_1());
        stmt.bindLong(31, entity.getExt_long_2());
        stmt.bindLong(32, entity.getExt_long_3());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the CHAT_ID value at offset+0 without building an entity; a SQL NULL yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatTableInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, so the ChatTableInfo constructor must take its
        // parameters in that same order. offset shifts every read when this entity's columns do
        // not start at column 0; for example, offset 3 puts chatName at column 4.
        ChatTableInfo entity = new ChatTableInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chatId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatAvatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creator
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bizType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bizId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // draft
            cursor.getLong(offset + 9), // gmtCreate
            cursor.getLong(offset + 10), // gmtModify
            cursor.getInt(offset + 11), // quietly
            cursor.getInt(offset + 12), // sticky
            cursor.getInt(offset + 13), // isNotifyMode
            cursor.getInt(offset + 14), // onlyAdminAtAll
            cursor.getLong(offset + 15), // stickyTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // lastMessage
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastLocalMessage
            cursor.getInt(offset + 18), // latestAtMe
            cursor.getInt(offset + 19), // newMemberSeeHistory
            cursor.getInt(offset + 20), // latestMessageCount
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userStatus
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ext_txt_0
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ext_txt_1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ext_txt_2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ext_txt_3
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ext_txt_4
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // ext_txt_5
            cursor.getLong(offset + 28), // ext_long_0
            cursor.getLong(offset + 29), // ext_long_1
            cursor.getLong(offset + 30), // ext_long_2
            cursor.getLong(offset + 31) // ext_long_3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatTableInfo entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructor path above;
        // keep the two methods in step.
        entity.setChatId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBizType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBizId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDraft(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Primitive columns are read without an isNull check, as the schema declares them NOT
        // NULL.
        entity.setGmtCreate(cursor.getLong(offset + 9));
        entity.setGmtModify(cursor.getLong(offset + 10));
        // int-typed properties are read with getInt and long-typed ones with getLong, following
        // the types declared in Properties.
        entity.setQuietly(cursor.getInt(offset + 11));
        entity.setSticky(cursor.getInt(offset + 12));
        entity.setIsNotifyMode(cursor.getInt(offset + 13));
        entity.setOnlyAdminAtAll(cursor.getInt(offset + 14));
        entity.setStickyTime(cursor.getLong(offset + 15));
        entity.setLastMessage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastLocalMessage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLatestAtMe(cursor.getInt(offset + 18));
        entity.setNewMemberSeeHistory(cursor.getInt(offset + 19));
        entity.setLatestMessageCount(cursor.getInt(offset + 20));
        entity.setUserStatus(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExt_txt_0(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExt_txt_1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setExt_txt_2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setExt_txt_3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExt_txt_4(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setExt_txt_5(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // The last four values come from offsets 28 to 31, the final columns of the row.
        entity.setExt_long_0(cursor.getLong(offset + 28));
        entity.setExt_long_1(cursor.getLong(offset + 29));
        entity.setExt_long_2(cursor.getLong(offset + 30));
        entity.setExt_long_3(cursor.getLong(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChatTableInfo entity, long rowId) {
        // rowId is ignored: the key is the chatId string set before insert, not SQLite's numeric
        // row id, so the entity's existing key is returned unchanged.
        return entity.getChatId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChatTableInfo entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getChatId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChatTableInfo entity) {
        // Dereferences entity directly, so the caller must pass a non-null object; an entity with
        // no chatId counts as having no key.
        return entity.getChatId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write this entity back with update calls as well as insert.
        return true;
    }
    
}
