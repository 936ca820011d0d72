package com.lornelio.malt.api.model;

/**
 * A push message's content: whether to refresh the message list and whether to show a
 * notification, its title and subtitle, the link it opens (and the link to return to), the push
 * id for click statistics, and the expansion that names what it is about.
 */
public class PushMsgInfo extends BaseReqModel {

    public boolean refreshMsg;
    public boolean notice;
    public String title;
    public String subtitle;
    public String jumpurl;
    public String returnJumpUrl;
    public String pushId;
    public PushExpansionInfo data;
}
