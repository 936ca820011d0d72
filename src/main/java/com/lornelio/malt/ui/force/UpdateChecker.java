package com.lornelio.malt.ui.force;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.model.DeviceExtInfoMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.updatepluginlib.a.m;
import com.lornelio.malt.updatepluginlib.a_2;
import com.lornelio.malt.updatepluginlib.b_2;
import com.lornelio.malt.updatepluginlib.impl.k;
import com.lornelio.malt.utils.DeviceInfo;
import com.lornelio.malt.utils.MediaUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateChecker {

    private com.lornelio.malt.updatepluginlib.c.b updateInfo;

    private a_2 updateManager;

    private static UpdateChecker instance;

    private boolean forceCheck;

    public static UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }


    public void checkUpdate() {
        startCheck(false, null);
    }

    public void checkUpdateNotifying(boolean showDialog) {
        if (showDialog) {
            startCheck(true, new UpdateListenerAdapter());
        } else {
            checkUpdate();
        }
    }


    public void startCheck(boolean forceCheck, com.lornelio.malt.updatepluginlib.a.a listener) {
        this.forceCheck = forceCheck;
        updateManager = buildUpdateManager();
        if (listener != null) {
            updateManager.a(listener);
        }
        updateManager.a();
    }


    @NonNull
    private a_2 buildUpdateManager() {
        a_2 updateManager = a_2.a(buildUpdateRequest());
        updateManager.a(new StoragePermissionDialogProvider());
        updateManager.a(new ApkFileFactory());
        updateManager.a(new DownloadProgressCallback());
        updateManager.a(new UpdateDialogProvider());
        if (forceCheck) {
            updateManager.a(new UpdateOptions());
        } else {
            updateManager.a(new k());
        }
        updateManager.a(new UpdateExtension());
        return updateManager;
    }


    private b_2 buildUpdateRequest() {

        com.lornelio.malt.updatepluginlib.c.a config = new com.lornelio.malt.updatepluginlib.c.a();
        config.a("POST");
        Map<String, String> params = new HashMap<>();
        params.put("type", "ANDROID");
        params.put("roleType", AppUtils.isMalt4C() ? "" : "");
        params.put("appType", AppUtils.getClientType());
        params.put("clientVersionCode", MediaUtils.getVersionCode(AndroidApp.getInstance2()) + "");
        params.put("osVersion", DeviceInfo.getOsVersion(AndroidApp.getAppContext()));
        params.put("deviceBrandName", DeviceInfo.getBrandName());
        params.put("deviceTypeName", DeviceInfo.getDeviceTypeName());
        params.put("", GsonUtils.toJson2(new DeviceExtInfoMo(DeviceInfo.getDeviceExtInfo())));
        config.a(params);

        Map<String, String> httpHead = new HashMap<>();
        httpHead.put("Content-Type", "application/json;charset=utf-8");
        httpHead.put("Cookie", "token=" + ApiUrls.appKey);

        config.b(httpHead);
        config.c(ApiUrls.appKey);

        config.b(ApiUrls.getApiUrl() + "/maltbaby/app/v1/getVersion");


        b_2 updateRequest =
                b_2.a()
                        .a(config)
                        .a(new m() {
                            @Override
                            public com.lornelio.malt.updatepluginlib.c.b a(String s) throws Exception {
                                JSONObject jsonObject = new JSONObject(s);

                                JSONObject data = jsonObject.optJSONObject("data");
                                com.lornelio.malt.updatepluginlib.c.b updateEntity = new com.lornelio.malt.updatepluginlib.c.b();
                                updateEntity.b(data.optString("apkUrl"));
                                updateEntity.a(data.optInt("newVersionCode"));
                                updateEntity.c("" + data.optString("newVersionName"));
                                updateEntity.a(data.optString("updateDescription"));
                                double size = data.optInt("apkSize") / 1000F;
                                updateEntity.a(roundToOneDecimal(size));
                                updateEntity.b(data.optBoolean("forceUpdate"));
                                updateEntity.c(data.optBoolean("isUpdate"));
                                updateEntity.d(data.optString("apkMd5"));
                                updateEntity.c(data.optInt("status"));
                                updateInfo = updateEntity;
                                return updateInfo;
                            }
                        });
        return updateRequest;
    }

    public static Double roundToOneDecimal(Double d) {
        BigDecimal bd = new BigDecimal(d);
        BigDecimal bdFloor = bd.setScale(1, BigDecimal.ROUND_FLOOR);
        return bdFloor.doubleValue();
    }


}
