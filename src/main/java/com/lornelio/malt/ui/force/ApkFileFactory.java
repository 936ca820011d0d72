/*
 * Picks where a downloaded update APK is stored: a file named after the update's version name, in
 * an update folder under the app's cache. Both create methods build the same path, so one version
 * always maps to one file.
 */
package com.lornelio.malt.ui.force;

import android.content.Context;

import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.updatepluginlib.base.FileCreator;
import com.lornelio.malt.updatepluginlib.model.Update;

import java.io.File;

public class ApkFileFactory extends FileCreator {

    public static final String filePrefix = AppSdk.isMalt4C() ? "" : "";

    @Override
    public File create(Update updateEntity) {
        File dir = ApkFileFactory.this.getCacheDirectory();
        dir.mkdirs();
        return new File(dir, filePrefix + updateEntity.getVersionName() + "_.apk");
    }

    @Override
    public File createForDaemon(Update updateEntity) {
        File dir = getCacheDirectory();
        dir.mkdirs();
        return new File(dir, filePrefix + updateEntity.getVersionName() + "_.apk");
    }

    private File getCacheDirectory() {
        Context context = com.lornelio.malt.updatepluginlib.util.ActivityStack.getInstance().getAppContext();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "update");
    }
}
