/*
 * Update strategy for a check the user starts: the update and download dialogs always appear, and
 * the APK is never installed automatically.
 */
package com.lornelio.malt.ui.force;

import com.lornelio.malt.updatepluginlib.base.UpdateStrategy;
import com.lornelio.malt.updatepluginlib.model.Update;

public class UpdateOptions extends UpdateStrategy {

    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isShowUpdateDialog(Update updateEntity) {

        return true;
    }
}
