package com.lornelio.malt.config;

import com.lornelio.malt.biz.config.EnvConfigs;

/**
 * Build settings the app reads. MALT_BASE_URL is the web address its invite and share pages hang
 * under (ending in "/"); its host follows the host setting of EnvConfigs.
 */
public final class BuildConfig {

    public static final String MALT_BASE_URL = EnvConfigs.getMobileBaseUrl() + "/";

    private BuildConfig() {
    }
}
