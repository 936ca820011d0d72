package com.lornelio.malt.updatepluginlib.a;

import com.lornelio.malt.updatepluginlib.c.b;

import java.io.File;

/**
 * Where the apk of an update is stored: a() for a download with the progress dialog, b() for a
 * download in the background.
 */
public abstract class h {

    public abstract File a(b update);

    public abstract File b(b update);
}
