/*
 * Opens the IM database and, when the stored schema version is lower than the new one, passes the
 * message, local message, chat, user, user circle and chat draft DAO classes to
 * DBMigrationHelper.migrate. The override does not call super.onUpgrade, so the superclass upgrade
 * handling is not run. The time each upgrade call takes is logged.
 */
package com.lornelio.lib.app.db.manager;

import android.content.Context;

import com.lornelio.lib.app.dao.AppDaoMaster;
import com.lornelio.lib.app.dao.ChatDraftTableInfoDao;
import com.lornelio.lib.app.dao.ChatTableInfoDao;
import com.lornelio.lib.app.dao.LocalMessageTableInfoDao;
import com.lornelio.lib.app.dao.MessageTableInfoDao;
import com.lornelio.lib.app.dao.UserCircleTableInfoDao;
import com.lornelio.lib.app.dao.UserTableInfoDao;
import com.solnorio.android.common.Logger2;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级处理
 */
public class DBIMHelper extends AppDaoMaster.UpgradeDropOpenHelper {

    public DBIMHelper(Context context, String name) {
        // Passes a null cursor factory, so the default one is used.
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        long stime = System.currentTimeMillis();
        // Equal or lower versions skip migration, but the elapsed time is still logged.
        if (oldVersion < newVersion) {
            DBMigrationHelper.getInstance().migrate(db
                    ,MessageTableInfoDao.class
                    ,LocalMessageTableInfoDao.class
                    ,ChatTableInfoDao.class
                    ,UserTableInfoDao.class
                    ,UserCircleTableInfoDao.class
                    ,ChatDraftTableInfoDao.class
            );
        }
        // Difference of two currentTimeMillis readings, so the logged figure is in milliseconds.
        Logger2.log("DBIMHelper", "time="+(System.currentTimeMillis()-stime));
    }
}
