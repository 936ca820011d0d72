/*
 * Service entry point that callers reach through the ARouter service route. init logs the given
 * context and constructs ParentChildPunchApplication so that its constructor stores that context
 * for getAppContext.
 */
package com.ixderia.parent_child_punch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.parent_child_punch_api.service.ParentChildPunchApiService;

@Route(path = "/parent_child_punch_api/service")
public class ParentChildPunchServiceImpl implements ParentChildPunchApiService {

    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("ParentChildPunchServiceImpl", "init=" + context);
        // The instance itself is discarded; only the constructor's side effect on the static
        // context matters.
        new ParentChildPunchApplication(context);
    }

}
