package com.lornelio.malt.updatepluginlib.base;

import com.lornelio.malt.updatepluginlib.model.Update;

/**
 * Callbacks of one version check, on the main thread.
 */
public interface CheckCallback {

    /** The check started. */
    void onCheckStart();

    /** The server has a newer version. */
    void hasUpdate(Update update);

    /** The app is up to date. */
    void noUpdate();

    /** The user skipped the update (closed the dialog of an update that is not forced). */
    void onUserCancel(Update update);

    /** The update is not offered again: its version was skipped before. */
    void onCheckIgnore();

    /** The check or the download failed. */
    void onFailed(Throwable error);
}
