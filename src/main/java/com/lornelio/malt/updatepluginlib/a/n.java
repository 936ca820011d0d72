package com.lornelio.malt.updatepluginlib.a;

import com.lornelio.malt.updatepluginlib.c.b;

/**
 * How an update found by the check is handled.
 */
public abstract class n {

    /** Whether a downloaded apk is installed at once, without the install dialog. */
    public abstract boolean a();

    /** Whether the download shows its progress dialog. */
    public abstract boolean b();

    /** Whether the update dialog asks the user first; false starts the download at once. */
    public abstract boolean a(b update);
}
