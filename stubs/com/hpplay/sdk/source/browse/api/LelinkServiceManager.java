// Stand-in for the Lebo/hpplay screen-cast SDK (com.hpplay, vendor download, not served by the registry):
// the receiver search. There is no cast service here, so a search ends at once with no receivers found.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LelinkServiceManager implements ILelinkServiceManager {
    private static LelinkServiceManager sInstance;
    private LelinkSetting setting;
    private IBrowseListener listener;

    public static synchronized ILelinkServiceManager getInstance(Context context) {
        if (sInstance == null) sInstance = new LelinkServiceManager();
        return sInstance;
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
        this.setting = setting;
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        this.listener = listener;
    }

    @Override
    public void browse(int type) {
        final IBrowseListener l = listener;
        if (l == null) return;
        int code = setting == null ? IBrowseListener.BROWSE_ERROR_AUTH : IBrowseListener.BROWSE_SUCCESS;
        new Handler(Looper.getMainLooper()).post(() -> l.onBrowse(code, new ArrayList<>()));
    }

    @Override
    public void stopBrowse() {
    }
}
