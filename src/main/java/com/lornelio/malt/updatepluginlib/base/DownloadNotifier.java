package com.lornelio.malt.updatepluginlib.base;

import android.app.Activity;

import com.lornelio.malt.updatepluginlib.UpdateBuilder;
import com.lornelio.malt.updatepluginlib.model.Update;

/**
 * Shows a download: create() of the subclass builds its progress UI and returns the callback that
 * follows the download. restartDownload() starts the same download again.
 */
public abstract class DownloadNotifier {

    protected Update update;
    private UpdateBuilder builder;

    /** Set by the update run before create(update, activity) builds the progress UI. */
    public final void bind(UpdateBuilder builder, Update update) {
        this.builder = builder;
        this.update = update;
    }

    public abstract DownloadCallback create(Update update, Activity activity);

    public void restartDownload() {
        if (builder != null) {
            builder.download(update);
        }
    }
}
