/*
 * Maps IMTemplateInfo objects to and from the IMTEMPLATE_INFO table through greenDAO. The table
 * has two nullable text columns, TEMPLATE_ID and CONTENT, with a unique index on TEMPLATE_ID. The
 * static createTable and dropTable manage the schema, the bindValues pair writes an entity into an
 * insert or update statement, and the readEntity pair rebuilds an entity from a cursor row. Four
 * things share one column order and must change together: the Properties ordinals, the CREATE
 * TABLE list, the bind indices (ordinal plus one) and the cursor offsets. The entity has no key,
 * so the key methods return null or false.
 */
package com.lornelio.lib.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lornelio.lib.app.db.IMTemplateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMTEMPLATE_INFO".
*/
public class IMTemplateInfoDao extends AbstractDao<IMTemplateInfo, Void> {

    public static final String TABLENAME = "IMTEMPLATE_INFO";

    /**
     * Properties of entity IMTemplateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the table and in each cursor row read
         * below; false marks neither property as a primary key.
         */
        public final static Property TemplateId = new Property(0, String.class, "templateId", false, "TEMPLATE_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public IMTemplateInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The index statement reuses the same prefix, so calling with ifNotExists true on an
        // existing schema fails on neither statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMTEMPLATE_INFO\" (" + //
                "\"TEMPLATE_ID\" TEXT," + // 0: templateId
                "\"CONTENT\" TEXT);"); // 1: content
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_IMTEMPLATE_INFO_TEMPLATE_ID ON \"IMTEMPLATE_INFO\"" +
                " (\"TEMPLATE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMTEMPLATE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMTemplateInfo entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL instead of a value left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(1, templateId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMTemplateInfo entity) {
        stmt.clearBindings();
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(1, templateId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table declares no key column, so no key is read from the row; getKey, hasKey and
        // updateKeyAfterInsert below answer the same way.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public IMTemplateInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal: with offset 3, templateId comes from column 3
        // and content from column 4, and a SQL NULL becomes a Java null.
        IMTemplateInfo entity = new IMTemplateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // templateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMTemplateInfo entity, int offset) {
        entity.setTemplateId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(IMTemplateInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMTemplateInfo entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(IMTemplateInfo entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True reports that the entity's fields can be set after construction, which the
        // three-argument readEntity relies on when it refills an existing object.
        return true;
    }
    
}
