package com.lornelio.malt.updatepluginlib.base;

import com.lornelio.malt.updatepluginlib.model.Update;

import java.io.File;

/**
 * Where the apk of an update is stored: create() for a download with the progress dialog,
 * createForDaemon() for a download in the background.
 */
public abstract class FileCreator {

    public abstract File create(Update update);

    public abstract File createForDaemon(Update update);
}
