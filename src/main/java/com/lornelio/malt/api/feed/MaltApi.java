/*
 * Wraps the app's backend endpoints as blocking static calls that return plain values, so callers
 * never handle Retrofit responses themselves. init builds the MaltApiService once and stores it in
 * a static field; every method except the two taking a service argument reads that field through
 * getService, so init must run first. Each call runs with Call.execute(), which blocks the calling
 * thread until the HTTP exchange ends. Failures are reported in one of three ways, depending on
 * the method: null or false, a CommonResult built from the exception message, or a default object.
 * A few calls also write server values into SpHelper preferences or AppUtils state.
 */
package com.lornelio.malt.api.feed;

import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.service.MaltApiService;
import com.lornelio.malt.api.model.AbTestNoMo;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.BabyData;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BackMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ConfigMO;
import com.lornelio.malt.api.model.EnergyMO;
import com.lornelio.malt.api.model.EnergyTaskMO;
import com.lornelio.malt.api.model.EnergyVO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.GiftListMO;
import com.lornelio.malt.api.model.GiftMO;
import com.lornelio.malt.api.model.GraduationMO;
import com.lornelio.malt.api.model.H5CacheInfoResp;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HostMO;
import com.lornelio.malt.api.model.NewYearRedPackage;
import com.lornelio.malt.api.model.OrganizationMO;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.RedDotMO;
import com.lornelio.malt.api.model.STSTokenInfo;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.model.TaskVO;
import com.lornelio.malt.api.model.TransferMO;
import com.lornelio.malt.api.model.scan.ScanInfoMO;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.model.trackdata.TrackUploadDataMo;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Only static members; every request method runs the same execute, isSuccessful and body-check
 * sequence against the shared service.
 */
public class MaltApi {


    /**
     * Set only by init and read by every request method; it stays null until init runs, and a
     * later init call replaces it for all callers.
     */
    private static MaltApiService service;

