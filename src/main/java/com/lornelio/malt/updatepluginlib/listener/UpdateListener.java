/*
 * Maps the check callbacks onto five methods a screen implements: each callback has a default that
 * forwards to one of them, and onCheckStart does nothing unless overridden. A user cancel and a
 * previously skipped version both arrive as onUpdateSkipped.
 */
package com.lornelio.malt.updatepluginlib.listener;

import com.lornelio.malt.updatepluginlib.base.CheckCallback;
import com.lornelio.malt.updatepluginlib.model.Update;
import com.lornelio.malt.updatepluginlib.model.UpdateInfo;

/**
 * The check callbacks under the names the screens use.
 */
public interface UpdateListener extends CheckCallback {

    void onUpdateResult(UpdateInfo info);

    void onUpdateProgress(UpdateInfo info);

    void onNoUpdate();

    void onUpdateSkipped();

    void onCheckError(Throwable error);

    @Override
    default void onCheckStart() {
    }

    @Override
    default void hasUpdate(Update update) {
        // Update extends UpdateInfo, so the found update is passed on unchanged.
        onUpdateResult(update);
    }

    @Override
    default void noUpdate() {
        onNoUpdate();
    }

    @Override
    default void onUserCancel(Update update) {
        onUpdateSkipped();
    }

    @Override
    default void onCheckIgnore() {
        onUpdateSkipped();
    }

    @Override
    default void onFailed(Throwable error) {
        onCheckError(error);
    }
}
