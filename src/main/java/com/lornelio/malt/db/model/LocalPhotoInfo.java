/*
 * Photo record with bucket, location, times, and scan and upload status codes; latitude and
 * longitude are boxed and may be null.
 */
package com.lornelio.malt.db.model;

import com.lornelio.malt.biz.model.BaseEnjoyModel;

public class LocalPhotoInfo extends BaseEnjoyModel {
    public long id;//唯一id
    public String photoFile;
    public String BucketId;
    public Double latitude;
    public Double longitude;
    public long takeTime;
    public long createTime;

    public int scanStatus;
    public int uploadStatus;
}
