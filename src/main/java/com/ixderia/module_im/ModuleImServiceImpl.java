/*
 * Registered with ARouter at "/module_im_api/service", this service's init stores the given
 * Context by constructing ModuleImApplication. That is what makes ModuleImApplication.getContext
 * non-null.
 */
package com.ixderia.module_im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.module_im_api.service.ModuleImApiService;

@Route(path = "/module_im_api/service")
public class ModuleImServiceImpl implements ModuleImApiService {
    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("ModuleImServiceImpl", "init=" + context);
        // The new instance is discarded; only the static context it sets is used.
        new ModuleImApplication(context);
    }
}
