/*
 * Abstract type whose subclasses implement init, which receives a Context.
 */
package com.evrilin.android.common.ui.initializer;

import android.content.Context;

public abstract class UiInitializer {
    abstract public void init(Context context);
}
