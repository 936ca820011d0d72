/*
 * The constructor, which takes a Context, logs "init" and stores that context in a private static
 * field, overwriting the value stored by any earlier construction.
 */
package com.ixderia.notice;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class NoticeApplication extends Application{
    private static Context appContext;

    @SuppressLint("LongLogTag")
    public NoticeApplication(Context appContext){
        Log.d("NoticeApplication","init");
        NoticeApplication.appContext = appContext;
    }


}
