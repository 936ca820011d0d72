/*
 * ARouter service registered at "/small_target_punch_api/service". Its init logs the given context
 * at error level and constructs SmallTargetPunchApplication, which stores that context.
 */
package com.ixderia.small_target_punch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.small_target_punch_api.service.SmallTargetPunchApiService;

@Route(path = "/small_target_punch_api/service")
public class SmallTargetPunchServiceImpl implements SmallTargetPunchApiService {
    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("SmallTargetPunchServiceImpl", "init="+context);
        // The instance is not kept; only its constructor's effect of storing the context matters.
        new SmallTargetPunchApplication(context);
    }
}
