/*
 * Runs the app's version check and wires the update flow together. Each startCheck builds a fresh
 * UpdateBuilder whose request POSTs device and client details to the version endpoint, and whose
 * parser turns the JSON reply into an Update. The builder also gets this package's prompt, file,
 * download and install handlers. The caller's forceCheck flag decides the strategy: a user-started
 * check always shows dialogs and toasts when nothing is new, while a background check uses the
 * default strategy.
 */
package com.lornelio.malt.ui.force;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.model.DeviceExtInfoMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.updatepluginlib.UpdateBuilder;
import com.lornelio.malt.updatepluginlib.UpdateConfig;
import com.lornelio.malt.updatepluginlib.base.CheckCallback;
import com.lornelio.malt.updatepluginlib.base.UpdateParser;
import com.lornelio.malt.updatepluginlib.impl.DefaultUpdateStrategy;
import com.lornelio.malt.updatepluginlib.model.CheckEntity;
import com.lornelio.malt.updatepluginlib.model.Update;
import com.lornelio.malt.utils.DeviceInfo;
import com.lornelio.malt.utils.MediaUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateChecker {

    private Update updateInfo;

    private UpdateBuilder updateManager;

    /**
     * Created lazily on the first getInstance call and kept afterwards.
     */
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
        // A visible check uses UpdateOptions plus a listener that only reacts to the no-update
        // case; otherwise it behaves like checkUpdate.
        if (showDialog) {
            startCheck(true, new UpdateListenerAdapter());
        } else {
            checkUpdate();
        }
    }


    public void startCheck(boolean forceCheck, CheckCallback listener) {
        // Has to be stored before buildUpdateManager runs, since that method reads it to pick the
        // strategy.
        this.forceCheck = forceCheck;
        updateManager = buildUpdateManager();
        // Set after building, so a supplied listener comes after the UpdateExtension callback that
        // buildUpdateManager installs.
        if (listener != null) {
            updateManager.setCheckCallback(listener);
        }
        updateManager.check();
    }


    @NonNull
    private UpdateBuilder buildUpdateManager() {
        UpdateBuilder updateManager = UpdateBuilder.create(buildUpdateRequest());
        updateManager.setCheckNotifier(new StoragePermissionDialogProvider());
        updateManager.setFileCreator(new ApkFileFactory());
        updateManager.setDownloadNotifier(new DownloadProgressCallback());
        updateManager.setInstallNotifier(new UpdateDialogProvider());
        if (forceCheck) {
            updateManager.setUpdateStrategy(new UpdateOptions());
        } else {
            updateManager.setUpdateStrategy(new DefaultUpdateStrategy());
        }
        updateManager.setCheckCallback(new UpdateExtension());
        return updateManager;
    }


    private UpdateConfig buildUpdateRequest() {

        CheckEntity config = new CheckEntity();
        config.setMethod("POST");
        Map<String, String> params = new HashMap<>();
        params.put("type", "ANDROID");
        params.put("roleType", AppUtils.isMalt4C() ? "" : "");
        params.put("appType", AppUtils.getClientType());
        params.put("clientVersionCode", MediaUtils.getVersionCode(AndroidApp.getInstance2()) + "");
        params.put("osVersion", DeviceInfo.getOsVersion(AndroidApp.getAppContext()));
        params.put("deviceBrandName", DeviceInfo.getBrandName());
        params.put("deviceTypeName", DeviceInfo.getDeviceTypeName());
        // Extra device details are serialized to JSON with Gson and sent as a single string
        // parameter.
        params.put("", GsonUtils.toJson(new DeviceExtInfoMo(DeviceInfo.getDeviceExtInfo())));
        config.setParams(params);

        Map<String, String> httpHead = new HashMap<>();
        httpHead.put("Content-Type", "application/json;charset=utf-8");
        // The app key is sent both in a token cookie header and through setToken.
        httpHead.put("Cookie", "token=" + ApiUrls.appKey);

        config.setHeaders(httpHead);
        config.setToken(ApiUrls.appKey);

        config.setUrl(ApiUrls.getApiUrl() + "/maltbaby/app/v1/getVersion");


        UpdateConfig updateRequest =
                UpdateConfig.createConfig()
                        .setCheckEntity(config)
                        .setUpdateParser(new UpdateParser() {
                            @Override
                            public Update parse(String s) throws Exception {
                                JSONObject jsonObject = new JSONObject(s);

                                // Expects a data object in the reply; fields missing from it fall
                                // back to the opt getters' defaults, such as 0 or false, rather
                                // than failing.
                                JSONObject data = jsonObject.optJSONObject("data");
                                Update updateEntity = new Update();
                                updateEntity.setUpdateUrl(data.optString("apkUrl"));
                                updateEntity.setVersionCode(data.optInt("newVersionCode"));
                                updateEntity.setVersionName("" + data.optString("newVersionName"));
                                updateEntity.setUpdateContent(data.optString("updateDescription"));
                                // apkSize is divided as a float by 1000 and then cut to one
                                // decimal, e.g. 12345 becomes 12.345 and then 12.3.
                                double size = data.optInt("apkSize") / 1000F;
                                updateEntity.setSize(roundToOneDecimal(size));
                                updateEntity.setForced(data.optBoolean("forceUpdate"));
                                updateEntity.setHasUpdate(data.optBoolean("isUpdate"));
                                updateEntity.setMd5(data.optString("apkMd5"));
                                updateEntity.setType(data.optInt("status"));
                                // The parsed result is also kept on the singleton in updateInfo.
                                updateInfo = updateEntity;
                                return updateInfo;
                            }
                        });
        return updateRequest;
    }

    /**
     * Truncates toward negative infinity at one decimal: new BigDecimal(d) takes the exact binary
     * value and ROUND_FLOOR drops the rest, so 12.38 gives 12.3, not 12.4.
     */
    public static Double roundToOneDecimal(Double d) {
        BigDecimal bd = new BigDecimal(d);
        BigDecimal bdFloor = bd.setScale(1, BigDecimal.ROUND_FLOOR);
        return bdFloor.doubleValue();
    }


}
