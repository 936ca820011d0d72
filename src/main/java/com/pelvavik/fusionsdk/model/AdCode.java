/*
 * Holds the parameters of one ad request, filled through the nested Builder and read only through
 * getters. The Builder edits a private scratch instance, and build copies every field into a fresh
 * AdCode, so later setter calls on the same Builder leave objects already built unchanged.
 */
package com.pelvavik.fusionsdk.model;

/**
 * One ad request: the ad slot (code id) and what the caller accepts for it.
 */
public class AdCode {

    private String codeId;
    private int orientation;
    /**
     * One ad is asked for when the builder never sets a count.
     */
    private int adCount = 1;
    /**
     * Both accepted sizes stay 0 unless setExpressViewAcceptedSize is called.
     */
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private String userId;
    private String ext;

    public String getCodeId() {
        return codeId;
    }

    /** 1 portrait, 2 landscape */
    public int getOrientation() {
        return orientation;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public String getUserId() {
        return userId;
    }

    public String getExt() {
        return ext;
    }

    public static class Builder {
        private final AdCode adCode = new AdCode();

        public Builder setCodeId(String codeId) {
            adCode.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            adCode.orientation = orientation;
            return this;
        }

        /** At least one ad is asked for. */
        public Builder setAdCount(int adCount) {
            // Counts below one are raised to one, so setAdCount(0) and setAdCount(-3) both store
            // 1. Larger values pass through unchanged.
            adCode.adCount = Math.max(1, adCount);
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            adCode.expressViewAcceptedWidth = width;
            adCode.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setUserId(String userId) {
            adCode.userId = userId;
            return this;
        }

        public Builder setExt(String ext) {
            adCode.ext = ext;
            return this;
        }

        /**
         * Each call yields a separate object, so one Builder can produce several requests that
         * differ only in the fields set between calls.
         */
        public AdCode build() {
            AdCode built = new AdCode();
            built.codeId = adCode.codeId;
            built.orientation = adCode.orientation;
            built.adCount = adCode.adCount;
            built.expressViewAcceptedWidth = adCode.expressViewAcceptedWidth;
            built.expressViewAcceptedHeight = adCode.expressViewAcceptedHeight;
            built.userId = adCode.userId;
            built.ext = adCode.ext;
            return built;
        }
    }
}
