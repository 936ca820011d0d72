/*
 * Holds app-wide settings decoded from JSON through Gson annotations and answers typed lookups
 * with fallbacks. Most keyed settings live in abTestConfig, a map from group name to
 * ABTestConfigModel, and each group holds string values plus an optional filter. Every getXInGroup
 * lookup first runs initFilter so the group's filter is parsed from its own "filter" entry, then
 * uses a group value only when isSupported passes, and otherwise returns the caller's default. The
 * filters read the static sCurrentUserId, sCurrentVersion and sCurrentBizClient, which all
 * instances share, so these must be set before lookups if results are to reflect the current user.
 * Other getters supply fixed fallbacks for video duration, live resolution and resolution limits.
 */
package com.lornelio.malt.api.model;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.google.gson.annotations.SerializedName;
import com.jalriza.shadow.model.PluginModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppGlobalConfig extends BaseReqModel {

    public static final String AB_TEST_CONFIG_NAME = "name";
    public static final String AB_TEST_PLUGIN_CONFIG = "plugin_config";
    public static final String AB_TEST_UPLOAD = "feed_upload";
    public static final String BABY = "BABY";
    public static final String CHECK_PATCH_WHEN_UPDATE = "check_patch_when_update";
    public static final String CONTENT_LABEL_LIMIT = "content_label_limit";
    public static final boolean DEFAULT_CHECK_PATCH_WHEN_UPDATE = true;
    public static final int DEFAULT_CONTENT_LABEL_LIMIT = 6;
    public static final boolean DEFAULT_LIVE_CLOSE_HARD_ENCODE = false;
    public static final boolean DEFAULT_LIVE_WITHOUT_COVER = false;
    /**
     * Fallback only for getNoticeVideoDurationLimit; the other duration getters fall back to
     * DEFAULT_VIDEO_CROP_TIME.
     */
    public static final int DEFAULT_NOTICE_VIDEO_CROP_TIME = 600;
    public static final int DEFAULT_OSS_CONNECTION_TIMEOUT = 90;
    public static final int DEFAULT_OSS_MAX_ERROR_RETRY = 2;
    public static final int DEFAULT_OSS_SOCKET_TIMEOUT = 90;
    public static final boolean DEFAULT_PLUGIN_CLEAN_CACHE = false;
    public static final boolean DEFAULT_PLUGIN_ENABLE = false;
    public static final boolean DEFAULT_PLUGIN_PRELOAD_ENABLE = false;
    public static final String DEFAULT_PL_TRIM_MODE = "ACCURATE";
    public static final boolean DEFAULT_UPLOAD_CACHE_IMAGE = true;
    public static final boolean DEFAULT_UPLOAD_CACHE_IMAGE_WHEN_PUBLISH = true;
    public static final boolean DEFAULT_UPLOAD_CACHE_VIDEO = false;
    public static final boolean DEFAULT_UPLOAD_CACHE_VIDEO_WHEN_PUBLISH = true;
    public static final boolean DEFAULT_UPLOAD_CLEAN_DIRTY = true;
    public static final boolean DEFAULT_UPLOAD_ENABLE_FFMPEG = true;
    public static final int DEFAULT_UPLOAD_GIF_WAIT_TIME = 30000;
    public static final int DEFAULT_UPLOAD_IMAGE_COMPRESS_QUALITY = 5;
    public static final boolean DEFAULT_UPLOAD_LOG_FEED_DETAIL = true;
    public static final boolean DEFAULT_UPLOAD_LOG_TRACE = true;
    public static final int DEFAULT_UPLOAD_OK_HTTP_CONNECT_TIMEOUT = 120;
    public static final int DEFAULT_UPLOAD_OK_HTTP_PUBLISH_RETRY_TIME = 2;
    public static final int DEFAULT_UPLOAD_OK_HTTP_READ_TIMEOUT = 120;
    public static final boolean DEFAULT_UPLOAD_OK_HTTP_RETRY_ON_FAIL = true;
    public static final int DEFAULT_UPLOAD_OK_HTTP_WRITE_TIMEOUT = 120;
    public static final int DEFAULT_UPLOAD_ORI_VIDEO_BITRATE = 8000;
    public static final String DEFAULT_UPLOAD_ORI_VIDEO_CODE = "";
    public static final int DEFAULT_UPLOAD_ORI_VIDEO_FRAME = 0;
    public static final int DEFAULT_UPLOAD_ORI_VIDEO_SIZE = 61440;
    public static final int DEFAULT_UPLOAD_ORI_VIDEO_SIZE_ANYWAY = 204800;
    public static final boolean DEFAULT_UPLOAD_PUBLISH_WITH_DETAIL = true;
    public static final boolean DEFAULT_UPLOAD_SUPPORT_WEBP = true;
    public static final boolean DEFAULT_UPLOAD_TO_SERVER = true;
    public static final int DEFAULT_UPLOAD_VIDEO_COMPRESS_BITRATE = 2500;
    public static final int DEFAULT_UPLOAD_VIDEO_COMPRESS_CODEC = 0;
    public static final int DEFAULT_UPLOAD_VIDEO_COMPRESS_FRAME = 60;
    public static final String DEFAULT_UPLOAD_VIDEO_COMPRESS_QUALITY = "LD";
    /**
     * Fallback of every duration getter except the notice one, including getVideoDurationLimit for
     * an empty, null or unknown key.
     */
    public static final int DEFAULT_VIDEO_CROP_TIME = 180;
    public static final String DOOLUU = "DOOLUU";
    public static final String DOOLUU_BRAND = "DOOLUU_BRAND";
    public static final String DOOLUU_SHOP = "DOOLUU_SHOP";
    public static final String GRADE = "GRADE";
    public static final String INSTITUTION = "INSTITUTION";
    public static final String LIVE_CLOSE_HARD_ENCODE = "live_close_hard";
    public static final String LIVE_WITHOUT_COVER = "live_without_cover";
    public static final String NOTICE = "NOTICE";
    public static final String OSS_CONNECTION_TIMEOUT = "oss_connection_timeout";
    public static final String OSS_MAX_ERROR_RETRY = "oss_max_error_retry";
    public static final String OSS_SOCKET_TIMEOUT = "oss_socket_timeout";
    public static final String PLUGIN_CLEAN_CACHE = "plugin_clean_cache";
    public static final String PLUGIN_ENABLE = "plugin_enable";
    public static final String PLUGIN_PRELOAD_ENABLE = "plugin_preload_enable";
    public static final String PL_TRIM_MODE = "pl_trim_mode";
    /**
     * SCHOOL, INSTITUTION, GRADE and NOTICE are the keys the duration getters read from
     * videoDurationLimit.
     */
    public static final String SCHOOL = "SCHOOL";
    public static final String UPLOAD_CACHE_IMAGE = "upload_cache_image";
    public static final String UPLOAD_CACHE_IMAGE_WHEN_PUBLISH = "upload_cache_image_when_publish";
    public static final String UPLOAD_CACHE_VIDEO = "upload_cache_video";
    public static final String UPLOAD_CACHE_VIDEO_WHEN_PUBLISH = "upload_cache_video_when_publish";
    public static final String UPLOAD_CLEAN_DIRTY = "upload_clean_dirty";
    public static final String UPLOAD_ENABLE_FFMPEG = "upload_enable_ffmpeg";
    public static final String UPLOAD_GIF_WAIT_TIME = "upload_gif_wait_time";
    public static final String UPLOAD_IMAGE_COMPRESS_QUALITY = "upload_image_compress_quality";
    public static final String UPLOAD_LOG_FEED_DETAIL = "upload_log_feed_detail";
    public static final String UPLOAD_LOG_TRACE = "upload_log_trace";
    public static final String UPLOAD_OK_HTTP_CONNECT_TIMEOUT = "upload_connect_timeout";
    public static final String UPLOAD_OK_HTTP_PUBLISH_RETRY_TIME = "upload_publish_retry_time";
    public static final String UPLOAD_OK_HTTP_READ_TIMEOUT = "upload_read_timeout";
    public static final String UPLOAD_OK_HTTP_RETRY_ON_FAIL = "upload_ok_http_retry_on_fail";
    public static final String UPLOAD_OK_HTTP_WRITE_TIMEOUT = "upload_write_timeout";
    public static final String UPLOAD_ORI_VIDEO_BITRATE = "upload_ori_video_bitrate";
    public static final String UPLOAD_ORI_VIDEO_CODE = "upload_ori_video_code";
    public static final String UPLOAD_ORI_VIDEO_FRAME = "upload_ori_video_frame";
    public static final String UPLOAD_ORI_VIDEO_SIZE = "upload_ori_video_size";
    public static final String UPLOAD_ORI_VIDEO_SIZE_ANYWAY = "upload_ori_video_size_anyway";
    public static final String UPLOAD_PUBLISH_WITH_DETAIL = "upload_publish_with_detail";
    public static final String UPLOAD_SUPPORT_WEBP = "upload_support_webp";
    public static final String UPLOAD_TO_SERVER = "upload_to_server";
    public static final String UPLOAD_VIDEO_COMPRESS_BITRATE = "upload_video_compress_bitrate";
    public static final String UPLOAD_VIDEO_COMPRESS_CODEC = "upload_video_compress_codec";
    public static final String UPLOAD_VIDEO_COMPRESS_FRAME = "upload_video_compress_frame";
    public static final String UPLOAD_VIDEO_COMPRESS_QUALITY = "upload_video_compress_quality";

    /**
     * Static and shared by every instance, and read by the ABTestConfigModel filters; while
     * sCurrentUserId is null or empty, a group with a non-empty userId list never matches and its
     * notUserId list excludes nobody.
     */
    public static String sCurrentUserId;
    public static String sCurrentVersion;
    public static String sCurrentBizClient;
    /**
     * Maps a key such as SCHOOL to a duration limit; a missing map or a missing entry falls back
     * in the getters below.
     */
    public HashMap<String, Integer> videoDurationLimit;
    public boolean logemsEnable;
    public String appShareType;
    /**
     * Read by isRecommendNotRefresh and isIndexNotRefresh, which look for "RECOMMEND" and "INDEX";
     * a null list makes both return false.
     */
    public List<String> interactionNotRefreshLocations;
    /**
     * Filled from the JSON key "hideGoldFlag"; a null value keeps the gold flag shown.
     */
    @SerializedName("hideGoldFlag")
    public Integer hideFlag;
    public boolean canLive;
    /**
     * Filled from the JSON key "newYearRedPackage".
     */
    @SerializedName("newYearRedPackage")
    public NewYearRedPackage redPackage;
    public List<LiveResolutionDTO> liveResolution;
    @SerializedName("areaVersion")
    public int areaVersion;
    /**
     * Group name to group; "default" is the group read by getBool, getBoolOrDefault and
     * getIntOrDefault.
     */
    public Map<String, ABTestConfigModel> abTestConfig;
    public boolean appStartInitOptimize;
    public boolean hiddenEnergyEntrance;
    public String patchJson;
    public boolean securityReqEnable;
    public boolean useNewPlayer;
    public int videoCompressSdkType;

    public boolean isRecommendNotRefresh() {
        return interactionNotRefreshLocations != null && interactionNotRefreshLocations.contains("RECOMMEND");
    }

    public boolean getCanLive() {
        return canLive;
    }

    public boolean isIndexNotRefresh() {
        return interactionNotRefreshLocations != null && interactionNotRefreshLocations.contains("INDEX");
    }

    /**
     * Hidden only when hideFlag is exactly 1; null, 0 or 2 all return true.
     */
    public boolean isGoldFlagShown() {
        return hideFlag == null || hideFlag != 1;
    }

    /**
     * Null-safe read of the SCHOOL entry that returns 180 when the map or the entry is absent; the
     * INSTITUTION and GRADE getters below work the same way.
     */
    public int getSchoolVideoDurationLimit() {
        return videoDurationLimit != null && videoDurationLimit.get(SCHOOL) != null ? videoDurationLimit.get(SCHOOL) : DEFAULT_VIDEO_CROP_TIME;
    }

    public int getInstitutionVideoDurationLimit() {
        return videoDurationLimit != null && videoDurationLimit.get(INSTITUTION) != null ? videoDurationLimit.get(INSTITUTION) : DEFAULT_VIDEO_CROP_TIME;
    }

    public int getGradeVideoDurationLimit() {
        return videoDurationLimit != null && videoDurationLimit.get(GRADE) != null ? videoDurationLimit.get(GRADE) : DEFAULT_VIDEO_CROP_TIME;
    }

    /**
     * Same pattern as above, but an absent NOTICE entry gives 600, not 180.
     */
    public int getNoticeVideoDurationLimit() {
        return videoDurationLimit != null && videoDurationLimit.get(NOTICE) != null ? videoDurationLimit.get(NOTICE) : DEFAULT_NOTICE_VIDEO_CROP_TIME;
    }

    /**
     * Generic form of the getters above: an empty or null key, a missing map or a missing entry
     * all return 180, so NOTICE read this way gives 180 rather than 600 when absent.
     */
    public int getVideoDurationLimit(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (videoDurationLimit != null && videoDurationLimit.get(key) != null) {
                Integer limit = videoDurationLimit.get(key);
                if (limit != null) {
                    return limit;
                }
            }
        }

        return DEFAULT_VIDEO_CROP_TIME;
    }

    /**
     * Never returns null; a missing or empty list yields a new empty ArrayList, so adding to that
     * list does not change this config.
     */
    public List<LiveResolutionDTO> getLiveResolutionList() {
        if (liveResolution != null && liveResolution.size() > 0) {
            return liveResolution;
        }

        return new ArrayList<>();
    }

    /**
     * Returns the first entry in list order whose isSelectDefault is true, or null when none is
     * marked or the list is missing or empty.
     */
    public LiveResolutionDTO getSelectedLiveResolution() {
        if (liveResolution != null && liveResolution.size() > 0) {
            for (LiveResolutionDTO entity : liveResolution) {
                if (entity.isSelectDefault()) {
                    return entity;
                }
            }
        }

        return null;
    }

    /**
     * Reads key from the "default" group, with false as the default.
     */
    public boolean getBool(String key) {
        Log.d("AppGlobalConfig", "getBool=" + key);
        return getBoolInGroup("default", key, false);
    }

    public boolean getBoolOrDefault(String key, boolean defaultVal) {
        Log.d("AppGlobalConfig", "getBool=" + key);
        return getBoolInGroup("default", key, defaultVal);
    }

    /**
     * Only the exact strings "0" and "1" are recognised; "true", "" or a missing key returns
     * defaultVal, as does a group absent from the map or one whose filter rejects this device or
     * user.
     */
    public boolean getBoolInGroup(String abTestName, String key, boolean defaultVal) {
        Log.d("AppGlobalConfig", "getBool=" + abTestName + "." + key);

        // Has to run before isSupported, which reads the group's filter; the first call parses and
        // stores that filter.
        initFilter(abTestName);

        if (abTestConfig != null && abTestConfig.get(abTestName) != null && !TextUtils.isEmpty(key) && abTestConfig.get(abTestName).isSupported()) {
            String value = abTestConfig.get(abTestName).getConfigValue(key);

            if ("0".equals(value)) {
                return false;
            } else if ("1".equals(value)) {
                return true;
            }
        }

        return defaultVal;
    }

    /**
     * Parses the group's "filter" entry as JSON without checking isSupported; a missing group, or
     * a parse that yields null, returns a fresh model whose lists are all empty.
     */
    public ABTestConfigFilterModel getAbTestFilter(String abTestName) {
        Log.d("AppGlobalConfig", "getFilter=" + abTestName);

        ABTestConfigFilterModel result = new ABTestConfigFilterModel();

        if (abTestConfig != null && abTestConfig.get(abTestName) != null) {
            String value = abTestConfig.get(abTestName).getConfigValue("filter");

            ABTestConfigFilterModel resultTemp = GsonUtils.fromJson(value, ABTestConfigFilterModel.class);

            if (resultTemp != null) {
                result = resultTemp;
            }
        }

        return result;
    }

    /**
     * Decodes the group's "json" entry into a PluginModel; returns null when the group is missing,
     * is rejected by its filter, or has an empty "json" value.
     */
    public PluginModel getPluginModel(String abTestName) {
        initFilter(abTestName);

        PluginModel pluginModel = null;
        if (abTestConfig != null && abTestConfig.get(abTestName) != null && !TextUtils.isEmpty("json") && abTestConfig.get(abTestName).isSupported()) {
            String value = abTestConfig.get(abTestName).getConfigValue("json");

            if (!TextUtils.isEmpty(value)) {
                pluginModel = GsonUtils.fromJson(value, PluginModel.class);
            }
        }

        Log.e("AppGlobalConfig", "getPluginModel=" + pluginModel);

        return pluginModel;
    }

    // Parses the group's filter from its "filter" config entry the first time it is needed.
    private void initFilter(String abTestName) {
        // Parsing happens only while the stored filter is null, and getAbTestFilter never returns
        // null, so later calls on the same group reuse the filter stored by the first call.
        if (abTestConfig != null && abTestConfig.get(abTestName) != null && abTestConfig.get(abTestName).getFilter() == null) {
            abTestConfig.get(abTestName).setFilter(getAbTestFilter(abTestName));
        }
    }

    /**
     * Reads key from the "default" group through getIntInGroup.
     */
    public int getIntOrDefault(String key, int defaultVal) {
        Log.e("AppGlobalConfig", "getInt=" + key);
        return getIntInGroup("default", key, defaultVal);
    }

    public int getIntInGroup(String abTestName, String key, int defaultVal) {
        Log.e("AppGlobalConfig", "getInt=" + abTestName + "." + key);

        initFilter(abTestName);

        if (abTestConfig != null && abTestConfig.get(abTestName) != null && !TextUtils.isEmpty(key) && abTestConfig.get(abTestName).isSupported()) {
            String value = abTestConfig.get(abTestName).getConfigValue(key);

            if (!TextUtils.isEmpty(value)) {
                // A value that is not a plain decimal int, such as "12a" or "3000000000", which
                // overflows int, makes parseIntOrDefault return defaultVal.
                return parseIntOrDefault(value, defaultVal);
            }
        }

        return defaultVal;
    }

    /**
     * The argument here is a group name; returns that group's own name field, which may be null,
     * or "defaultAbTest" when the group is missing.
     */
    public String getAbTestName(String key) {

        if (abTestConfig != null && abTestConfig.get(key) != null) {
            return abTestConfig.get(key).getName();
        }

        return "defaultAbTest";
    }

    public String getStringInGroup(String abTestName, String key, String defaultVal) {
        Log.e("AppGlobalConfig", "getString=" + abTestName + "." + key);

        initFilter(abTestName);

        // An empty or missing value, a missing group or a group rejected by isSupported all return
        // defaultVal; a non-empty value is returned unparsed.
        if (abTestConfig != null && abTestConfig.get(abTestName) != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(abTestConfig.get(abTestName).getConfigValue(key)) && abTestConfig.get(abTestName).isSupported()) {
            return abTestConfig.get(abTestName).getConfigValue(key);
        }

        return defaultVal;
    }

    /**
     * Returns defaultVal for empty input and for anything Integer.parseInt rejects, such as " 5"
     * with a leading space, after printing the stack trace.
     */
    private static int parseIntOrDefault(String value, int defaultVal) {
        int result = defaultVal;
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * An unset field, which is 0, or a negative value gives 500000; a positive value such as
     * 720000 is returned as is.
     */
    public int getResolutionLimit() {
        return resolutionLimit > 0 ? resolutionLimit : 500000;
    }

    public int resolutionLimit;

    /**
     * Filter lists for one group; an empty list places no restriction, and for notUserId an empty
     * list excludes nobody.
     */
    public static class ABTestConfigFilterModel extends BaseReqModel {
        private List<String> os = new ArrayList<>();
        private List<String> bizClient = new ArrayList<>();
        private List<String> brand = new ArrayList<>();
        private List<String> version = new ArrayList<>();
        private List<String> userId = new ArrayList<>();
        private List<String> notUserId = new ArrayList<>();
    }

    /**
     * One group: string-valued config entries, a name, and a filter that stays null until
     * setFilter is called, for example by initFilter.
     */
    public static class ABTestConfigModel extends BaseReqModel {
        private String name;
        private HashMap<String, String> config;
        private ABTestConfigFilterModel filter;
        private static final String TRUE = "1";
        private static final String FALSE = "0";

        // A group applies only when the device and user pass every filter list.
        public boolean isSupported() {
            boolean support = false;

            // Any exception thrown by a check leaves support false, so a filter that fails to
            // evaluate rejects the group.
            try {
                // Checks short-circuit left to right, so the first one that fails ends the
                // evaluation and the later checks log nothing.
                support = matchesOs() && matchesBrand() && matchesVersion() && matchesUserId() && !matchesNotUserId() && matchesBizClient();
            } catch (Exception e) {
                Log.e("AppGlobalConfig", "support=" + e.getLocalizedMessage());
                e.printStackTrace();
            }

            Log.e("AppGlobalConfig", "support=" + support);
            return support;
        }

        private boolean matchesBizClient() {
            if (getFilter() == null || FormatUtils.isListEmpty(getFilter().bizClient)) {
                return true;
            }

            // Exact, case-sensitive list membership of sCurrentBizClient.
            boolean support = getFilter().bizClient.contains(sCurrentBizClient);
            Log.e("AppGlobalConfig", "currentBizClient=" + sCurrentBizClient + ", support=" + support + ", bizClient=" + getFilter().bizClient);
            return support;
        }

        private boolean matchesVersion() {
            if (getFilter() == null || FormatUtils.isListEmpty(getFilter().version)) {
                return true;
            }

            // Exact string match, so a list holding "2.3" does not match a current version of
            // "2.3.0".
            boolean support = getFilter().version.contains(sCurrentVersion);
            Log.e("AppGlobalConfig", "currentVersion=" + sCurrentVersion + ", support=" + support + ", version=" + getFilter().version);
            return support;
        }

        private boolean matchesBrand() {
            if (getFilter() == null || FormatUtils.isListEmpty(getFilter().brand)) {
                return true;
            }

            String currentBrand = Build.BRAND;
            boolean support = false;

            if (!FormatUtils.isListEmpty(getFilter().brand)) {
                for (String brand : getFilter().brand) {
                    // Case-insensitive substring test: a filter entry "sam" matches a Build.BRAND
                    // of "Samsung", and one matching entry is enough.
                    if (!TextUtils.isEmpty(brand) && !TextUtils.isEmpty(currentBrand) && currentBrand.toLowerCase().contains(brand.toLowerCase())) {
                        support = true;
                    }
                }
            }

            Log.e("AppGlobalConfig", "currentBrand=" + currentBrand + ", support=" + support + ", brand=" + getFilter().brand);
            return support;
        }

        private boolean matchesOs() {
            if (getFilter() == null || FormatUtils.isListEmpty(getFilter().os)) {
                return true;
            }

            // Compares the SDK level as a decimal string, so the list has to hold entries such as
            // "29", not names or ranges.
            String currentOs = String.valueOf(Build.VERSION.SDK_INT);
            boolean support = getFilter().os.contains(currentOs);
            Log.e("AppGlobalConfig", "currentOs=" + currentOs + ", support=" + support + ", os=" + getFilter().os);
            return support;
        }

        private boolean matchesUserId() {
            if (getFilter() == null || FormatUtils.isListEmpty(getFilter().userId)) {
                return true;
            }

            boolean support = getFilter().userId.contains(sCurrentUserId);
            Log.e("AppGlobalConfig", "sCurrentUserId=" + sCurrentUserId + ", support=" + support + ", userId=" + getFilter().userId);
            // Even when the list matches, an empty or null sCurrentUserId fails the check, so an
            // allow-list never admits a user without an id.
            return !TextUtils.isEmpty(sCurrentUserId) && support;
        }

        private boolean matchesNotUserId() {
            if (getFilter() == null || FormatUtils.isListEmpty(getFilter().notUserId)) {
                return false;
            }

            boolean notSupport = getFilter().notUserId.contains(sCurrentUserId);
            Log.e("AppGlobalConfig", "sCurrentUserId=" + sCurrentUserId + ", notSupport=" + notSupport + ", notUserId=" + getFilter().notUserId);
            // Returns true to exclude; a missing or empty list, or an empty current id, excludes
            // nobody.
            return !TextUtils.isEmpty(sCurrentUserId) && notSupport;
        }

        public ABTestConfigFilterModel getFilter() {
            return filter;
        }

        public void setFilter(ABTestConfigFilterModel filter) {
            this.filter = filter;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns "" when the config map is missing but null when only the key is absent; the
         * lookups above handle both through isEmpty or string equality, while getAbTestFilter
         * passes the value on to GsonUtils.fromJson.
         */
        public String getConfigValue(String key) {
            if (config != null) {
                return config.get(key);
            }
            return "";
        }
    }
}
