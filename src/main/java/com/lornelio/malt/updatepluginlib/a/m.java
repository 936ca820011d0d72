package com.lornelio.malt.updatepluginlib.a;

import com.lornelio.malt.updatepluginlib.c.b;

/**
 * Turns the body of the version-check answer into an update.
 */
public abstract class m {

    public abstract b a(String response) throws Exception;
}
