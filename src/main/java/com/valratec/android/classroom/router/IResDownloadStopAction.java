/*
 * Router action that, when its route is called, stops and resets the shared resource preload
 * manager if it is currently busy. It logs any exception instead of throwing it and returns null
 * in every case.
 */
package com.valratec.android.classroom.router;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrilin.android.common.ui.router.IBaseRouterAction;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.classroom.helper.ResPreloadManager;

@Route(path = "/biz_classroom/class_res_download_stop_action")
public final class IResDownloadStopAction extends IBaseRouterAction {
    @Override
    public Object call(Context ctx, Intent intent) {
        try {
            // Checking isBusy first leaves an idle manager untouched.
            if (ResPreloadManager.Companion.getInstance().isBusy()) {
                ResPreloadManager.Companion.getInstance().stopAndReset();
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return null;
    }
}
