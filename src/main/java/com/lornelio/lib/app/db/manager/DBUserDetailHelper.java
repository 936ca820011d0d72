/*
 * Open helper for per-user detail files that adds no upgrade override, so the superclass upgrade
 * handling applies.
 */
package com.lornelio.lib.app.db.manager;

import android.content.Context;

import com.lornelio.lib.app.dao.AppDaoMaster;

/**
 * 用户详情数据库的 OpenHelper
 */
public class DBUserDetailHelper extends AppDaoMaster.UpgradeDropOpenHelper {

    public DBUserDetailHelper(Context context, String name) {
        super(context, name);
    }
}
