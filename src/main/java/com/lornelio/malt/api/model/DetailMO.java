/*
 * Profile detail with description, head image, creation time, attention flag and organization
 * account; only the description and image URL have getters.
 */
package com.lornelio.malt.api.model;

public class DetailMO extends BaseReqModel {

    private String description, headImageUrl, createTime;
    private boolean isAttention;
    private String account, accountName;//机构ID和名称


    public String getDescription() {
        return description;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}
