package com.ixderia.module_dooby_ai.impl;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.module_dooby_ai.ModuleDoobyAiApplication;
import com.ixderia.module_dooby_ai_api.iprovider.IDoobyArouterService;

/**
 * Registered with ARouter under this path. ARouter calls init once, when the app first asks for
 * the service; that starts the Dooby AI module inside the host application, as every module's
 * service starts its module.
 */
@Route(path = "/module_dooby_ai/service/lesson")
public class DoobyArouterServiceImpl implements IDoobyArouterService {

    @Override
    public void init(Context context) {
        new ModuleDoobyAiApplication().onCreate((Application) context.getApplicationContext());
    }
}
