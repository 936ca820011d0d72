/*
 * ARouter service registered at /small_target_api/service. Its init logs the given Context and
 * constructs SmallTargetApplication just for the side effect of storing that context statically,
 * which SmallTargetActivity.isAppRun later reads.
 */
package com.ixderia.small_target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.small_target_api.service.SmallTargetApiService;

@Route(path = "/small_target_api/service")
public class SmallTargetServiceImpl implements SmallTargetApiService {


    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("SmallTargetServiceImpl", "init=" + context);
        new SmallTargetApplication(context);
    }
}
