package com.lornelio.malt.updatepluginlib.a;

import android.app.Activity;
import android.app.Dialog;

import com.lornelio.malt.updatepluginlib.a_2;

import java.io.File;

/**
 * The dialog that installs a downloaded update. d_3 is true when the apk was already on disk
 * before this check, false when it was just downloaded. a() installs, b() is the user closing it.
 */
public abstract class i {

    protected com.lornelio.malt.updatepluginlib.c.b b;
    protected boolean d_3;
    private File file;
    private a_2 builder;

    /** Set by the update run before a(Activity) builds the dialog. */
    public final void bind(a_2 builder, com.lornelio.malt.updatepluginlib.c.b update, File apk, boolean wasCached) {
        this.builder = builder;
        this.b = update;
        this.file = apk;
        this.d_3 = wasCached;
    }

    public abstract Dialog a(Activity activity);

    public void a() {
        if (builder != null) {
            builder.install(file);
        }
    }

    public void b() {
        if (builder != null) {
            builder.userCancel(b);
        }
    }
}
