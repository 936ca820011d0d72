package com.lornelio.malt.ui.force;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;

public class UpdateListenerAdapter implements com.lornelio.malt.updatepluginlib.a.a {

    @Override
    public void k() {
        com.solnorio.android.common.ToastUtils.showDedupedResId(AndroidApp.getAppContext(), R.string.latest_version);
    }

    @Override
    public void j() {

    }

    @Override
    public void l() {

    }

    @Override
    public void a(com.lornelio.malt.updatepluginlib.c.b updateEntity) {

    }

    @Override
    public void b(com.lornelio.malt.updatepluginlib.c.b updateEntity) {

    }

    @Override
    public void a(Throwable error) {


    }
}
