package com.lornelio.malt.biz.config;

/**
 * 环境配置
 *
 */
public class EnvConfigs {

    /**
     * Each call returns a new instance; ApiUrls keeps one per EnvType constant, built when that
     * enum is first loaded.
     */
    public static DevEnvConfig getDevConfig() {
        return new DevEnvConfig();
    }

    public static PreEnvConfig getPreConfig() {
        return new PreEnvConfig();
    }

    public static ProductionEnvConfig getProductionConfig() {
        return new ProductionEnvConfig();
    }

    /**
     * Fields are package-private and read only through ApiUrls.EnvType; each subclass constructor
     * fills every one of them.
     */
    static class BaseEnvConfig {
        String apiHost;
        String apiBaseUrl;
        String mobileBaseUrl;
        String farmUrl;
        String integralUrl;
        String syncHost;
        String version;
        String buildDate;
    }

    //开发环境
    static class DevEnvConfig extends BaseEnvConfig {
        /**
         * Dev hosts are paired with the test sync host.
         */
        DevEnvConfig() {
            apiHost = "dev.api.app.example";
            apiBaseUrl = "http://dev.api.app.example";
            mobileBaseUrl = "http://dev.m.app.example";
            farmUrl = "http://dev.m.app.example/farm";
            integralUrl = "http://dev.m.app.example/integral";
            syncHost = "test.sync.service.example";
            version = "2";
            buildDate = "20171111";
        }
    }

    //预发环境
    static class PreEnvConfig extends BaseEnvConfig {
        /**
         * Same hosts as production but over plain http; version and buildDate match the other
         * environments.
         */
        PreEnvConfig() {
            apiHost = "api.app.example";
            apiBaseUrl = "http://api.app.example";
            mobileBaseUrl = "http://m.app.example";
            farmUrl = "http://m.app.example/farm";
            integralUrl = "http://m.app.example/integral";
            syncHost = "sync.service.example";
            version = "2";
            buildDate = "20171111";
        }
    }

    //生产环境
    static class ProductionEnvConfig extends BaseEnvConfig {
        ProductionEnvConfig() {
            apiHost = "api.app.example";
            apiBaseUrl = "https://api.app.example";
            mobileBaseUrl = "https://m.app.example";
            farmUrl = "https://m.app.example/farm";
            integralUrl = "https://m.app.example/integral";
            syncHost = "sync.service.example";
            version = "2";
            buildDate = "20171111";
        }
    }
}
