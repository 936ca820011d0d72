/*
 * Open helper that LocalSearchDAOManager uses for each user's browseData database; on a schema
 * version rise it migrates only the local search table through DBMigrationHelper.
 */
package com.lornelio.lib.app.db.manager;

import android.content.Context;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.LocalSearchInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级处理
 */
public class DBLocalSearchHelper extends AppDaoMaster.UpgradeDropOpenHelper {

    public DBLocalSearchHelper(Context context, String name) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        long stime = System.currentTimeMillis();
        // Equal or lower versions skip migration.
        if (oldVersion < newVersion) {
            DBMigrationHelper.getInstance().migrate(db
                    , LocalSearchInfoDao.class
            );
        }
    }
}
