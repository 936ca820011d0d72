/*
 * Service registered with ARouter under "/module_test_api/service". Its init logs the context,
 * then constructs ModuleTestApplication so that ModuleTestApplication.getAppContext returns that
 * context afterwards.
 */
package com.ixderia.module_test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.module_test_api.service.ModuleTestApiService;

@Route(path = "/module_test_api/service")
public class ModuleTestServiceImpl implements ModuleTestApiService {
    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("ModuleTestServiceImpl", "init=" + context);
        new ModuleTestApplication(context);
    }
}
