/*
 * Registered under an ARouter path as the publish API service; init logs the given context at
 * error level, then constructs a PublishApplication from it and discards the instance.
 */
package com.ixderia.publish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.publish_api.service.PublishApiService;

@Route(path = "/publish_api/service")
public class PublishServiceImpl implements PublishApiService {

    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("PublishServiceImpl", "init=" + context);
        new PublishApplication(context);
    }
}
