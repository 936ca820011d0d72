/*
 * Carries extra device info as one brand and OS version string, set at construction.
 */
package com.lornelio.malt.api.model;

public class DeviceExtInfoMo extends BaseReqModel {
    public String brandOsVersion;

    public DeviceExtInfoMo(String brandOsVersion) {
        this.brandOsVersion = brandOsVersion;
    }
}
