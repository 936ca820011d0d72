package com.lornelio.malt.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import com.lornelio.malt.updatepluginlib.UpdateBuilder;
import com.lornelio.malt.updatepluginlib.model.Update;

import java.io.File;

/**
 * The dialog that installs a downloaded update. wasCached is true when the apk was already on disk
 * before this check, false when it was just downloaded. sendToInstall() installs, sendUserCancel()
 * is the user closing it.
 */
public abstract class InstallNotifier {

    protected Update update;
    protected boolean wasCached;
    private File file;
    private UpdateBuilder builder;

    /** Set by the update run before create(Activity) builds the dialog. */
    public final void bind(UpdateBuilder builder, Update update, File apk, boolean wasCached) {
        this.builder = builder;
        this.update = update;
        this.file = apk;
        this.wasCached = wasCached;
    }

    public abstract Dialog create(Activity activity);

    public void sendToInstall() {
        if (builder != null) {
            builder.install(file);
        }
    }

    public void sendUserCancel() {
        if (builder != null) {
            builder.userCancel(update);
        }
    }
}
