/*
 * Decides from an UpdateModel's type and from stored preferences whether to prompt for an update,
 * and passes the prompt on to the shared ApkDownloadLogic. The context given to the constructor is
 * cast to Activity when a dialog is shown, so it must be an Activity.
 */
package com.evrilin.android.common.ui.view.apk;

import android.app.Activity;
import android.content.Context;

import com.evrilin.android.common.ui.utils.UiUtils;
import com.evrilin.android.common.utils.PreferenceStore;

import java.util.Date;

/**
 * 匹配实际服务器更新逻辑，显示不同类型更新窗口
 */
public class UpdateManager {

    /**
     * Start time in milliseconds of the current weekly prompt window; 0 means no prompt has been
     * shown yet.
     */
    public static final String UPDATE_CHECK_TIME = "UPDATE_CHECK_TIME";
    /**
     * Count of cancelled prompts in the current window, compared with UPDATE_CANCEL_MAX_TIME; this
     * class only reads it and resets it to 0.
     */
    public static final String UPDATE_CANCEL_TIME = "UPDATE_CANCEL_TIME";
    public static final int UPDATE_CANCEL_MAX_TIME = 3;

    private Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * @param updateModel 版本详细信息
     * @return 返回是否展示更新提示
     */
    public boolean show(UpdateModel updateModel) {
        // NORMAL never prompts and FORCE always does; any other type, such as TIPS, is rate
        // limited below.
        if (updateModel.type.equals(UpdateModel.NORMAL)) {
            return false;
        }
        if (updateModel.type.equals(UpdateModel.FORCE)) {
            showUpdateDialog(updateModel);
            return true;
        }
        Long updateTime = PreferenceStore.getInstance().getLong(UPDATE_CHECK_TIME, 0L);
        // First prompt ever: the window starts now and the dialog shows.
        if (updateTime <= 0) {
            PreferenceStore.getInstance().putLong(UPDATE_CHECK_TIME, System.currentTimeMillis());
            showUpdateDialog(updateModel);
            return true;
        } else {
            // When UiUtils judges the stored time to be outside the last week, the window restarts
            // with a zero cancel count and the dialog shows; inside the week it shows only while
            // fewer than 3 cancellations are stored, so a count of 3 returns false.
            if (!UiUtils.isWithinLastWeek(new Date(updateTime), new Date())) {
                PreferenceStore.getInstance().putLong(UPDATE_CHECK_TIME, System.currentTimeMillis());
                PreferenceStore.getInstance().putInt(UPDATE_CANCEL_TIME, 0);
                showUpdateDialog(updateModel);
                return true;

            } else {
                int cancleUpdateCount = PreferenceStore.getInstance().getInt(UPDATE_CANCEL_TIME, 0);
                if (cancleUpdateCount < UPDATE_CANCEL_MAX_TIME) {
                    showUpdateDialog(updateModel);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过设置检查更新的时候，就算已经点击取消了，还是需要显示的
     * @param updateModel 版本详细信息
     */
    public void showForSettingCheck(UpdateModel updateModel) {
        // Skips the window and cancel-count checks, so a check started from settings always shows
        // a non-NORMAL update.
        if (updateModel.type.equals(UpdateModel.NORMAL)) {
            return;
        }
        showUpdateDialog(updateModel);
    }

    public boolean isShowing() {
        return ApkDownloadLogic.getInstance().isShowApkDialog();
    }

    /**
     * 展示更新的界面
     *
     * @param updateModel 版本更新包信息
     */
    private void showUpdateDialog(UpdateModel updateModel) {
        boolean forceUpdate = updateModel.type.equals(UpdateModel.FORCE);
        boolean isTipsDialog = updateModel.type.equals(UpdateModel.TIPS);
        // The cast fails unless this manager was created with an Activity.
        ApkDownloadLogic.getInstance().show((Activity) context, updateModel.title, updateModel.content,
                forceUpdate, isTipsDialog, updateModel.url, updateModel.buttonTitle, updateModel.checksum);
    }


    public void clear(){
        ApkDownloadLogic.getInstance().clear();
    }
}
