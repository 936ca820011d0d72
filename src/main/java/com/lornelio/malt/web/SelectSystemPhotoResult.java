package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.MaltMediaMO;

import java.util.ArrayList;

/**
 {
 "callbackName" : "selectSystemPhoto111", // 同上
 "result" : [ {                   // 结果集 选择器拿到的结果包装成文件集提供给外部
 "bucketName": "babyalbum",     // 与上面的 bucket 一致
 "url": "oss-cn-beijing/weixin/2018/5/16/1526449408498.jpg", // url
 "type": "PHOTO",                // 类型：PHOTO/VIDEO
 "ext": "jpg",                   // 拓展名
 "origin": "/video"              // 源，微信路径/相机路径/..
 } ]
 }
 */
public class SelectSystemPhotoResult extends BaseReqModel{
    /**
     * Echoes the request's callbackName so the page can match the result to its call.
     */
    public String callbackName;
    /**
     * Each entry's bucketName matches the bucket sent in the request.
     */
    public ArrayList<MaltMediaMO> result;
}
