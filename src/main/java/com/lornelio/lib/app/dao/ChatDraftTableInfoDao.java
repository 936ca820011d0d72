/*
 * Maps ChatDraftTableInfo objects to and from rows of the CHAT_DRAFT_TABLE_INFO table for
 * greenDAO, keyed by the text column CHAT_ID. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's three strings into a statement, and readKey and the
 * readEntity methods rebuild keys and objects from a Cursor. All of them share one column order: a
 * property's ordinal is its position in CREATE TABLE and its cursor offset, and is one less than
 * its bind index.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.ChatDraftTableInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_DRAFT_TABLE_INFO".
*/
public class ChatDraftTableInfoDao extends AbstractDao<ChatDraftTableInfo, String> {

    /**
     * Holds the same name that createTable and dropTable quote in their SQL; changing one without
     * the others points them at different tables.
     */
    public static final String TABLENAME = "CHAT_DRAFT_TABLE_INFO";

    /**
     * Properties of entity ChatDraftTableInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * ChatId is the only key, and ordinal 0 means cursor offset+0 and bind index 1.
         */
        public final static Property ChatId = new Property(0, String.class, "chatId", true, "CHAT_ID");
        public final static Property Draft = new Property(1, String.class, "draft", false, "DRAFT");
        public final static Property LastLocalMessage = new Property(2, String.class, "lastLocalMessage", false, "LAST_LOCAL_MESSAGE");
    }


    public ChatDraftTableInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_DRAFT_TABLE_INFO\" (" +
                "\"CHAT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chatId
                "\"DRAFT\" TEXT," + // 1: draft
                "\"LAST_LOCAL_MESSAGE\" TEXT);"); // 2: lastLocalMessage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_DRAFT_TABLE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatDraftTableInfo entity) {
        // Null fields below are skipped rather than bound, so clearing first makes each skipped
        // slot SQL NULL instead of a value left from an earlier use of the same statement.
        stmt.clearBindings();
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            // A null chatId leaves index 1 as NULL, which the NOT NULL primary key in createTable
            // rejects.
            stmt.bindString(1, chatId);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(2, draft);
        }
 
        String lastLocalMessage = entity.getLastLocalMessage();
        if (lastLocalMessage != null) {
            stmt.bindString(3, lastLocalMessage);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatDraftTableInfo entity) {
        // Same bindings as the DatabaseStatement overload, for the framework SQLiteStatement type;
        // keep both in step when a column changes.
        stmt.clearBindings();
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(1, chatId);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(2, draft);
        }
 
        String lastLocalMessage = entity.getLastLocalMessage();
        if (lastLocalMessage != null) {
            stmt.bindString(3, lastLocalMessage);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatDraftTableInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so rows whose columns follow
        // other columns can still be read; with offset 0, draft comes from column 1.
        ChatDraftTableInfo entity = new ChatDraftTableInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chatId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // draft
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lastLocalMessage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatDraftTableInfo entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructor path.
        entity.setChatId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDraft(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastLocalMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChatDraftTableInfo entity, long rowId) {
        // rowId is ignored: the key is the caller-supplied chatId string, not SQLite's row id.
        return entity.getChatId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChatDraftTableInfo entity) {
        if(entity != null) {
            return entity.getChatId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChatDraftTableInfo entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getChatId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
