/*
 * Parameters for a capture request: a storage bucket, path and region, plus a type and a callback
 * name.
 */
package com.lornelio.malt.api.model;

public class ChooseCaptureDeviceModel extends BaseReqModel {

    public String bucket;
    public String path;
    public String region;
    public String type;
    public String callbackName;

    public ChooseCaptureDeviceModel() {
    }

    /**
     * Sets only the storage location; type and callbackName stay null until assigned directly.
     */
    public ChooseCaptureDeviceModel(String bucket, String path, String region) {
        this.bucket = bucket;
        this.path = path;
        this.region = region;
    }

    public String getType() {
        return type;
    }
}
