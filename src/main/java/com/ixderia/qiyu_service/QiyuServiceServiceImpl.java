/*
 * Router-registered entry point the host calls with its context; init logs it and constructs
 * QiyuServiceApplication just so its constructor stores that context statically.
 */
package com.ixderia.qiyu_service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.qiyu_service_api.service.QiyuServiceApiService;

@Route(path = "/qiyu_service_api/service")
public class QiyuServiceServiceImpl implements QiyuServiceApiService {

    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("QiyuServiceServiceImpl", "init=" + context);
        new QiyuServiceApplication(context);
    }

}
