/*
 * Maps LessonResData objects to the LESSON_RES_DATA SQLite table for greenDAO. The static
 * Properties give column ordinals and names for queries, and createTable and dropTable manage the
 * schema. bindValues writes an entity into an insert or update statement, readKey and readEntity
 * turn cursor rows back into keys and objects, and updateKeyAfterInsert stores the generated row
 * id in the entity. Column order is shared by the schema, the bind indexes (one higher than the
 * ordinals) and the cursor offsets, so all three must change together.
 */
package com.valratec.android.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valratec.android.common.model.LessonResData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LESSON_RES_DATA".
*/
public class LessonResDataDao extends AbstractDao<LessonResData, Long> {

    public static final String TABLENAME = "LESSON_RES_DATA";

    /**
     * Properties of entity LessonResData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets; true marks Id as the
         * primary key stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Total_size = new Property(2, int.class, "total_size", false, "TOTAL_SIZE");
        public final static Property File_md5 = new Property(3, String.class, "file_md5", false, "FILE_MD5");
        public final static Property Res_id = new Property(4, String.class, "res_id", false, "RES_ID");
    }


    public LessonResDataDao(DaoConfig config) {
        super(config);
    }
    
    public LessonResDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // URL is UNIQUE, so a second row with the same URL fails to insert; TOTAL_SIZE is NOT
        // NULL, matching the primitive int field.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_RES_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT UNIQUE ," + // 1: url
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 2: total_size
                "\"FILE_MD5\" TEXT," + // 3: file_md5
                "\"RES_ID\" TEXT);"); // 4: res_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_RES_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonResData entity) {
        // Statements are reused and a null field skips its bind, so clearing here makes skipped
        // parameters NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        // Total size is a primitive, so it is always bound, with 0 as its lowest default.
        stmt.bindLong(3, entity.getTotal_size());
 
        String file_md5 = entity.getFile_md5();
        if (file_md5 != null) {
            stmt.bindString(4, file_md5);
        }
 
        String res_id = entity.getRes_id();
        if (res_id != null) {
            stmt.bindString(5, res_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonResData entity) {
        // Same binding as the DatabaseStatement version, for a raw Android SQLiteStatement; both
        // must stay in step with the schema.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getTotal_size());
 
        String file_md5 = entity.getFile_md5();
        if (file_md5 != null) {
            stmt.bindString(4, file_md5);
        }
 
        String res_id = entity.getRes_id();
        if (res_id != null) {
            stmt.bindString(5, res_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets an entity start partway along the row; the isNull check returns null,
        // whereas getLong alone would return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonResData readEntity(Cursor cursor, int offset) {
        // TOTAL_SIZE is NOT NULL, so getInt needs no null check; every other column turns NULL
        // into null.
        LessonResData entity = new LessonResData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getInt(offset + 2), // total_size
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // file_md5
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // res_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LessonResData entity, int offset) {
        // Refreshes an existing object in place, using the same column order as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotal_size(cursor.getInt(offset + 2));
        entity.setFile_md5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRes_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonResData entity, long rowId) {
        // Writes the SQLite row id back, so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonResData entity) {
        // A null entity yields a null key here, whereas hasKey expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonResData entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls, which match rows by _id.
        return true;
    }
    
}
