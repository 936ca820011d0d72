/*
 * Parses a share request from JSON and answers questions about it. These cover whether the title,
 * description and link are all present, whether IM is among the share menus, whether the share
 * type is timeline, friend or mini-app, and whether a video download is requested.
 */
package com.lornelio.malt.web;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.utils.MediaUtils;

import java.util.List;

/**
 * {
 * "id" : "", // id
 * "title" : "", // 分享
 * "desc" : "", // 简介
 * "link" : "", // 链接
 * "imgUrl" : "", // 图标
 * "icon" : "", // 图标
 * "bizType" : "", // 业务类型
 * "shareType" : "TIMELINE", // TIMELINE 朋友圈 FRIEND 好友
 *  shareMenus:["IM", "TIMELINE","WEIXIN"]  //IM 朋友圈 微信好友
 * }
 *
 * {
 *      "id":"TB20180604057396580",
 *      "title":"宝贝de暖胃补贴，祝1号、2号宝贝们身体健康呀 ❤️ ！",
 *      "desc":"生活不止眼前的苟且",
 *      "bizType":"RECRUITMENT",
 *      "shareType":"TIMELINE"
 * }
 */
public class ShareModel extends BaseReqModel {

    public String id;
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
    public String icon;
    public String bizType;

    /**
     * TIMELINE
     */
    public String shareType;

    /**
     * IM FRIEND TIMELINE
     */
    public List<String> shareMenus;

    public String downloadUrl;//baseUrl已处理
    /**
     * "VIDEO"
     */
    public String downloadType;

    public String userName;

    /**
     * Copies all twelve fields from a parsed instance; a null parse leaves every field null.
     */
    public ShareModel(String stringIns) {
        ShareModel t = GsonUtils.fromJson(stringIns, ShareModel.class);
        if (t != null) {
            this.id = t.id;
            this.title = t.title;
            this.desc = t.desc;
            this.link = t.link;
            this.imgUrl = t.imgUrl;
            this.icon = t.icon;
            this.bizType = t.bizType;
            this.shareType = t.shareType;
            this.shareMenus = t.shareMenus;
            this.downloadUrl = t.downloadUrl;
            this.downloadType = t.downloadType;
            this.userName = t.userName;
        }
    }

    public boolean hasRequiredFields() {
        // Title, desc and link must all be non-empty; imgUrl and icon are optional.
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(link);
    }

    public boolean isShareToIm(){
        // The list is checked for emptiness before contains runs, and the match on "IM" is exact.
        return !MediaUtils.isListEmpty(shareMenus) &&
                shareMenus.contains("IM");
    }

    public boolean isTimelineShare(){
        // The shareType checks are exact and case-sensitive, so at most one is true, and a null
        // type matches none.
        return "TIMELINE".equals(shareType);
    }

    public boolean isFriendShare(){
        return "FRIEND".equals(shareType);
    }


    public boolean isVideoDownload(){
        // Only the exact string "VIDEO" counts; a null downloadType gives false.
        return "VIDEO".equals(downloadType);
    }

    public boolean isMiniAppShare(){
        return "MINIAPP".equals(shareType);
    }
}
