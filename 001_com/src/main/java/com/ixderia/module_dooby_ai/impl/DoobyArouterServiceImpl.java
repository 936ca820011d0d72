package com.ixderia.module_dooby_ai.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.module_dooby_ai_api.iprovider.IDoobyArouterService;

/**
 * Registered with ARouter under this path; init needs no setup.
 */
@Route(path = "/module_dooby_ai/service/lesson")
public class DoobyArouterServiceImpl implements IDoobyArouterService {

    @Override
    public void init(Context context) {

    }
}
