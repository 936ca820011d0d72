/*
 * Share request payload: business type and content, a target id and attached feed info.
 */
package com.lornelio.malt.api.model;

public class ChooseAppShareMo extends BaseReqModel {
    public String bizType;
    public String bizContent;
    public String targetId;
    public FeedInfo feedInfo;
}
