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
     * The setting that points the app's hosts at a server of this machine: the system property
     * malt.server.url (e.g. http://localhost:8080, as the start command and the tests set it).
     * Without it the environments keep their own hosts.
     */
    public static final String SERVER_URL_PROPERTY = "malt.server.url";

    /** The API address when ApiUrls has not chosen an environment yet: production's. */
    public static String getApiBaseUrl() {
        return getProductionConfig().apiBaseUrl;
    }

    /** The mobile web address (share and invite pages): production's, following the setting. */
    public static String getMobileBaseUrl() {
        return getProductionConfig().mobileBaseUrl;
    }

    /** url with its scheme and host replaced by the setting's, when the setting is given. */
    public static String url(String url) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (server == null || server.isEmpty()) return url;
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }

    /** host name, or the setting's host name when the setting is given. */
    static String host(String host) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (server == null || server.isEmpty()) return host;
        String rest = server.substring(server.indexOf("://") + 3);
        int end = rest.length();
        for (char c : new char[]{'/', ':'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) end = i;
        }
        return rest.substring(0, end);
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
            apiHost = host("dev.api.app.example");
            apiBaseUrl = url("http://dev.api.app.example");
            mobileBaseUrl = url("http://dev.m.app.example");
            farmUrl = url("http://dev.m.app.example/farm");
            integralUrl = url("http://dev.m.app.example/integral");
            syncHost = host("test.sync.service.example");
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
            apiHost = host("api.app.example");
            apiBaseUrl = url("http://api.app.example");
            mobileBaseUrl = url("http://m.app.example");
            farmUrl = url("http://m.app.example/farm");
            integralUrl = url("http://m.app.example/integral");
            syncHost = host("sync.service.example");
            version = "2";
            buildDate = "20171111";
        }
    }

    //生产环境
    static class ProductionEnvConfig extends BaseEnvConfig {
        ProductionEnvConfig() {
            apiHost = host("api.app.example");
            apiBaseUrl = url("https://api.app.example");
            mobileBaseUrl = url("https://m.app.example");
            farmUrl = url("https://m.app.example/farm");
            integralUrl = url("https://m.app.example/integral");
            syncHost = host("sync.service.example");
            version = "2";
            buildDate = "20171111";
        }
    }
}
