package com.lornelio.malt.updatepluginlib.impl;

import com.lornelio.malt.updatepluginlib.a.n;
import com.lornelio.malt.updatepluginlib.c.b;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.updatepluginlib.util.IgnoredVersions;

/**
 * The strategy of the automatic check: asks before downloading unless the version was skipped
 * before (a forced update is always asked), shows the download progress and the install dialog.
 */
public class k extends n {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean a(b update) {
        return true;
    }

    /**
     * Whether this update was skipped by the user before and is not forced. Before ActivityStack
     * has started there is no store of skipped versions, so nothing counts as skipped.
     */
    public boolean c(b update) {
        return !update.a() && ActivityStack.getInstance().getAppContext() != null
                && IgnoredVersions.getIgnoredVersions().contains(String.valueOf(update.d()));
    }
}
