package com.lornelio.malt.ui.force;

import android.content.Context;

import com.lornelio.malt.sdk.AppSdk;

import java.io.File;

public class ApkFileFactory extends com.lornelio.malt.updatepluginlib.a.h {

    public static final String filePrefix = AppSdk.isMalt4C() ? "" : "";

    @Override
    public File a(com.lornelio.malt.updatepluginlib.c.b updateEntity) {
        File dir = ApkFileFactory.this.getCacheDirectory();
        dir.mkdirs();
        return new File(dir, filePrefix + updateEntity.f() + "_.apk");
    }

    @Override
    public File b(com.lornelio.malt.updatepluginlib.c.b updateEntity) {
        File dir = getCacheDirectory();
        dir.mkdirs();
        return new File(dir, filePrefix + updateEntity.f() + "_.apk");
    }

    private File getCacheDirectory() {
        Context context = com.lornelio.malt.updatepluginlib.util.ActivityStack.getInstance().getAppContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "update");
    }
}
