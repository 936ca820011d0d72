/*
 * Carries a publish tab entry's text, image URL, jump URL, statistics parameter and organization
 * unit as plain public fields.
 */
package com.lornelio.malt.api.model;

public class PublishTabActCfgMO extends BaseReqModel {

    public String actTxt;
    public String imageUrl;
    public String jumpUrl;
    // 统计参数
    public String appStatisticsUpload;
    /**
     * 组织单元 ID
     */
    public long organizationId;
    /**
     * 组织单元类型
     */
    public String organizationType;
}
