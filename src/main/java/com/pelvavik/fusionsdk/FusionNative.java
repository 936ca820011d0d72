package com.pelvavik.fusionsdk;

import java.util.UUID;

/**
 * Process-wide state shared with the ad platforms' adapters.
 */
public final class FusionNative {

    /**
     * The id that stands for the user in ad requests while the app gives none; set by
     * {@link FusionAdSDK#init} and cleared once a real user id is known.
     */
    public static String sTempUserId;

    private FusionNative() {
    }

    static String newTempUserId() {
        return "tmp_" + UUID.randomUUID().toString().replace("-", "");
    }
}
