/*
 * Callbacks shared by the update dialog and notification: bound once, then told download progress.
 */
package com.evrilin.android.common.ui.view.apk;

import android.app.Activity;

public interface IApkUpdate {
    void init(Activity activity, IApkDownloadLogic apkDownloadLogic);
    void downloadStart();
    void downloading(long percent);
    void downloadSuccess();
    void downloadError();
}
