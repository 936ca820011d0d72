/*
 * One entry in a developer's app list: open app id, avatar and name.
 */
package com.lornelio.malt.api.model;

/**
 * 我的开发列表
 */
public class DevelopListMO extends BaseReqModel {
    private String openAppId;
    private String avatar;
    private String name;

}
