/*
 * Operations that the update dialog and notification call back into: foreground or background
 * download, checksum check, and building or launching the install intent.
 */
package com.evrilin.android.common.ui.view.apk;

import android.app.Activity;
import android.content.Intent;

public interface IApkDownloadLogic {

    /**
     * 下载apk文件
     * @param isBackground 是否后台下载，后台下载时不通知notification
     */
    void download(boolean isBackground);


    /**
     * 校验apk是否已下载完成
     * @return md5校验一致时返回true
     */
    boolean checkDownloaded();

    void installApk(Activity activity);
    Intent getInstallIntent(Activity activity);

    void startBackgroundDownload(Activity activity);
}
