/*
 * Holds a location with nullable boxed coordinates and city, name, address, distance and
 * business-centre text. It can be built from JSON through GsonUtils, and hasValidCoordinates
 * treats missing or zero coordinates as no location.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;

public class LocationMO extends BaseReqModel {
    //LBS
    public Double latitude;
    public Double longitude;

    public String city;
    public String name;

    /**
     * Null, empty or the literal text "null" returns null without parsing; otherwise the result is
     * whatever GsonUtils.fromJson returns.
     */
    public static LocationMO parseFromJson(String json) {
        if (TextUtils.isEmpty(json) || "null".equals(json))
            return null;

        return GsonUtils.fromJson(json, LocationMO.class);
    }

    public boolean isFirst;

    public String address;
    public String distance;
    public  String businessCenterName;

    public LocationMO() {
    }

    public LocationMO(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * This flag is private with no setter in this class; isCloseable is the only way to read it.
     */
    private boolean isCloose;

    public boolean isCloseable() {
        return isCloose;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public boolean hasValidCoordinates() {
        // Both coordinates must be non-null and non-zero. The null checks come first so unboxing
        // cannot throw, and a point with latitude or longitude exactly 0, such as (0.0, 31.2),
        // counts as invalid.
        return latitude != null && longitude != null && longitude != 0d && latitude != 0d;
    }
}
