package com.lornelio.malt.api.model;

/** The gate's request to upload the app's logs: the time range, in milliseconds. */
public class UploadLogBusinessMO extends BaseReqModel {

    public long startDate;
    public long endDate;
}
