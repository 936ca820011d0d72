/*
 * Holds an app id, a user id and a bitmask of the ad SDKs to initialise. Instances are made
 * through the nested Builder, which adds flags one SDK at a time.
 */
package com.pelvavik.fusionsdk.model;

import androidx.annotation.Keep;

public class FusionConfig {

    /**
     * 接入AD SDK的AppId
     */
    public String appId;

    /**
     * 接入AD SDK的TYPE
     */
    public int sdkFlags;


    /**
     * 用户Id
     */
    public String userId;


    public int getSdkFlags() {
        return sdkFlags;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }


    @Keep
    public interface SDK_TYPE {
        /**
         * 广点通SDK
         */
        int TYPE_GDT = 0x1;
        /**
         * 穿山甲SDK
         */
        int TYPE_CSJ = 0x01 << 1;
        /**
         * 快手SDK
         */
        int TYPE_KS = 0x01 << 2;
        /**
         * IQY SDK
         */
        int TYPE_IQY = 0x01 << 3;
        /**
         * Sigmob SDK
         */
        int TYPE_SIGMOB = 0x01 << 4;
        /**
         * 百度SDK
         */
        int TYPE_BAIDU = 0x01 << 5;
        /**
         * 京东SDK
         */
        int TYPE_JD = 0x01 << 6;
        /**
         * 华为SDK
         */
        int TYPE_HW = 0x01 << 7;
    }

    public static class Builder {
        public String appId;
        public String userId;
        public int sdkFlags;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }


        /**
         * 按位累加需要初始化的SDK
         *
         * @param sdkFlag 对应 {@link SDK_TYPE}
         * @return this
         */
        public Builder initSdk(int sdkFlag) {
            // OR-ing makes repeated flags harmless: initSdk(TYPE_GDT) then initSdk(TYPE_KS) gives
            // 1 | 4 = 5, and adding TYPE_GDT again leaves 5.
            sdkFlags |= sdkFlag;
            return this;
        }

        /**
         * Copies the current values into a new config, so later builder calls do not change
         * configs already built.
         */
        public FusionConfig build() {
            FusionConfig config = new FusionConfig();
            config.userId = userId;
            config.appId = appId;
            config.sdkFlags = sdkFlags;
            return config;
        }
    }
}
