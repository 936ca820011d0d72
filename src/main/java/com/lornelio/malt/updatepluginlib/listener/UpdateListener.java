package com.lornelio.malt.updatepluginlib.listener;

import com.lornelio.malt.updatepluginlib.c.b;
import com.lornelio.malt.updatepluginlib.model.UpdateInfo;

/**
 * The check callbacks under the names the screens use.
 */
public interface UpdateListener extends com.lornelio.malt.updatepluginlib.a.a {

    void onUpdateResult(UpdateInfo info);

    void onUpdateProgress(UpdateInfo info);

    void onNoUpdate();

    void onUpdateSkipped();

    void onCheckError(Throwable error);

    @Override
    default void j() {
    }

    @Override
    default void a(b update) {
        onUpdateResult(update);
    }

    @Override
    default void k() {
        onNoUpdate();
    }

    @Override
    default void b(b update) {
        onUpdateSkipped();
    }

    @Override
    default void l() {
        onUpdateSkipped();
    }

    @Override
    default void a(Throwable error) {
        onCheckError(error);
    }
}
