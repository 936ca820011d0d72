package com.lornelio.malt.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import com.lornelio.malt.updatepluginlib.UpdateBuilder;
import com.lornelio.malt.updatepluginlib.model.Update;

/**
 * The dialog that offers an update. The subclass builds it in create(Activity);
 * sendDownloadRequest() starts the download, sendUserCancel() is the user closing it.
 */
public abstract class CheckNotifier {

    protected Update update;
    private UpdateBuilder builder;

    /** Set by the update run before create(Activity) builds the dialog. */
    public final void bind(UpdateBuilder builder, Update update) {
        this.builder = builder;
        this.update = update;
    }

    public abstract Dialog create(Activity activity);

    public void sendDownloadRequest() {
        if (builder != null) {
            builder.download(update);
        }
    }

    public void sendUserCancel() {
        if (builder != null) {
            builder.userCancel(update);
        }
    }
}
