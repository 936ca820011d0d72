package com.lornelio.malt.updatepluginlib.a;

import android.app.Activity;
import android.app.Dialog;

import com.lornelio.malt.updatepluginlib.a_2;

/**
 * The dialog that offers an update. The subclass builds it in a(Activity); a() starts the
 * download, b() is the user closing it.
 */
public abstract class b {

    protected com.lornelio.malt.updatepluginlib.c.b b;
    private a_2 builder;

    /** Set by the update run before a(Activity) builds the dialog. */
    public final void bind(a_2 builder, com.lornelio.malt.updatepluginlib.c.b update) {
        this.builder = builder;
        this.b = update;
    }

    public abstract Dialog a(Activity activity);

    public void a() {
        if (builder != null) {
            builder.download(b);
        }
    }

    public void b() {
        if (builder != null) {
            builder.userCancel(b);
        }
    }
}
