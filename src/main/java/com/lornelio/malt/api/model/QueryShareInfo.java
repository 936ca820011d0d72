package com.lornelio.malt.api.model;

/**
 * What a share dialog is asked to share: the kind of target (a ShareQueryEnum code), its id, the
 * scene the share starts from ("NORMAL", "PUBLISH", "INVITE") and, for a feed, the feed itself.
 */
public class QueryShareInfo extends BaseReqModel {

    public String type;
    public String subType;
    public String targetId;
    public String scene;
    public FeedInfo feedInfo;
}