    /**
     * Returns the user's own babies followed by followed babies in one list, or null on any
     * failure.
     */
    @Nullable
    public static List<BabyMO> getBabyList() {
        // The body becomes {"allBaby":true} through toJsonBody.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("allBaby", true);
        // getService() is called outside the try, so a missing init throws to the caller instead
        // of returning null.
        Call<CommonResult<BabyData>> call = getService().queryAttentionBabyList(toJsonBody(params));
        try {
            Response<CommonResult<BabyData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<BabyData> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    // Order is kept: with 2 own babies and 3 followed ones the result holds 5
                    // entries, the own ones at indexes 0 and 1. A null list in either field throws
                    // from addAll, and the catch below then makes the method return null.
                    List<BabyMO> mybabies = new ArrayList<>();
                    mybabies.addAll(body.model.mybaby);
                    mybabies.addAll(body.model.attentionbaby);
                    return mybabies;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a non-2xx status, a null body, a non-success code or a caught exception.
        return null;
    }

    @Nullable
    public static SchoolData getSchool() {
        Call<CommonResult<SchoolData>> call = getService().queryAttentionSchoolList();
        try {
            Response<CommonResult<SchoolData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<SchoolData> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    return body.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static OrganizationMO getOrganization() {
        Call<CommonResult<OrganizationMO>> call = getService().queryReleaseOrganizations();
        try {
            Response<CommonResult<OrganizationMO>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<OrganizationMO> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    return body.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when the status is 2xx, a body exists and its code is a success; any other
     * outcome, including an exception, gives false.
     */
    public static boolean deleteFeed(String feedId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        Call<CommonResult<String>> call = getService().deleteFeed(toJsonBody(params));
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<String> body = response.body();
                return body != null && body.isSuccessCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Posts {"feedId": ...} encoded by RequestParams.toRequestBody through service.deleteFeed and
     * hands back the raw result, so the caller must check its code.
     */
    public static CommonResult<String> getFeedStatus(String feedId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        Call<CommonResult<String>> call = getService().deleteFeed(RequestParams.toRequestBody(params));
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            // An exception becomes a CommonResult holding its message, while a non-2xx status
            // falls through to null, so callers have to handle both cases.
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Sends the model object itself, leaving serialization to the service's converter; success
     * here is judged by isCode00000000 on a CommonResponse, not by isSuccessCode.
     */
    public static boolean reportRedDot(RedDotMO model) {
        Call<CommonResponse> call = getService().closeRedDot(model);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse body = response.body();
                return body != null && body.isCode00000000();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fetches the global config with an empty JSON body "{}", stores its fields and returns the
     * red-package part.
     */
    public static NewYearRedPackage loadAppConfig(Runnable callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        Call<CommonResult<AppGlobalConfig>> call = getService().getAppGlobalConfig(toJsonBody(params));
        try {
            Response<CommonResult<AppGlobalConfig>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<AppGlobalConfig> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    // The writes below run in order, and the callback runs last, so it sees every
                    // stored value; if the request fails or the model is null, nothing is written
                    // and the callback never runs.
                    if (body.model != null) {
                        AppUtils.setVideoCompressSdkType(body.model.videoCompressSdkType);
                        SpHelper.put("school_has_sales_4b", Boolean.valueOf(body.model.isGoldFlagShown()));
                        // A value of 0 or less skips the write, so an areaVersion of 0 leaves the
                        // previously stored number in place.
                        if (body.model.areaVersion > 0) {
                            SpHelper.put("APP_CONFIG_AREA_VERSION", Integer.valueOf(body.model.areaVersion));
                        }
                        // The whole config is stored as JSON, not just the red-package field the
                        // key name suggests.
                        SpHelper.put("app_open_red_package", GsonUtils.toJson(body.model));
                        SpHelper.put("APP_SHARE_TYPE", body.model.appShareType);
                        SpHelper.put("securityReqEnable", Boolean.valueOf(body.model.securityReqEnable));
                        // Keeps the in-memory encrypt flag equal to the securityReqEnable value
                        // persisted on the line above.
                        AppUtils.INSTANCE.encrypt = body.model.securityReqEnable;
                        // Runs on the thread that called loadAppConfig, after all preference
                        // writes.
                        if (callback != null) {
                            callback.run();
                        }
                    }
                    // A success code with a null model returns null without touching preferences.
                    return body.model != null ? body.model.redPackage : null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts uuid and versionCode to getAppConfig and stores two start-up values; it returns
     * nothing, so a failed request leaves the earlier stored strings as they were.
     */
    public static void saveStartTime(String imei, int versionCode) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("uuid", imei);
        params.put("versionCode", versionCode);
        Call<CommonResult<ConfigMO>> call = getService().getAppConfig(toJsonBody(params));
        try {
            Response<CommonResult<ConfigMO>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<ConfigMO> body = response.body();
                if (body != null && body.isSuccessCode() && body.model != null) {
                    // Concatenating with "" stores each getter result as a String; for example, a
                    // value of 1 is saved as "1".
                    SpHelper.put("APP_START_TIME", (Object) ("" + body.model.getAppStartInitOptimize()));
                    SpHelper.put("APP_START_TIME_BETA", (Object) ("" + body.model.getAppStartInitOptimizeBeta()));
                    Logger2.log("APP_START_TIME", "" + body.model.getAppStartInitOptimize());
                    Logger2.log("APP_START_TIME_BETA", "" + body.model.getAppStartInitOptimizeBeta());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts "{}" and returns the server's map of AbTestNoMo entries keyed by string, logging it as
     * JSON first; any failure gives null.
     */
    public static HashMap<String, AbTestNoMo> getAbTestData() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        Call<CommonResult<HashMap<String, AbTestNoMo>>> call = getService().getAbTestDetail(toJsonBody(params));
        try {
            Response<CommonResult<HashMap<String, AbTestNoMo>>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<HashMap<String, AbTestNoMo>> body = response.body();
                if (body != null && body.isSuccessCode() && body.model != null) {
                    Logger2.log("APP_AB_TEST_DATA", "" + GsonUtils.toJson(body.model));
                    return body.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the raw response body without checking its code, or null on a non-2xx status or an
     * exception.
     */
    @Nullable
    public static CommonResponse uploadStatistics(StatisticsData data) {
        Call<CommonResponse> call = getService().uploadStatistics(data);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The track data is turned into a request body by RequestBodies.objectBody rather than by the
     * service converter; otherwise this works like uploadStatistics.
     */
    @Nullable
    public static CommonResponse uploadTrackData(TrackUploadDataMo data) {
        Call<CommonResponse> call = getService().reportUnionEvent(RequestBodies.objectBody(data));
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reports a scan whose start and end are the same Date, so the window sent is a single
     * instant; true only when the body code passes isCode00000000.
     */
    public static boolean startScan(String id, Date date) {
        ScanInfoMO model = new ScanInfoMO();
        model.uuid = id;
        model.scanType = 2;
        model.scanStartDate = date;
        model.scanEndDate = date;
        Call<CommonResponse> call = getService().uploadPhotoReleaseDetail(model);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse body = response.body();
                return body != null && body.isCode00000000();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the caller's service instead of the static field, so it works without init. The call is
     * created inside the try, so exceptions from building it are converted too. It uses
     * publishFeed with a String result, as updateFeed does.
     */
    public static CommonResult<String> createFeedWithService(MaltApiService service, FeedMO model) {
        try {
            Call<CommonResult<String>> call = service.publishFeed(model);
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            // Each exception kind gets its own prefix; an IOException whose message is "timeout"
            // yields the message "PublishIOException_timeout".
            return new CommonResult<>("PublishIOException_" + e.getLocalizedMessage());
        } catch (RuntimeException e) {
            return new CommonResult<>("PublishRuntimeException_" + e.getLocalizedMessage());
        } catch (Exception e) {
            return new CommonResult<>("PublishException_" + e.getLocalizedMessage());
        }
        // Reached only on a non-2xx status; exceptions never return null here.
        return null;
    }


    /**
     * Same error handling as createFeedWithService, but it calls publishFeedAndDetail and returns
     * a FeedInfo result, as createFeed does.
     */
    public static CommonResult<FeedInfo> updateFeedWithService(MaltApiService service, FeedMO model) {
        try {
            Call<CommonResult<FeedInfo>> call = service.publishFeedAndDetail(model);
            Response<CommonResult<FeedInfo>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            return new CommonResult<>("PublishIOException_" + e.getLocalizedMessage());
        } catch (RuntimeException e) {
            return new CommonResult<>("PublishRuntimeException_" + e.getLocalizedMessage());
        } catch (Exception e) {
            return new CommonResult<>("PublishException_" + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * Calls publishFeedAndDetail on the static service; unlike the service-argument variant, a
     * null service throws before the try.
     */
    public static CommonResult<FeedInfo> createFeed(FeedMO model) {
        Call<CommonResult<FeedInfo>> call = getService().publishFeedAndDetail(model);
        try {
            Response<CommonResult<FeedInfo>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            return new CommonResult<>("PublishIOException_" + e.getLocalizedMessage());
        } catch (RuntimeException e) {
            return new CommonResult<>("PublishRuntimeException_" + e.getLocalizedMessage());
        } catch (Exception e) {
            return new CommonResult<>("PublishException_" + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Calls publishFeed on the static service and returns its String result, with the same
     * prefixed error messages as the other publish methods.
     */
    public static CommonResult<String> updateFeed(FeedMO model) {
        Call<CommonResult<String>> call = getService().publishFeed(model);
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            return new CommonResult<>("PublishIOException_" + e.getLocalizedMessage());
        } catch (RuntimeException e) {
            return new CommonResult<>("PublishRuntimeException_" + e.getLocalizedMessage());
        } catch (Exception e) {
            return new CommonResult<>("PublishException_" + e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * Returns the raw getServerTime result; an exception becomes a CommonResult with its message,
     * and a non-2xx status gives null.
     */
    public static CommonResult<String> getUploadConfig() {
        Call<CommonResult<String>> call = getService().getServerTime();
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Builds a multipart body with text fields bucketName and objectKey and a file part named
     * after the attachment. This happens before the try, so a null attachment throws to the
     * caller.
     */
    public static CommonResult<String> uploadFile(String bucketName, String objectKey, File attachment) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), attachment);
        MultipartBody requestBody1 = new MultipartBody.Builder()
                .addFormDataPart("bucketName", bucketName)
                .addFormDataPart("objectKey", objectKey)
                .addFormDataPart("file", attachment.getName(), requestBody).build();
        Call<CommonResult<String>> call = getService().uploadOssFile(requestBody1);
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed and the message is also returned, unlike most converting
            // methods, which only return it.
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Posts the transfer model and returns the raw result; it follows the same three-outcome
     * pattern as getUploadConfig.
     */
    public static CommonResult<String> transferItem(TransferMO model) {
        Call<CommonResult<String>> call = getService().batchTransferGrade(model);
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * Passes pageSize then pageNo as separate service arguments; model is dereferenced before the
     * try, so a null model throws to the caller.
     */
    public static CommonResult<List<EnergyTaskMO>> getEnergyTasks(TaskVO model) {
        Call<CommonResult<List<EnergyTaskMO>>> call = getService().queryEnergyTaskList(model.pageSize, model.pageNo);
        try {
            Response<CommonResult<List<EnergyTaskMO>>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Sends the GiftMO as the request and returns the raw paged gift result, or a message-only
     * CommonResult when an exception occurs.
     */
    public static CommonResult<GiftListMO> getGiftList(GiftMO model) {
        Call<CommonResult<GiftListMO>> call = getService().queryGiftProducts(model);
        try {
            Response<CommonResult<GiftListMO>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * The caller's map is serialized by toJsonBody, so its keys and values go into the JSON object
     * as given.
     */
    public static CommonResult<List<ProductMO>> getProducts(Map<String, Object> params) {
        Call<CommonResult<List<ProductMO>>> call = getService().queryLiveProducts(toJsonBody(params));
        try {
            Response<CommonResult<List<ProductMO>>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * Posts the EnergyVO through deliverEnergy and returns the raw result; callers must check its
     * code.
     */
    public static CommonResult<String> submitEnergy(EnergyVO model) {
        Call<CommonResult<String>> call = getService().deliverEnergy(model);
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * Passes userId directly as a service argument and returns the raw energy result.
     */
    public static CommonResult<EnergyMO> getEnergy(String userId) {
        Call<CommonResult<EnergyMO>> call = getService().queryUserEnergy(userId);
        try {
            Response<CommonResult<EnergyMO>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }


    /**
     * Same pattern as submitEnergy, using batchReadBack.
     */
    public static CommonResult<String> submitBack(BackMO model) {
        Call<CommonResult<String>> call = getService().batchReadBack(model);
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Same pattern, using batchGraduate.
     */
    public static CommonResult<String> submitGraduation(GraduationMO model) {
        Call<CommonResult<String>> call = getService().batchGraduate(model);
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }
        return null;
    }


    public static Date parseDate(String createDate) {
        return null;
    }


    /**
     * Sends feedId and fetchIndex through RequestParams.toRequestBody and returns the FeedInfo
     * model only on a success code, otherwise null.
     */
    public static FeedInfo getFeedInfo(String feedId, boolean fetchIndex) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        params.put("fetchIndex", fetchIndex);
        Call<CommonResult<FeedInfo>> call = getService().queryFeedDetail(RequestParams.toRequestBody(params));
        try {
            Response<CommonResult<FeedInfo>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<FeedInfo> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    return body.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 查询具体某个tabIds对应的tab列表
    public static HomeTabData getHomeTabDataByParams(HashMap tabIds) {
        // The raw HashMap goes to RequestParams.toRequestBody unchanged, so the request carries
        // whatever keys and values the caller put in it.
        Call<CommonResult<HomeTabData>> call = getService().queryCsideTabInfo(RequestParams.toRequestBody(tabIds));
        try {
            Response<CommonResult<HomeTabData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<HomeTabData> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    return body.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static HomeTabData getHomeTabData() {
        // Sends no body and returns the tab model on a success code, or null otherwise.
        Call<CommonResult<HomeTabData>> call = getService().queryHomeTabByVersion();
        try {
            Response<CommonResult<HomeTabData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<HomeTabData> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    return body.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Nullable
    public static String getChainLink(String chainType, String chainId, String sourceId, String source) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("chainType", chainType);
        params.put("chainId", chainId);
        params.put("sourceId", sourceId);
        params.put("source", source);
        Call<CommonResult<String>> call = getService().addOuterChain(toJsonBody(params));
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body().model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static CommonResponse submitEvent(String eventType, String target, String value) {
        // The three strings go straight to updateTeamNick as separate arguments; the raw body is
        // returned, or null on failure.
        Call<CommonResponse> call = getService().updateTeamNick(eventType, target, value);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static AppGuideData getAppGuide() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("needFarmEnergyRedPacketPop", false);
        Call<CommonResult<AppGuideData>> call = getService().getAllGuides(toJsonBody(params));
        try {
            Response<CommonResult<AppGuideData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<AppGuideData> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    return body.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AppGuideData();
    }

    /**
     * Only the first HostMO is stored; with three hosts returned, the entry at index 0 is saved,
     * and an empty or null list writes nothing, so earlier values stay.
     */
    public static void saveHostInfo() {
        Call<CommonResult<List<HostMO>>> call = getService().syncServer();
        try {
            Response<CommonResult<List<HostMO>>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<List<HostMO>> body = response.body();
                if (body != null && body.isSuccessCode() && body.model != null && body.model.size() > 0) {
                    SpHelper.put("MALT_CLIENT_HOST_NAME", body.model.get(0).host);
                    SpHelper.put("MALT_CLIENT_HOST_PORT", body.model.get(0).port);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean recordPopupClick(String id, boolean clicked) {
        // true maps to "CLICK" and false to "CLOSE"; the popup type is always "POPUP".
        String clickType = clicked ? "CLICK" : "CLOSE";
        return recordPopup(id, clickType, "POPUP");
    }

    /**
     * Posts id, popClickType and popupType to closePopupGuide; true only when the body code passes
     * isCode00000000.
     */
    public static boolean recordPopup(String id, String clickType, String popType) {
        ArrayMap<String, Object> arguments = new ArrayMap<>();
        arguments.put("id", id);
        arguments.put("popClickType", clickType);
        arguments.put("popupType", popType);
        Call<CommonResponse> call = getService().closePopupGuide(toJsonBody(arguments));
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse body = response.body();
                return body != null && body.isCode00000000();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts id and key to closeSysPopupGuide, with the same true and false rule as recordPopup.
     */
    public static boolean saveKeyValue(String id, String key) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        params.put("key", key);
        Call<CommonResponse> call = getService().closeSysPopupGuide(toJsonBody(params));
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse body = response.body();
                return body != null && body.isCode00000000();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts only the id to closeTaskbarGuide; false on any failure.
     */
    public static boolean confirmItem(String id) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        Call<CommonResponse> call = getService().closeTaskbarGuide(toJsonBody(params));
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse body = response.body();
                return body != null && body.isCode00000000();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Nullable
    public static STSTokenInfo getStsToken() {
        Call<CommonResult<STSTokenInfo>> call = getService().getUploadToken();
        try {
            Response<CommonResult<STSTokenInfo>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<STSTokenInfo> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    return body.model;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static STSTokenInfo getSecondaryStsToken() {
        Call<CommonResult<STSTokenInfo>> call = getService().getDownloadToken();
        try {
            Response<CommonResult<STSTokenInfo>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<STSTokenInfo> body = response.body();
                if (body != null && body.isSuccessCode()) {
                    return body.model;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static H5CacheInfoResp getH5CacheInfo() {
        Call<CommonResult<H5CacheInfoResp>> call = getService().listLastValidH5Cache();
        try {
            // 获取h5缓存信息
            Response<CommonResult<H5CacheInfoResp>> resp = call.execute();
            if (resp.isSuccessful()) {
                CommonResult<H5CacheInfoResp> respBody = resp.body();
                if (respBody != null && respBody.isSuccessCode()) {
                    return respBody.model;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Example: a map of feedId to "abc" becomes the body {"feedId":"abc"} with a UTF-8 JSON media
     * type.
     */
    public static RequestBody toJsonBody(Map<String, Object> params) {
        return buildJsonBody("application/json; charset=utf-8", params);
    }

    public static RequestBody buildJsonBody(String type, Map<String, Object> params) {
        // The map is serialized by org.json.JSONObject; MediaType.parse returns null for a
        // malformed type string, in which case the body carries no content type.
        return RequestBody.create(MediaType.parse(type), new JSONObject(params).toString());
    }

    /**
     * Returns null until init has run.
     */
    private static MaltApiService getService() {
        return service;
    }

    /**
     * Must run before any method that uses getService; calling it again swaps the service for
     * every later call.
     */
    public static void init(Retrofit retrofit) {
        service = retrofit.create(MaltApiService.class);
    }
}
