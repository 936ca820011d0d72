/*
 * Sets up the database schema for twelve greenDAO tables, using one schema version and static
 * helpers that create or drop every table through each DAO's own createTable and dropTable.
 * Android's open helper calls onCreate for a new database file and onUpgrade when the stored
 * version is lower than SCHEMA_VERSION. Both upgrade helpers shown drop and recreate every table,
 * so stored rows are lost. Each AppDaoMaster registers one DaoConfig per DAO class and hands that
 * shared map to every AppDaoSession built by newSession.
 */
package com.lornelio.lib.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this number in the database file; raising it sends an existing
     * database through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 20190911;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, UserTableInfoDao.createTable adds IF NOT EXISTS, so repeating the
        // call does no harm; with false, a table that already exists is an error.
        ChatDraftTableInfoDao.createTable(db, ifNotExists);
        ChatTableInfoDao.createTable(db, ifNotExists);
        IMTemplateInfoDao.createTable(db, ifNotExists);
        ListenHistroryInfoDao.createTable(db, ifNotExists);
        ListenTrackInfoDao.createTable(db, ifNotExists);
        ListenUpInfoDao.createTable(db, ifNotExists);
        LocalMessageTableInfoDao.createTable(db, ifNotExists);
        LocalSearchInfoDao.createTable(db, ifNotExists);
        MessageTableInfoDao.createTable(db, ifNotExists);
        UserCircleTableInfoDao.createTable(db, ifNotExists);
        UserDetailInfoDao.createTable(db, ifNotExists);
        UserTableInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, an absent table is skipped rather than raising an error, so a partly
        // created database can still be cleared.
        ChatDraftTableInfoDao.dropTable(db, ifExists);
        ChatTableInfoDao.dropTable(db, ifExists);
        IMTemplateInfoDao.dropTable(db, ifExists);
        ListenHistroryInfoDao.dropTable(db, ifExists);
        ListenTrackInfoDao.dropTable(db, ifExists);
        ListenUpInfoDao.dropTable(db, ifExists);
        LocalMessageTableInfoDao.dropTable(db, ifExists);
        LocalSearchInfoDao.dropTable(db, ifExists);
        MessageTableInfoDao.dropTable(db, ifExists);
        UserCircleTableInfoDao.dropTable(db, ifExists);
        UserDetailInfoDao.dropTable(db, ifExists);
        UserTableInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * This class is abstract because it leaves onUpgrade to subclasses; both constructors pass
     * SCHEMA_VERSION, so every helper checks the version the master uses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough, because this runs only on a new database or right after
            // every table was dropped.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is discarded here; IF EXISTS keeps a table missing from an
            // older schema from stopping the drop.
            dropAllTables(db, true);
            // Reusing onCreate makes the rebuilt tables match those of a fresh install.
            onCreate(db);
        }
    }

    /**
     * Drops all tables on upgrade and creates them again, like DevOpenHelper. The app's helpers
     * extend it and override onUpgrade to migrate their own tables instead.
     */
    public static class UpgradeDropOpenHelper extends OpenHelper {
        public UpgradeDropOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeDropOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // This follows the same drop-and-recreate path as DevOpenHelper, so stored data is
            // lost unless a subclass overrides this method.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AppDaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface, so both constructors
        // share one setup path.
        this(new StandardDatabase(db));
    }

    public AppDaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig for that DAO into daoConfigMap. AppDaoSession
        // looks up exactly these twelve classes, so a new DAO must be registered here as well.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatDraftTableInfoDao.class);
        registerDaoClass(ChatTableInfoDao.class);
        registerDaoClass(IMTemplateInfoDao.class);
        registerDaoClass(ListenHistroryInfoDao.class);
        registerDaoClass(ListenTrackInfoDao.class);
        registerDaoClass(ListenUpInfoDao.class);
        registerDaoClass(LocalMessageTableInfoDao.class);
        registerDaoClass(LocalSearchInfoDao.class);
        registerDaoClass(MessageTableInfoDao.class);
        registerDaoClass(UserCircleTableInfoDao.class);
        registerDaoClass(UserDetailInfoDao.class);
        registerDaoClass(UserTableInfoDao.class);
    }
    
    public AppDaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }
    
}
