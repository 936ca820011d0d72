/*
 * Maps LocalMessageTableInfo entities to rows of the LOCAL_MESSAGE_TABLE_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by the string column LOCAL_MESSAGE_ID. One column order ties the
 * class together: the ordinal of each Properties entry equals the column's position in
 * createTable, its cursor offset in readKey and readEntity, and, plus one, its parameter index in
 * both bindValues overloads. Writes go entity to bindValues to statement; reads go cursor to
 * readEntity to entity, after which attachEntity hands the entity the shared session. The table
 * must exist, via createTable, before any of these run, and adding or moving a column means
 * changing all of these places in step.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.LocalMessageTableInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCAL_MESSAGE_TABLE_INFO".
*/
public class LocalMessageTableInfoDao extends AbstractDao<LocalMessageTableInfo, String> {

    /**
     * Same name as the quoted table name in the createTable and dropTable SQL; if they differ,
     * queries built from this constant point at a table that was never created.
     */
    public static final String TABLENAME = "LOCAL_MESSAGE_TABLE_INFO";

    /**
     * Properties of entity LocalMessageTableInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must equal the column's position in createTable, so ChatId at 0 is read from
         * cursor offset 0 and bound to parameter 1.
         */
        public final static Property ChatId = new Property(0, String.class, "chatId", false, "CHAT_ID");
        /**
         * Primitive long and int properties become INTEGER NOT NULL columns and are always bound;
         * String properties become nullable TEXT columns and are bound only when not null.
         */
        public final static Property RemoteMessageId = new Property(1, long.class, "remoteMessageId", false, "REMOTE_MESSAGE_ID");
        /**
         * The only property flagged as primary key, and it sits at ordinal 2 rather than 0, which
         * is why readKey reads offset + 2 and bindValues binds it as parameter 3.
         */
        public final static Property LocalMessageId = new Property(2, String.class, "localMessageId", true, "LOCAL_MESSAGE_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property AtUserIdList = new Property(6, String.class, "atUserIdList", false, "AT_USER_ID_LIST");
        public final static Property ReadCount = new Property(7, int.class, "readCount", false, "READ_COUNT");
        public final static Property UnreadCount = new Property(8, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property ReadUserIdList = new Property(9, String.class, "readUserIdList", false, "READ_USER_ID_LIST");
        public final static Property UnreadUserIdList = new Property(10, String.class, "unreadUserIdList", false, "UNREAD_USER_ID_LIST");
        public final static Property MediaType = new Property(11, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property MediaFile = new Property(12, String.class, "mediaFile", false, "MEDIA_FILE");
        public final static Property SendStatus = new Property(13, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property PreMessageId = new Property(14, long.class, "preMessageId", false, "PRE_MESSAGE_ID");
        public final static Property Sequence = new Property(15, long.class, "sequence", false, "SEQUENCE");
        public final static Property Reply = new Property(16, String.class, "reply", false, "REPLY");
        public final static Property GmtCreate = new Property(17, long.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property GmtModify = new Property(18, long.class, "gmtModify", false, "GMT_MODIFY");
        /**
         * Breakpoint, Visible, Silent and Read are int fields stored as INTEGER NOT NULL, so a row
         * always carries a number for each of them, never NULL.
         */
        public final static Property Breakpoint = new Property(19, int.class, "breakpoint", false, "BREAKPOINT");
        public final static Property Visible = new Property(20, int.class, "visible", false, "VISIBLE");
        public final static Property Silent = new Property(21, int.class, "silent", false, "SILENT");
        public final static Property Read = new Property(22, int.class, "read", false, "READ");
        public final static Property Status = new Property(23, String.class, "status", false, "STATUS");
        /**
         * The six EXT_TXT columns (ordinals 24 to 29) and five EXT_LONG columns (30 to 34) follow
         * the same nullable-text and not-null-integer pattern as the named columns.
         */
        public final static Property ExtTxt0 = new Property(24, String.class, "ext_txt_0", false, "EXT_TXT_0");
        public final static Property ExtTxt1 = new Property(25, String.class, "ext_txt_1", false, "EXT_TXT_1");
        public final static Property ExtTxt2 = new Property(26, String.class, "ext_txt_2", false, "EXT_TXT_2");
        public final static Property ExtTxt3 = new Property(27, String.class, "ext_txt_3", false, "EXT_TXT_3");
        public final static Property ExtTxt4 = new Property(28, String.class, "ext_txt_4", false, "EXT_TXT_4");
        public final static Property ExtTxt5 = new Property(29, String.class, "ext_txt_5", false, "EXT_TXT_5");
        public final static Property ExtLong0 = new Property(30, long.class, "ext_long_0", false, "EXT_LONG_0");
        public final static Property ExtLong1 = new Property(31, long.class, "ext_long_1", false, "EXT_LONG_1");
        public final static Property ExtLong2 = new Property(32, long.class, "ext_long_2", false, "EXT_LONG_2");
        public final static Property ExtLong3 = new Property(33, long.class, "ext_long_3", false, "EXT_LONG_3");
        public final static Property ExtLong4 = new Property(34, long.class, "ext_long_4", false, "EXT_LONG_4");
    }

    /**
     * Kept so attachEntity can pass the session to every entity this DAO loads or inserts.
     */
    private AppDaoSession daoSession;

    public LocalMessageTableInfoDao(DaoConfig config, AppDaoSession daoSession) {
        // The superclass receives the config, which carries the table and column metadata this
        // DAO's statements use.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "LOCAL_MESSAGE_TABLE_INFO" (...), so a second call does nothing; with false, a second
        // call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes each column's position; the trailing comments give the ordinal
        // that Properties, bindValues and readEntity all assume, so a column inserted in the
        // middle shifts every later index.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_MESSAGE_TABLE_INFO\" (" +
                "\"CHAT_ID\" TEXT," + // 0: chatId
                "\"REMOTE_MESSAGE_ID\" INTEGER NOT NULL ," + // 1: remoteMessageId
                "\"LOCAL_MESSAGE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: localMessageId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"TYPE\" TEXT," + // 4: type
                "\"CONTENT\" TEXT," + // 5: content
                "\"AT_USER_ID_LIST\" TEXT," + // 6: atUserIdList
                "\"READ_COUNT\" INTEGER NOT NULL ," + // 7: readCount
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 8: unreadCount
                "\"READ_USER_ID_LIST\" TEXT," + // 9: readUserIdList
                "\"UNREAD_USER_ID_LIST\" TEXT," + // 10: unreadUserIdList
                "\"MEDIA_TYPE\" TEXT," + // 11: mediaType
                "\"MEDIA_FILE\" TEXT," + // 12: mediaFile
                "\"SEND_STATUS\" TEXT," + // 13: sendStatus
                "\"PRE_MESSAGE_ID\" INTEGER NOT NULL ," + // 14: preMessageId
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 15: sequence
                "\"REPLY\" TEXT," + // 16: reply
                "\"GMT_CREATE\" INTEGER NOT NULL ," + // 17: gmtCreate
                "\"GMT_MODIFY\" INTEGER NOT NULL ," + // 18: gmtModify
                "\"BREAKPOINT\" INTEGER NOT NULL ," + // 19: breakpoint
                "\"VISIBLE\" INTEGER NOT NULL ," + // 20: visible
                "\"SILENT\" INTEGER NOT NULL ," + // 21: silent
                "\"READ\" INTEGER NOT NULL ," + // 22: read
                "\"STATUS\" TEXT," + // 23: status
                "\"EXT_TXT_0\" TEXT," + // 24: ext_txt_0
                "\"EXT_TXT_1\" TEXT," + // 25: ext_txt_1
                "\"EXT_TXT_2\" TEXT," + // 26: ext_txt_2
                "\"EXT_TXT_3\" TEXT," + // 27: ext_txt_3
                "\"EXT_TXT_4\" TEXT," + // 28: ext_txt_4
                "\"EXT_TXT_5\" TEXT," + // 29: ext_txt_5
                "\"EXT_LONG_0\" INTEGER NOT NULL ," + // 30: ext_long_0
                "\"EXT_LONG_1\" INTEGER NOT NULL ," + // 31: ext_long_1
                "\"EXT_LONG_2\" INTEGER NOT NULL ," + // 32: ext_long_2
                "\"EXT_LONG_3\" INTEGER NOT NULL ," + // 33: ext_long_3
                "\"EXT_LONG_4\" INTEGER NOT NULL );"); // 34: ext_long_4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "LOCAL_MESSAGE_TABLE_INFO", which is
        // harmless when the table is missing; with false, dropping a missing table raises an
        // error. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_MESSAGE_TABLE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's Database-abstraction statement from the entity; it must stay identical to
     * the SQLiteStatement overload below, since the parameter indexes of both follow the same
     * column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalMessageTableInfo entity) {
        // Statements are reused across entities and null strings are skipped below, so without
        // clearing, a slot left unbound would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            // Parameter indexes are 1-based: ordinal 0 (chatId) goes to parameter 1, and a null
            // chatId leaves the slot cleared, which stores NULL.
            stmt.bindString(1, chatId);
        }
        // Primitive fields cannot be null, so they are bound without a check; an unset long on the
        // entity is stored as 0.
        stmt.bindLong(2, entity.getRemoteMessageId());
 
        String localMessageId = entity.getLocalMessageId();
        if (localMessageId != null) {
            // The key column is TEXT PRIMARY KEY NOT NULL, so the entity must carry a
            // localMessageId before it is written; a null here leaves parameter 3 as NULL and
            // SQLite rejects the row under the NOT NULL rule.
            stmt.bindString(3, localMessageId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String atUserIdList = entity.getAtUserIdList();
        if (atUserIdList != null) {
            stmt.bindString(7, atUserIdList);
        }
        // The int counts are widened to long for bindLong; SQLite stores both as INTEGER, and
        // readEntity reads them back with getInt.
        stmt.bindLong(8, entity.getReadCount());
        stmt.bindLong(9, entity.getUnreadCount());
 
        String readUserIdList = entity.getReadUserIdList();
        if (readUserIdList != null) {
            stmt.bindString(10, readUserIdList);
        }
 
        String unreadUserIdList = entity.getUnreadUserIdList();
        if (unreadUserIdList != null) {
            stmt.bindString(11, unreadUserIdList);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(12, mediaType);
        }
 
        String mediaFile = entity.getMediaFile();
        if (mediaFile != null) {
            stmt.bindString(13, mediaFile);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(14, sendStatus);
        }
        // preMessageId and sequence take parameters 15 and 16 for ordinals 14 and 15; their
        // written order must match the CREATE TABLE order.
        stmt.bindLong(15, entity.getPreMessageId());
        stmt.bindLong(16, entity.getSequence());
 
        String reply = entity.getReply();
        if (reply != null) {
            stmt.bindString(17, reply);
        }
        // The six primitive fields from gmtCreate (parameter 18) through read (parameter 23) are
        // bound one after another, since none of them can be null.
        stmt.bindLong(18, entity.getGmtCreate());
        stmt.bindLong(19, entity.getGmtModify());
        stmt.bindLong(20, entity.getBreakpoint());
        stmt.bindLong(21, entity.getVisible());
        stmt.bindLong(22, entity.getSilent());
        stmt.bindLong(23, entity.getRead());
 
        // status is ordinal 23, so it binds to parameter 24, just after the int block ends at 23.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(24, status);
        }
 
        // The six extension strings bind to parameters 25 to 30 and, like every other string, only
        // when not null.
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(25, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(26, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(27, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(28, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(29, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(30, ext_txt_5);
        }
        // The extension longs fill parameters 31 to 35; 35 is the highest index, matching the 35
        // columns in createTable.
        stmt.bindLong(31, entity.getExt_long_0());
        stmt.bindLong(32, entity.getExt_long_1());
        stmt.bindLong(33, entity.getExt_long_2());
        stmt.bindLong(34, entity.getExt_long_3());
        stmt.bindLong(35, entity.getExt_long_4());
    }

    /**
     * Same binding as the Database overload but against Android's native SQLiteStatement; any
     * change to one overload needs the same change in the other, or the two write paths would
     * store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalMessageTableInfo entity) {
        // Clearing matters here for the same reason as above: skipped null strings must end up
        // NULL, not stale.
        stmt.clearBindings();
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            // Indexes in this overload repeat the ones above: ordinal plus one for every column.
            stmt.bindString(1, chatId);
        }
        stmt.bindLong(2, entity.getRemoteMessageId());
 
        String localMessageId = entity.getLocalMessageId();
        if (localMessageId != null) {
            stmt.bindString(3, localMessageId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String atUserIdList = entity.getAtUserIdList();
        if (atUserIdList != null) {
            stmt.bindString(7, atUserIdList);
        }
        stmt.bindLong(8, entity.getReadCount());
        stmt.bindLong(9, entity.getUnreadCount());
 
        String readUserIdList = entity.getReadUserIdList();
        if (readUserIdList != null) {
            stmt.bindString(10, readUserIdList);
        }
 
        String unreadUserIdList = entity.getUnreadUserIdList();
        if (unreadUserIdList != null) {
            stmt.bindString(11, unreadUserIdList);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(12, mediaType);
        }
 
        String mediaFile = entity.getMediaFile();
        if (mediaFile != null) {
            stmt.bindString(13, mediaFile);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(14, sendStatus);
        }
        stmt.bindLong(15, entity.getPreMessageId());
        stmt.bindLong(16, entity.getSequence());
 
        String reply = entity.getReply();
        if (reply != null) {
            stmt.bindString(17, reply);
        }
        stmt.bindLong(18, entity.getGmtCreate());
        stmt.bindLong(19, entity.getGmtModify());
        stmt.bindLong(20, entity.getBreakpoint());
        stmt.bindLong(21, entity.getVisible());
        stmt.bindLong(22, entity.getSilent());
        // read (ordinal 22) is the last int before the text block resumes with status at parameter
        // 24.
        stmt.bindLong(23, entity.getRead());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(24, status);
        }
 
        String ext_txt_0 = entity.getExt_txt_0();
        if (ext_txt_0 != null) {
            stmt.bindString(25, ext_txt_0);
        }
 
        String ext_txt_1 = entity.getExt_txt_1();
        if (ext_txt_1 != null) {
            stmt.bindString(26, ext_txt_1);
        }
 
        String ext_txt_2 = entity.getExt_txt_2();
        if (ext_txt_2 != null) {
            stmt.bindString(27, ext_txt_2);
        }
 
        String ext_txt_3 = entity.getExt_txt_3();
        if (ext_txt_3 != null) {
            stmt.bindString(28, ext_txt_3);
        }
 
        String ext_txt_4 = entity.getExt_txt_4();
        if (ext_txt_4 != null) {
            stmt.bindString(29, ext_txt_4);
        }
 
        String ext_txt_5 = entity.getExt_txt_5();
        if (ext_txt_5 != null) {
            stmt.bindString(30, ext_txt_5);
        }
        // Parameters 31 to 35 again carry ext_long_0 to ext_long_4.
        stmt.bindLong(31, entity.getExt_long_0());
        stmt.bindLong(32, entity.getExt_long_1());
        stmt.bindLong(33, entity.getExt_long_2());
        stmt.bindLong(34, entity.getExt_long_3());
        stmt.bindLong(35, entity.getExt_long_4());
    }

    @Override
    protected final void attachEntity(LocalMessageTableInfo entity) {
        // The superclass step runs first, then the entity gets the session, so an entity handed
        // out by this DAO can reach the session through its own methods.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key lives at offset + 2, not at offset, because LOCAL_MESSAGE_ID is the third
        // column; with offset 0 it reads column 2, with offset 10 it reads column 12. A NULL key
        // comes back as null instead of a string.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public LocalMessageTableInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity whose constructor arguments follow column order exactly; offset lets
        // the columns start partway into a wider cursor row, so with offset 5 chatId comes from
        // column 5 and ext_long_4 from column 39.
        LocalMessageTableInfo entity = new LocalMessageTableInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chatId
            cursor.getLong(offset + 1), // remoteMessageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localMessageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // atUserIdList
            cursor.getInt(offset + 7), // readCount
            cursor.getInt(offset + 8), // unreadCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // readUserIdList
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // unreadUserIdList
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mediaType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mediaFile
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sendStatus
            cursor.getLong(offset + 14), // preMessageId
            cursor.getLong(offset + 15), // sequence
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // reply
            cursor.getLong(offset + 17), // gmtCreate
            cursor.getLong(offset + 18), // gmtModify
            cursor.getInt(offset + 19), // breakpoint
            cursor.getInt(offset + 20), // visible
            cursor.getInt(offset + 21), // silent
            cursor.getInt(offset + 22), // read
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // status
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ext_txt_0
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ext_txt_1
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ext_txt_2
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // ext_txt_3
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // ext_txt_4
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ext_txt_5
            cursor.getLong(offset + 30), // ext_long_0
            cursor.getLong(offset + 31), // ext_long_1
            cursor.getLong(offset + 32), // ext_long_2
            cursor.getLong(offset + 33), // ext_long_3
            cursor.getLong(offset + 34) // ext_long_4
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor instead of allocating a new
     * one, using the same offsets as the constructor path, so both readEntity methods must change
     * together.
     */
    @Override
    public void readEntity(Cursor cursor, LocalMessageTableInfo entity, int offset) {
        entity.setChatId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRemoteMessageId(cursor.getLong(offset + 1));
        // The primary key is overwritten too, so after this call the entity's key reflects the row
        // at the cursor, not the value it had before.
        entity.setLocalMessageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAtUserIdList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // readCount and unreadCount are read with getInt, matching the int fields they were bound
        // from.
        entity.setReadCount(cursor.getInt(offset + 7));
        entity.setUnreadCount(cursor.getInt(offset + 8));
        entity.setReadUserIdList(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnreadUserIdList(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMediaType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMediaFile(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSendStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPreMessageId(cursor.getLong(offset + 14));
        entity.setSequence(cursor.getLong(offset + 15));
        entity.setReply(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Timestamps-named fields gmtCreate and gmtModify are read as long at offsets 17 and 18.
        entity.setGmtCreate(cursor.getLong(offset + 17));
        entity.setGmtModify(cursor.getLong(offset + 18));
        entity.setBreakpoint(cursor.getInt(offset + 19));
        entity.setVisible(cursor.getInt(offset + 20));
        entity.setSilent(cursor.getInt(offset + 21));
        entity.setRead(cursor.getInt(offset + 22));
        entity.setStatus(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The extension text fields at offsets 24 to 29 keep the null check like every other text
        // column.
        entity.setExt_txt_0(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setExt_txt_1(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExt_txt_2(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setExt_txt_3(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setExt_txt_4(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setExt_txt_5(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // The extension longs at offsets 30 to 34 are the last five columns; offset + 34 is the
        // final one read.
        entity.setExt_long_0(cursor.getLong(offset + 30));
        entity.setExt_long_1(cursor.getLong(offset + 31));
        entity.setExt_long_2(cursor.getLong(offset + 32));
        entity.setExt_long_3(cursor.getLong(offset + 33));
        entity.setExt_long_4(cursor.getLong(offset + 34));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LocalMessageTableInfo entity, long rowId) {
        return entity.getLocalMessageId();
    }
    
    /**
     * Null-tolerant: a null entity yields a null key instead of throwing.
     */
    @Override
    public String getKey(LocalMessageTableInfo entity) {
        if(entity != null) {
            return entity.getLocalMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalMessageTableInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity; an entity with a null localMessageId reports that it has no key.
        return entity.getLocalMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated in place, which
        // the attachEntity and readEntity(Cursor, entity, offset) paths work with.
        return true;
    }
    
}
