package com.lornelio.malt.updatepluginlib.a;

import android.app.Activity;

import com.lornelio.malt.updatepluginlib.a_2;
import com.lornelio.malt.updatepluginlib.c.b;

/**
 * Shows a download: a() of the subclass builds its progress UI and returns the callback that
 * follows the download. a() without arguments starts the same download again.
 */
public abstract class e {

    protected b a_4;
    private a_2 builder;

    /** Set by the update run before a(update, activity) builds the progress UI. */
    public final void bind(a_2 builder, b update) {
        this.builder = builder;
        this.a_4 = update;
    }

    public abstract d a(b update, Activity activity);

    public void a() {
        if (builder != null) {
            builder.download(a_4);
        }
    }
}
