package com.lornelio.malt.ui.force;

import com.lornelio.malt.updatepluginlib.a.n;

public class UpdateOptions extends n {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean a(com.lornelio.malt.updatepluginlib.c.b updateEntity) {

        return true;
    }
}
