package com.lornelio.malt.updatepluginlib.impl;

import com.lornelio.malt.updatepluginlib.base.UpdateStrategy;
import com.lornelio.malt.updatepluginlib.model.Update;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.updatepluginlib.util.IgnoredVersions;

/**
 * The strategy of the automatic check: asks before downloading unless the version was skipped
 * before (a forced update is always asked), shows the download progress and the install dialog.
 */
public class DefaultUpdateStrategy extends UpdateStrategy {

    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }

    /**
     * Whether this update was skipped by the user before and is not forced. Before ActivityStack
     * has started there is no store of skipped versions, so nothing counts as skipped.
     */
    public boolean isIgnored(Update update) {
        return !update.isForced() && ActivityStack.getInstance().getAppContext() != null
                && IgnoredVersions.getIgnoredVersions().contains(String.valueOf(update.getVersionCode()));
    }
}
