/*
 * Application subclass that holds process-wide live-streaming settings: three push resolutions
 * with a default entry, and a global config read as JSON from SharedPreferences. onCreate
 * publishes the instance through the static field and starts the live SDK, adding retry settings
 * when logging is on. The Application handed to the SDK is whatever setApplication stored before
 * onCreate runs.
 */
package com.lornelio.malt.live_biz;

import android.app.Application;

import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.LiveResolutionDTO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.live_lib.LiveRoomManager;
import com.lornelio.malt.live_lib.sdk.LiveSdkManager;
import com.solnorio.android.common.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveApplication extends Application {

    public static LiveApplication instance;
    public boolean logEnabled = true;
    private Application application;
    public boolean debugMode;

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getContext() {
        return application;
    }


    public static AppGlobalConfig getGlobalConfig() {
        String openRedPackage = SpHelper.getString("app_open_red_package", "");
        AppGlobalConfig res = GsonUtils.fromJson(openRedPackage, AppGlobalConfig.class);
        // Falls back to a default-constructed config whenever GsonUtils returns null, so callers
        // never receive null.
        if (res == null) {
            res = new AppGlobalConfig();
        }
        return res;
    }

    public List<LiveResolutionDTO> resolutions = new ArrayList<LiveResolutionDTO>() {{
        add(new LiveResolutionDTO(720, 1280, 1500000, 25, "超清"));
        add(new LiveResolutionDTO(540, 960, 1200000, 20, "高清"));
        add(new LiveResolutionDTO(360, 640, 600000, 15, "标清"));
    }};

    /**
     * 当前的推流分辨率 默认高清
     */
    public LiveResolutionDTO defaultResolution = resolutions.get(1);


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LiveSdkManager.getInstance().initSdkContext(null, null, 10 * 1048576L, application, logEnabled);
        if (logEnabled) {
            LiveRoomManager.setSdkConfig("room_retry_time=60");
            LiveRoomManager.setSdkConfig("av_retry_time=60");
        }
    }


}
