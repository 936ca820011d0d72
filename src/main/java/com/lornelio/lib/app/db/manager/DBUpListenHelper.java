/*
 * Open helper for a database holding only the up-listen table; when the version rises it hands
 * ListenUpInfoDao alone to DBMigrationHelper.
 */
package com.lornelio.lib.app.db.manager;

import android.content.Context;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.ListenUpInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级处理
 */
public class DBUpListenHelper extends AppDaoMaster.UpgradeDropOpenHelper {

    public DBUpListenHelper(Context context, String name) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        long stime = System.currentTimeMillis();
        if (oldVersion < newVersion) {
            DBMigrationHelper.getInstance().migrate(db
                    , ListenUpInfoDao.class
            );
        }
    }
}
