// Stand-in for the host side of Tencent Shadow (plugin framework, not served): only the members the project calls.
package com.tencent.shadow.dynamic.host;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The service of the process that plugins run in; one instance per process. */
public class PluginProcessService extends Service {
    private static PluginProcessService instance;
    private final Binder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance != null && instance != this) {
            throw new IllegalStateException("PPS出现多实例");
        }
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
