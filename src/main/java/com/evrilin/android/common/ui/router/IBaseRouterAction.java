/*
 * Router action base with a no-op provider init, leaving call to implement.
 */
package com.evrilin.android.common.ui.router;

import android.content.Context;

public abstract class IBaseRouterAction implements IRouterCallAction{

    @Override
    public void init(Context context) {
        // ignore it
    }
}
