/*
 * Describes a link shared into a feed. The no-arg constructor pre-fills groupKeys with three
 * audience levels. The JSON constructor copies nine fields from a parsed instance and leaves
 * locationMO, isEdit, feedId, isH5 and strContext at their defaults.
 */
package com.lornelio.malt.web;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * {
 * "cover" : "", // 图片
 * "title" : "", // 标题
 * "desc" : "", // 简介
 * "link" : "", // 链接
 * "groupKeys" : [], //发布圈
 * "bizType" : "", // 业务类型
 * "target" : "", // 上一个页面的对象
 * "targetId" : 0, // 上一个页面对象的 id
 * "callbackName" : "sharecallback", // 成功时的回调
 * }
 */
public class ShareLinkFeedModel extends BaseReqModel {

    public String cover;
    public String title;
    public String desc;
    public List<String> groupKeys;
    public String link;
    public String bizType;
    public String target;
    public String targetId;
    public String callbackName;
    public LocationMO locationMO;
    public boolean isEdit;
    public String feedId;
    public boolean isH5; // 是否h5分享
    public String strContext;  // h5 传进来的所有数据
    /**
     * Never returns null: the result is an empty string when there is no location or its name is
     * empty.
     */
    public String getLocationName(){
        if(locationMO!=null&&!TextUtils.isEmpty(locationMO.name)){
            return locationMO.name;
        }
        return "";
    }

    public ShareLinkFeedModel() {
        // The default audience is INSTITUTION, SCHOOL and GRADE, in that order.
        this.groupKeys = new ArrayList<>();
        this.groupKeys.add("INSTITUTION");
        this.groupKeys.add("SCHOOL");
        this.groupKeys.add("GRADE");
    }

    public ShareLinkFeedModel(String stringIns) {
        ShareLinkFeedModel t = GsonUtils.fromJson(stringIns, ShareLinkFeedModel.class);
        // This constructor does not pre-fill groupKeys, so it is null when the parse fails or the
        // JSON has no groupKeys.
        if (t != null) {
            this.cover = t.cover;
            this.title = t.title;
            this.desc = t.desc;
            this.groupKeys = t.groupKeys;
            this.link = t.link;
            this.bizType = t.bizType;
            this.target = t.target;
            this.targetId = t.targetId;
            this.callbackName = t.callbackName;
        }
    }

}
