package com.lornelio.malt.updatepluginlib.base;

import com.lornelio.malt.updatepluginlib.model.Update;

/**
 * How an update found by the check is handled.
 */
public abstract class UpdateStrategy {

    /** Whether a downloaded apk is installed at once, without the install dialog. */
    public abstract boolean isAutoInstall();

    /** Whether the download shows its progress dialog. */
    public abstract boolean isShowDownloadDialog();

    /** Whether the update dialog asks the user first; false starts the download at once. */
    public abstract boolean isShowUpdateDialog(Update update);
}
