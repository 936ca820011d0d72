/*
 * Open helper for the listening database; on a schema version rise it passes the track, history
 * and up DAO classes to DBMigrationHelper instead of calling the superclass upgrade.
 */
package com.lornelio.lib.app.db.manager;

import android.content.Context;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.ListenHistroryInfoDao;
import com.lornelio.lib.app.dao.ListenTrackInfoDao;
import com.lornelio.lib.app.dao.ListenUpInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级处理
 */
public class DBListenHelper extends AppDaoMaster.UpgradeDropOpenHelper {

    public DBListenHelper(Context context, String name) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        long stime = System.currentTimeMillis();
        if (oldVersion < newVersion) {
            // ListenUpInfoDao is listed here and is also migrated by DBUpListenHelper.
            DBMigrationHelper.getInstance().migrate(db
                    , ListenTrackInfoDao.class
                    , ListenHistroryInfoDao.class
                    , ListenUpInfoDao.class
                    );
        }
    }
}
