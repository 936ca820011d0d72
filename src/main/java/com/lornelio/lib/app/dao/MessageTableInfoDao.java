/*
 * Maps MessageTableInfo objects to rows of the SQLite table MESSAGE_TABLE_INFO through greenDAO's
 * AbstractDao, with a String primary key taken from the entity's chatIdMessageId. One positional
 * layout of 41 columns runs through the whole class: Property ordinals 0 to 40, the column order
 * in createTable, the cursor offsets offset+0 to offset+40 in the read methods, and the statement
 * bind indices 1 to 41 in both bindValues methods. On writes, the base DAO calls bindValues to
 * fill a prepared statement. On reads, it calls readKey and readEntity on a cursor and then
 * attachEntity to give the entity the shared AppDaoSession. Adding, removing or reordering a
 * column means editing every one of these places in the same order, or values land in the wrong
 * column.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.MessageTableInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_TABLE_INFO".
*/
public class MessageTableInfoDao extends AbstractDao<MessageTableInfo, String> {

    /**
     * createTable and dropTable write this name directly in their SQL instead of reading this
     * constant, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "MESSAGE_TABLE_INFO";

    /**
     * Properties of entity MessageTableInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which equals its cursor offset and is one
         * less than its bind index. For example, ReadCount has ordinal 9, is read at offset+9 and
         * is bound at index 10. The boolean marks the primary key, and only this property sets it
         * to true.
         */
        public final static Property ChatIdMessageId = new Property(0, String.class, "chatIdMessageId", true, "CHAT_ID_MESSAGE_ID");
        public final static Property ChatId = new Property(1, String.class, "chatId", false, "CHAT_ID");
        /**
         * Properties with a primitive long or int type correspond to INTEGER NOT NULL columns and
         * are always bound. String properties correspond to nullable TEXT columns.
         */
        public final static Property RemoteMessageId = new Property(2, long.class, "remoteMessageId", false, "REMOTE_MESSAGE_ID");
        public final static Property LocalMessageId = new Property(3, String.class, "localMessageId", false, "LOCAL_MESSAGE_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property CancelOperator = new Property(5, String.class, "cancelOperator", false, "CANCEL_OPERATOR");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property AtUserIdList = new Property(8, String.class, "atUserIdList", false, "AT_USER_ID_LIST");
        /**
         * Int properties are stored as SQLite INTEGER and bound with bindLong, which widens them.
         * They are read back with getInt, so a stored value outside the int range would not
         * survive the round trip intact.
         */
        public final static Property ReadCount = new Property(9, int.class, "readCount", false, "READ_COUNT");
        public final static Property UnreadCount = new Property(10, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property ReadUserIdList = new Property(11, String.class, "readUserIdList", false, "READ_USER_ID_LIST");
        public final static Property UnreadUserIdList = new Property(12, String.class, "unreadUserIdList", false, "UNREAD_USER_ID_LIST");
        public final static Property SendStatus = new Property(13, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property PreMessageId = new Property(14, long.class, "preMessageId", false, "PRE_MESSAGE_ID");
        public final static Property NextMessageId = new Property(15, String.class, "nextMessageId", false, "NEXT_MESSAGE_ID");
        public final static Property Sequence = new Property(16, long.class, "sequence", false, "SEQUENCE");
        public final static Property Reply = new Property(17, String.class, "reply", false, "REPLY");
        public final static Property GmtCreate = new Property(18, long.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property GmtModify = new Property(19, long.class, "gmtModify", false, "GMT_MODIFY");
        public final static Property Breakpoint = new Property(20, int.class, "breakpoint", false, "BREAKPOINT");
        public final static Property Visible = new Property(21, int.class, "visible", false, "VISIBLE");
        public final static Property Silent = new Property(22, int.class, "silent", false, "SILENT");
        public final static Property Read = new Property(23, int.class, "read", false, "READ");
        public final static Property LatestMessageCount = new Property(24, int.class, "latestMessageCount", false, "LATEST_MESSAGE_COUNT");
        public final static Property LatestAtMe = new Property(25, int.class, "latestAtMe", false, "LATEST_AT_ME");
        public final static Property Status = new Property(26, String.class, "status", false, "STATUS");
        public final static Property ChatIdUserId = new Property(27, String.class, "chatIdUserId", false, "CHAT_ID_USER_ID");
        public final static Property FutureHttpMsg = new Property(28, String.class, "futureHttpMsg", false, "FUTURE_HTTP_MSG");
        public final static Property FutureSocketMsg = new Property(29, String.class, "futureSocketMsg", false, "FUTURE_SOCKET_MSG");
        public final static Property Version = new Property(30, int.class, "version", false, "VERSION");
        /**
         * The six text and four long columns from ordinal 31 to 40 follow the same rules as the
         * other columns: the text ones are nullable and the long ones are NOT NULL.
         */
        public final static Property Ext_txt_0 = new Property(31, String.class, "ext_txt_0", false, "EXT_TXT_0");
        public final static Property Ext_txt_1 = new Property(32, String.class, "ext_txt_1", false, "EXT_TXT_1");
        public final static Property Ext_txt_2 = new Property(33, String.class, "ext_txt_2", false, "EXT_TXT_2");
        public final static Property Ext_txt_3 = new Property(34, String.class, "ext_txt_3", false, "EXT_TXT_3");
        public final static Property Ext_txt_4 = new Property(35, String.class, "ext_txt_4", false, "EXT_TXT_4");
        public final static Property Ext_txt_5 = new Property(36, String.class, "ext_txt_5", false, "EXT_TXT_5");
        public final static Property Ext_long_0 = new Property(37, long.class, "ext_long_0", false, "EXT_LONG_0");
        public final static Property Ext_long_1 = new Property(38, long.class, "ext_long_1", false, "EXT_LONG_1");
        public final static Property Ext_long_2 = new Property(39, long.class, "ext_long_2", false, "EXT_LONG_2");
        public final static Property Ext_long_3 = new Property(40, long.class, "ext_long_3", false, "EXT_LONG_3");
    }

    /**
     * Kept so that attachEntity can hand the same session to every entity this DAO loads or
     * inserts.
     */
    private AppDaoSession daoSession;


    /**
     * The base class receives the config, which carries the table and column metadata. The session
     * is also stored here because the base class does not pass it on to entities.
     */
    public MessageTableInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing on a database that already has the
        // table. When it is false, creating an existing table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and the cursor offsets. For
        // example, READ_COUNT is the 10th column and therefore offset+9. Inserting a column in the
        // middle would shift every later read and bind.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_TABLE_INFO\" (" +
                "\"CHAT_ID_MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chatIdMessageId
                "\"CHAT_ID\" TEXT," + // 1: chatId
                "\"REMOTE_MESSAGE_ID\" INTEGER NOT NULL ," + // 2: remoteMessageId
                "\"LOCAL_MESSAGE_ID\" TEXT," + // 3: localMessageId
                "\"USER_ID\" TEXT," + // 4: userId
                "\"CANCEL_OPERATOR\" TEXT," + // 5: cancelOperator
                "\"TYPE\" TEXT," + // 6: type
                "\"CONTENT\" TEXT," + // 7: content
                "\"AT_USER_ID_LIST\" TEXT," + // 8: atUserIdList
                "\"READ_COUNT\" INTEGER NOT NULL ," + // 9: readCount
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 10: unreadCount
                "\"READ_USER_ID_LIST\" TEXT," + // 11: readUserIdList
                "\"UNREAD_USER_ID_LIST\" TEXT," + // 12: unreadUserIdList
                "\"SEND_STATUS\" TEXT," + // 13: sendStatus
                "\"PRE_MESSAGE_ID\" INTEGER NOT NULL ," + // 14: preMessageId
                "\"NEXT_MESSAGE_ID\" TEXT," + // 15: nextMessageId
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 16: sequence
                "\"REPLY\" TEXT," + // 17: reply
                "\"GMT_CREATE\" INTEGER NOT NULL ," + // 18: gmtCreate
                "\"GMT_MODIFY\" INTEGER NOT NULL ," + // 19: gmtModify
                "\"BREAKPOINT\" INTEGER NOT NULL ," + // 20: breakpoint
                "\"VISIBLE\" INTEGER NOT NULL ," + // 21: visible
                "\"SILENT\" INTEGER NOT NULL ," + // 22: silent
                "\"READ\" INTEGER NOT NULL ," + // 23: read
                "\"LATEST_MESSAGE_COUNT\" INTEGER NOT NULL ," + // 24: latestMessageCount
                "\"LATEST_AT_ME\" INTEGER NOT NULL ," + // 25: latestAtMe
                "\"STATUS\" TEXT," + // 26: status
                "\"CHAT_ID_USER_ID\" TEXT," + // 27: chatIdUserId
                "\"FUTURE_HTTP_MSG\" TEXT," + // 28: futureHttpMsg
                "\"FUTURE_SOCKET_MSG\" TEXT," + // 29: futureSocketMsg
                "\"VERSION\" INTEGER NOT NULL ," + // 30: version
                "\"EXT_TXT_0\" TEXT," + // 31: ext_txt_0
                "\"EXT_TXT_1\" TEXT," + // 32: ext_txt_1
                "\"EXT_TXT_2\" TEXT," + // 33: ext_txt_2
                "\"EXT_TXT_3\" TEXT," + // 34: ext_txt_3
                "\"EXT_TXT_4\" TEXT," + // 35: ext_txt_4
                "\"EXT_TXT_5\" TEXT," + // 36: ext_txt_5
                "\"EXT_LONG_0\" INTEGER NOT NULL ," + // 37: ext_long_0
                "\"EXT_LONG_1\" INTEGER NOT NULL ," + // 38: ext_long_1
                "\"EXT_LONG_2\" INTEGER NOT NULL ," + // 39: ext_long_2
                "\"EXT_LONG_3\" INTEGER NOT NULL );"); // 40: ext_long_3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQL error. All stored rows are
        // lost in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_TABLE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reusable prepared statement from one entity. SQL bind indices start at 1, so each
     * value goes to its Property ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageTableInfo entity) {
        // Statements are reused across entities, so the previous entity's values must be cleared
        // first. A skipped null String then stays unbound, which SQLite treats as NULL, instead of
        // keeping the last row's text.
        stmt.clearBindings();
 
        String chatIdMessageId = entity.getChatIdMessageId();
        if (chatIdMessageId != null) {
            // If the key is null it stays unbound. The NOT NULL primary key constraint then makes
            // the insert or update fail rather than store a keyless row.
            stmt.bindString(1, chatIdMessageId);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }
        // Primitive fields are bound without a null check. A field the caller never set is stored
        // as its Java default of 0.
        stmt.bindLong(3, entity.getRemoteMessageId());
 
        String localMessageId = entity.getLocalMessageId();
        if (localMessageId != null) {
            stmt.bindString(4, localMessageId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String cancelOperator = entity.getCancelOperator();
        if (cancelOperator != null) {
            stmt.bindString(6, cancelOperator);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String atUserIdList = entity.getAtUserIdList();
        if (atUserIdList != null) {
            stmt.bindString(9, atUserIdList);
        }
        // The read and unread counts are bound at indices 10 and 11 and belong to Property
        // ordinals 9 and 10.
        stmt.bindLong(10, entity.getReadCount());
        stmt.bindLong(11, entity.getUnreadCount());
 
        String readUserIdList = entity.getReadUserIdList();
        if (readUserIdList != null) {
            stmt.bindString(12, readUserIdList);
        }
 
        String unreadUserIdList = entity.getUnreadUserIdList();
        if (unreadUserIdList != null) {
            stmt.bindString(13, unreadUserIdList);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(14, sendStatus);
        }
        // preMessageId is a long and is bound at index 15. nextMessageId, bound right after it at
        // index 16, is a nullable String, so the two are stored differently.
        stmt.bindLong(15, entity.getPreMessageId());
 
        String nextMessageId = entity.getNextMessageId();
        if (nextMessageId != null) {
            stmt.bindString(16, nextMessageId);
        }
        stmt.bindLong(17, entity.getSequence());
 
        String reply = entity.getReply();
        if (reply != null) {
            stmt.bindString(18, reply);
        }
        // Indices 19 through 26 are consecutive primitive columns (ordinals 18 to 25), all bound
        // unconditionally.
        stmt.bindLong(19, entity.getGmtCreate());
        stmt.bindLong(20, entity.getGmtModify());
        stmt.bindLong(21, entity.getBreakpoint());
        stmt.bindLong(22, entity.getVisible());
        stmt.bindLong(23, entity.getSilent());
        stmt.bindLong(24, entity.getRead());
        stmt.bindLong(25, entity.getLatestMessageCount());
        stmt.bindLong(26, entity.getLatestAtMe());
 
        // From here the nullable String pattern resumes at index 27 for STATUS.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(27, status);
        }
 
        String chatIdUserId = entity.getChatIdUserId();
        if (chatIdUserId != null) {
            stmt.bindString(28, chatIdUserId);
        }
 
        String futureHttpMsg = entity.getFutureHttpMsg();
        if (futureHttpMsg != null) {
            stmt.bindString(29, futureHttpMsg);
        }
 
        String futureSocketMsg = entity.getFutureSocketMsg();
        if (futureSocketMsg != null) {
            stmt.bindString(30, futureSocketMsg);
        }
        // version sits at ordinal 30 and bind index 31, between the two groups of nullable
        // Strings.
        stmt.bindLong(31, entity.getVersion());
 
        // The ext text columns use indices 32 to 37. Each is skipped when null and so stored as
        // NULL thanks to the earlier clearBindings.
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(32, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(33, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(34, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(35, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(36, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(37, ext_txt_5);
        }
        // The last four binds fill indices 38 to 41, which completes all 41 columns. There is no
        // trailing key bind here, so any key parameter a statement needs beyond these is bound by
        // the base class.
        stmt.bindLong(38, entity.getExt_long_0());
        stmt.bindLong(39, entity.getExt_long_1());
        stmt.bindLong(40, entity.getExt_long_2());
        stmt.bindLong(41, entity.getExt_long_3());
    }

    /**
     * Same binding sequence as the DatabaseStatement overload above, for Android's native
     * SQLiteStatement. The two must be kept identical, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageTableInfo entity) {
        // Cleared for the same reason as in the other overload: nulls skipped below must become
        // NULL, not the previous entity's values.
        stmt.clearBindings();
 
        String chatIdMessageId = entity.getChatIdMessageId();
        if (chatIdMessageId != null) {
            stmt.bindString(1, chatIdMessageId);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }
        // remoteMessageId is a primitive long and is always bound, so 0 is stored when it was
        // never set.
        stmt.bindLong(3, entity.getRemoteMessageId());
 
        String localMessageId = entity.getLocalMessageId();
        if (localMessageId != null) {
            stmt.bindString(4, localMessageId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String cancelOperator = entity.getCancelOperator();
        if (cancelOperator != null) {
            stmt.bindString(6, cancelOperator);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String atUserIdList = entity.getAtUserIdList();
        if (atUserIdList != null) {
            stmt.bindString(9, atUserIdList);
        }
        stmt.bindLong(10, entity.getReadCount());
        stmt.bindLong(11, entity.getUnreadCount());
 
        String readUserIdList = entity.getReadUserIdList();
        if (readUserIdList != null) {
            stmt.bindString(12, readUserIdList);
        }
 
        String unreadUserIdList = entity.getUnreadUserIdList();
        if (unreadUserIdList != null) {
            stmt.bindString(13, unreadUserIdList);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(14, sendStatus);
        }
        stmt.bindLong(15, entity.getPreMessageId());
 
        String nextMessageId = entity.getNextMessageId();
        if (nextMessageId != null) {
            stmt.bindString(16, nextMessageId);
        }
        stmt.bindLong(17, entity.getSequence());
 
        String reply = entity.getReply();
        if (reply != null) {
            stmt.bindString(18, reply);
        }
        stmt.bindLong(19, entity.getGmtCreate());
        stmt.bindLong(20, entity.getGmtModify());
        stmt.bindLong(21, entity.getBreakpoint());
        stmt.bindLong(22, entity.getVisible());
        stmt.bindLong(23, entity.getSilent());
        stmt.bindLong(24, entity.getRead());
        stmt.bindLong(25, entity.getLatestMessageCount());
        stmt.bindLong(26, entity.getLatestAtMe());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(27, status);
        }
 
        String chatIdUserId = entity.getChatIdUserId();
        if (chatIdUserId != null) {
            stmt.bindString(28, chatIdUserId);
        }
 
        String futureHttpMsg = entity.getFutureHttpMsg();
        if (futureHttpMsg != null) {
            stmt.bindString(29, futureHttpMsg);
        }
 
        String futureSocketMsg = entity.getFutureSocketMsg();
        if (futureSocketMsg != null) {
            stmt.bindString(30, futureSocketMsg);
        }
        stmt.bindLong(31, entity.getVersion());
 
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(32, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(33, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(34, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(35, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(36, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(37, ext_txt_5);
        }
        // These final binds, at indices 38 to 41, mirror the other overload's last four.
        stmt.bindLong(38, entity.getExt_long_0());
        stmt.bindLong(39, entity.getExt_long_1());
        stmt.bindLong(40, entity.getExt_long_2());
        stmt.bindLong(41, entity.getExt_long_3());
    }

    /**
     * Runs when the base DAO attaches a loaded or inserted entity to its identity scope.
     */
    @Override
    protected final void attachEntity(MessageTableInfo entity) {
        // The base attach step runs first, and the entity then receives the session. The entity
        // can only reach other DAOs through that session once it has been set here.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the primary key from the first column of this entity's block in the cursor. The
        // offset is nonzero when these columns come after another table's columns in a joined row.
        // A NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MessageTableInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order exactly. Nullable TEXT columns become
        // null when the cell is NULL, and primitive columns are read directly, with a NULL cell in
        // a primitive column read as 0 by the cursor.
        MessageTableInfo entity = new MessageTableInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chatIdMessageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatId
            cursor.getLong(offset + 2), // remoteMessageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localMessageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cancelOperator
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // atUserIdList
            cursor.getInt(offset + 9), // readCount
            cursor.getInt(offset + 10), // unreadCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // readUserIdList
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // unreadUserIdList
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sendStatus
            cursor.getLong(offset + 14), // preMessageId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // nextMessageId
            cursor.getLong(offset + 16), // sequence
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // reply
            cursor.getLong(offset + 18), // gmtCreate
            cursor.getLong(offset + 19), // gmtModify
            cursor.getInt(offset + 20), // breakpoint
            cursor.getInt(offset + 21), // visible
            cursor.getInt(offset + 22), // silent
            cursor.getInt(offset + 23), // read
            cursor.getInt(offset + 24), // latestMessageCount
            cursor.getInt(offset + 25), // latestAtMe
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // status
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // chatIdUserId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // futureHttpMsg
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // futureSocketMsg
            cursor.getInt(offset + 30), // version
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ext_txt_0
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ext_txt_1
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ext_txt_2
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // ext_txt_3
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // ext_txt_4
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // ext_txt_5
            cursor.getLong(offset + 37), // ext_long_0
            cursor.getLong(offset + 38), // ext_long_1
            cursor.getLong(offset + 39), // ext_long_2
            cursor.getLong(offset + 40) // ext_long_3
        );
        // A new object is returned on every call. Identity-scope lookup and attaching happen in
        // the base class, not here.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets as the
     * constructor-based readEntity. It is used to refresh an object in place rather than create a
     * new one.
     */
    @Override
    public void readEntity(Cursor cursor, MessageTableInfo entity, int offset) {
        // The key is also overwritten, so refreshing from a row with a different key changes the
        // identity of this object.
        entity.setChatIdMessageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemoteMessageId(cursor.getLong(offset + 2));
        entity.setLocalMessageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCancelOperator(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAtUserIdList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // readCount and unreadCount are read with getInt from offsets 9 and 10, matching their int
        // Property types.
        entity.setReadCount(cursor.getInt(offset + 9));
        entity.setUnreadCount(cursor.getInt(offset + 10));
        entity.setReadUserIdList(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnreadUserIdList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSendStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPreMessageId(cursor.getLong(offset + 14));
        entity.setNextMessageId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSequence(cursor.getLong(offset + 16));
        entity.setReply(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGmtCreate(cursor.getLong(offset + 18));
        entity.setGmtModify(cursor.getLong(offset + 19));
        entity.setBreakpoint(cursor.getInt(offset + 20));
        entity.setVisible(cursor.getInt(offset + 21));
        entity.setSilent(cursor.getInt(offset + 22));
        entity.setRead(cursor.getInt(offset + 23));
        entity.setLatestMessageCount(cursor.getInt(offset + 24));
        entity.setLatestAtMe(cursor.getInt(offset + 25));
        entity.setStatus(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setChatIdUserId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFutureHttpMsg(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFutureSocketMsg(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // version is at offset 30 and is followed by the ext text columns at 31 to 36 and the ext
        // long columns at 37 to 40.
        entity.setVersion(cursor.getInt(offset + 30));
        entity.setExt_txt_0(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setExt_txt_1(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setExt_txt_2(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setExt_txt_3(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setExt_txt_4(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setExt_txt_5(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setExt_long_0(cursor.getLong(offset + 37));
        entity.setExt_long_1(cursor.getLong(offset + 38));
        entity.setExt_long_2(cursor.getLong(offset + 39));
        entity.setExt_long_3(cursor.getLong(offset + 40));
     }
    
    /**
     * Called after an insert with SQLite's rowid.
     */
    @Override
    protected final String updateKeyAfterInsert(MessageTableInfo entity, long rowId) {
        // The rowid is ignored because the key is the entity's own string, which already exists
        // before the insert. Nothing on the entity is changed, and the existing key is returned
        // for the identity scope.
        return entity.getChatIdMessageId();
    }
    
    @Override
    public String getKey(MessageTableInfo entity) {
        // A null entity returns a null key instead of throwing, so callers can pass an unchecked
        // reference.
        if(entity != null) {
            return entity.getChatIdMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageTableInfo entity) {
        // Expects a non-null entity, since it reads the key without a null check. It returns false
        // when the key has not been assigned, and the base DAO uses this to decide whether the
        // entity can be updated or deleted by key.
        return entity.getChatIdMessageId() != null;
    }

    /**
     * Returning true enables the base class's update paths, which bind all columns and then match
     * the row by primary key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true for this DAO, so updates are never rejected on the basis of entity type.
        return true;
    }
    
}
