/*
 * Keeps a process-wide static Context that the module reads through getAppContext. The constructor
 * is the only place that sets it, so it stays null until ParentChildPunchServiceImpl.init
 * constructs this class.
 */
package com.ixderia.parent_child_punch;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class ParentChildPunchApplication extends Application {
    /***
     * 全局的context
     */
    private static Context appContext;

    public static Context getAppContext(){
        return appContext;
    }

    @SuppressLint("LongLogTag")
    public ParentChildPunchApplication(Context context) {
        Log.d("ParentChildPunchApplication", "init");
        // 给全局的context初始化赋值
        appContext = context;
    }
}
