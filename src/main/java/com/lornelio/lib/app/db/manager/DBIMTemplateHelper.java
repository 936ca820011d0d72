/*
 * Open helper for the IM template database; when the schema version rises it passes only the IM
 * template DAO to DBMigrationHelper and does not call the superclass upgrade.
 */
package com.lornelio.lib.app.db.manager;

import android.content.Context;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.IMTemplateInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级处理
 */
public class DBIMTemplateHelper extends AppDaoMaster.UpgradeDropOpenHelper {

    public DBIMTemplateHelper(Context context, String name) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        long stime = System.currentTimeMillis();
        // Equal or lower versions leave the database unchanged here.
        if (oldVersion < newVersion) {
            DBMigrationHelper.getInstance().migrate(db
                    , IMTemplateInfoDao.class
            );
        }
    }
}
