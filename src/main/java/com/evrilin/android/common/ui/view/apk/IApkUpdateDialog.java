/*
 * Update dialog contract: adds showing the prompt with force and tips flags, plus a visibility
 * check, dismissal and teardown.
 */
package com.evrilin.android.common.ui.view.apk;

public interface IApkUpdateDialog extends IApkUpdate {

    void show(String title, String message, boolean forceUpgrade, boolean isTipsDialog, String url, String btnTitle);

    /**
     * 判断dialog是否显示
     * @return
     */
    boolean isShownUpDateDialog();

    /**
     * 关闭当前dialog
     */
    void dismissDialog();

    /**
     * 销毁dialog
     */
    void destroy();
}
