package com.lornelio.malt.api.model;

/**
 * What a push message is about: its kind (NORMAL, FEED, INTERACTIVE, TASK_ITEM, MESSAGE, TASK),
 * the object's id, and the action on it (1: the object was removed).
 */
public class PushExpansionInfo extends BaseReqModel {

    public String actionType;
    public String objectIdStr;
    public int action;
}
