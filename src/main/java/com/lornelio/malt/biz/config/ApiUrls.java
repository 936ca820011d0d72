/*
 * Keeps the chosen server environment and the app credentials in static fields and turns them into
 * API and mobile web addresses. init must run first because it sets env, and every getter reads
 * env.mENV. Each base address passes through EnvConfigs.url, so the malt.server.url setting can
 * replace its scheme and host. Page addresses are built by appending paths and query strings to
 * the mobile base.
 */
package com.lornelio.malt.biz.config;

import android.text.TextUtils;

/**
 * 集中管理Api的地址
 *
 */
public class ApiUrls {
    /**
     * Null until init runs; every getter depends on it.
     */
    private static EnvType env;
    public static int appId;
    public static String appKey;
    public static String apiKey;
    public static String apiSecret;

    public static void init(boolean isOnlineEnvMode,int id, String key, String secret) {
        // true selects DEV and false selects PRODUCTION; PRE is never chosen here.
        ApiUrls.env = isOnlineEnvMode ? EnvType.DEV : EnvType.PRODUCTION;
        appId = id;
        apiKey = key;
        apiSecret = secret;
    }

    /**
     * 获取API地址
     */
    public static String getApiUrl() {
        return EnvConfigs.url(env.mENV.apiBaseUrl);
    }

    /**
     * 获取移动端H5地址
     */
    public static String getMobileUrl() {
        return EnvConfigs.url(env.mENV.mobileBaseUrl);
    }

    /**
     * 数字农场H5地址
     *
     */
    public static String getFarmUrl() {
        return EnvConfigs.url(env.mENV.farmUrl);
    }

    /**
     * 积分商城H5地址
     *
     */
    public static String getIntegralUrl() {
        return EnvConfigs.url(env.mENV.integralUrl);
    }

    public static String getArticleUrl(String feedId) {
        return getMobileUrl() + "/article" + getFeedQuery(feedId);
    }

    /**
     * 相册预览地址
     *
     * @param albumId 相册Id
     * @param babyId  小主Id
     * @param gradeId 班级Id
     * @param spuId   相册商品Id
     * @param action  点击状态
     */
    public static String getAlbumPreviewUrl(String albumId, String babyId, String gradeId, String spuId, String action) {
        // An empty or null action drops the action parameter; all values are concatenated as
        // given, so a null id appears as the text null.
        if (TextUtils.isEmpty(action)) {
            return getMobileUrl() + "/album/preview?albumId=" + albumId + "&babyId=" + babyId + "&gradeId=" + gradeId + "&spuId=" + spuId;
        }

        return getMobileUrl() + "/album/preview?albumId=" + albumId
                + "&babyId=" + babyId
                + "&gradeId=" + gradeId
                + "&spuId=" + spuId
                + "&action=" + action;
    }

    /**
     * 相册样片示例
     *
     * @param albumId 相册Id
     */
    public static String getAlbumSampleUrl(String albumId) {
        return getMobileUrl() + "/album/preview?albumId=" + albumId + "&action=sample";
    }

    public static String getBonusUrl() {
        return getMobileUrl() + "/bonus/introduction/album/product/ALL";
    }

    public static String getBabyReportUrl(String schoolId, String gradeId, String babyId) {
        return getMobileUrl() + "/article/report/baby/detail/" + schoolId + "/" + gradeId + "/" + babyId;
    }

    public static String getArticleActionUrl(String feedId, String action) {
        return getMobileUrl() + "/article" + buildFeedQuery(feedId, action);
    }

    /**
     * 帮助中心地址
     */
    public static String getHelpUrl() {
        return getMobileUrl() + "/help/app";
    }

    /**
     * Each constant builds its config once, when the enum is first used (in init), so the server
     * setting must be in place before then.
     */
    private enum EnvType {
        DEV(EnvConfigs.getDevConfig()),
        PRE(EnvConfigs.getPreConfig()),
        PRODUCTION(EnvConfigs.getProductionConfig());

        EnvConfigs.BaseEnvConfig mENV;

        EnvType(EnvConfigs.BaseEnvConfig config) {
            mENV = config;
        }
    }

    /**
     * Feed id 42 with action like gives ?feedId=42&action=like, and an empty action gives
     * ?feedId=42; values are appended without encoding.
     */
    private static String buildFeedQuery(String feedId, String action) {
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("feedId=");
        builder.append(feedId);
        if (!TextUtils.isEmpty(action)) {
            builder.append("&");
            builder.append("action=");
            builder.append(action);
        }

        return builder.toString();
    }

    public static String getFeedQuery(String feedId) {
        return buildFeedQuery(feedId, "");
    }
}
