/*
 * Implements UpdateService under an ARouter path by delegating update checks to the UpdateChecker
 * singleton. init does nothing.
 */
package com.lornelio.malt.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.ui.force.UpdateChecker;
import com.solnorio.android.iprovider.UpdateService;

@Route(path = "/app/update")
public class UpdateServiceImpl implements UpdateService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void update(boolean notifyMsg) {
        // notifyMsg is passed unchanged to checkUpdateNotifying.
        UpdateChecker.getInstance().checkUpdateNotifying(notifyMsg);
    }
}
