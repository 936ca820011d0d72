// Stand-in for the host side of Tencent Shadow (plugin framework, not served): only the members the project calls.
package com.tencent.shadow.dynamic.host;

import android.content.Context;

/** The plugin runtime; in this build plugins run in the host's class loader, so nothing is to restore. */
public final class DynamicRuntime {
    private DynamicRuntime() {
    }

    public static boolean recoveryRuntime(Context context) {
        return false;
    }
}
