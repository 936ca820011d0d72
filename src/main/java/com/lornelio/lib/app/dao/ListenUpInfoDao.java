/*
 * Maps ListenUpInfo objects to LISTEN_UP_INFO through greenDAO. The table is one nullable text
 * column, INFO, with no key or index. The static methods create and drop the table. bindValues
 * writes the single field as parameter 1, and readEntity reads it from column offset. The key
 * methods return null or false because no key column exists.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.ListenUpInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LISTEN_UP_INFO".
*/
public class ListenUpInfoDao extends AbstractDao<ListenUpInfo, Void> {

    public static final String TABLENAME = "LISTEN_UP_INFO";

    /**
     * Properties of entity ListenUpInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties INFO to bind parameter 1 and to cursor column offset plus 0.
         */
        public final static Property Info = new Property(0, String.class, "info", false, "INFO");
    }

    public ListenUpInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No UNIQUE or PRIMARY KEY is declared, so identical INFO values can be stored in several
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_UP_INFO\" (" + //
                "\"INFO\" TEXT);"); // 0: info
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_UP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenUpInfo entity) {
        // Clearing resets the parameter to NULL, so a null info is stored as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(1, info);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenUpInfo entity) {
        stmt.clearBindings();
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(1, info);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read and every row is keyless to greenDAO.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ListenUpInfo readEntity(Cursor cursor, int offset) {
        // A SQL NULL becomes a Java null; any other value is read as a string from column offset.
        ListenUpInfo entity = new ListenUpInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // info
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ListenUpInfo entity, int offset) {
        entity.setInfo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ListenUpInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ListenUpInfo entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ListenUpInfo entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the three-argument readEntity refill an existing object through setInfo.
        return true;
    }
    
}
