package com.lornelio.malt.live_biz.cover;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixderia.module_data_statistics_api.service.ModuleDataStatisticsApiService;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.common.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a live push or play error for the statistics service (business event "live_error"),
 * with the user, the SDK's message, the screen's flag and its own parameters (live id ...).
 * Without the statistics service the error only goes to the log.
 */
public class LiveErrorReporter {

    private static final String TAG = "LiveErrorReporter";
    public static final String BIZ_TYPE = "live_error";

    public void report(String user, String message, boolean flag, Map<String, String> params) {
        Map<String, Object> ext = new HashMap<>();
        if (params != null) {
            ext.putAll(params);
        }
        ext.put("user", user);
        ext.put("message", message);
        ext.put("flag", flag);
        Logger2.error(TAG, "live error " + message + " " + ext);
        ModuleDataStatisticsApiService service = (ModuleDataStatisticsApiService) ARouter.getInstance()
                .build("/module_data_statistics_api/service").navigation();
        if (service == null) {
            return;
        }
        String liveId = params != null ? params.get("liveId") : null;
        TrackBusinessBean bean = new TrackBusinessBean(0, liveId, BIZ_TYPE, BIZ_TYPE, ext);
        service.trackBusiness(bean);
    }
}
