package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;

/**
 *  selectSystemPhoto
 {
 "callbackName" : "selectSystemPhoto111", // 完成后的回调
 "bucket": "babyalbum",            // an upload path param for the PHOTO
 "region": "oss-cn-beijing",       // ..
 "path" : "book",                  // ..
 "accept" : "VIDEO"                // same as the messager
 "selected" : [],                  // same as the messager
 "count" : 10,                     // same as the messager
 }
 */
public class SelectSystemPhotoParams extends BaseReqModel{
    /**
     * Fields mirror the request JSON keys. The result is returned under the same callbackName as a
     * SelectSystemPhotoResult.
     */
    public String callbackName;
    public String bucket;
    public String region;
    public String path;
    public String accept;
    public String organizationType;
    public ArrayList<String> selected;
    /**
     * An absent count deserializes as 0.
     */
    public int count;
    public boolean showUploaded;//是否显示已经上传成功的图片,默认值: false
}
