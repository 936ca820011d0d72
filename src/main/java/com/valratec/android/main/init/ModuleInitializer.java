/*
 * Runs the main module's start-up. It binds four H5 bridge message codes to their handlers, then
 * prepares the library-book progress cache and the lesson progress cache.
 */
package com.valratec.android.main.init;

import android.content.Context;

import com.evrilin.android.common.ui.initializer.UiInitializer;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.h5.JsBridge;
import com.valratec.android.common.utils.LibraryBookProgressCacheUtil;
import com.valratec.android.main.h5.EvaluateStatusHandler;
import com.valratec.android.main.h5.H5Handler3000011;
import com.valratec.android.main.h5.H5Handler3000014;
import com.valratec.android.main.h5.OpenPageH5Handler;
import com.valratec.android.main.lesson.LessonProgressCache;


public final class ModuleInitializer extends UiInitializer {
    @Override
    public void init(Context context) {
        // One try wraps every step, so an exception from any registration skips the remaining
        // registrations and both cache setups, and it is only logged.
        try {
            JsBridge.getInstance().registerHandler("3000010", new OpenPageH5Handler());
            JsBridge.getInstance().registerHandler("3000011", new H5Handler3000011());
            JsBridge.getInstance().registerHandler("3000012", new EvaluateStatusHandler());
            JsBridge.getInstance().registerHandler("3000014", new H5Handler3000014());
            initUtils(context);
            initCoreModules(context);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    private final void initUtils(Context context) {
        if (context != null) {
            // The util is given the context before loadFileCache is called. With a null context
            // neither runs, although the bridge handlers above are still registered.
            LibraryBookProgressCacheUtil.INSTANCE.init(context);
            LibraryBookProgressCacheUtil.INSTANCE.loadFileCache();
        }
    }

    private final void initCoreModules(Context context) {
        if (context != null) {
            LessonProgressCache.INSTANCE.init(context);
        }
    }
}
