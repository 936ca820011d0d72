package com.lornelio.malt.api.model;

/**
 * One red dot: its type (e.g. "TEACHER_ATTENTION_SCHOOL") and the id of what it marks; the same
 * fields close it on the server (closeReddot).
 */
public class RedDotMO extends BaseReqModel {
    public String type;
    public String subType;
    public String userId;
    public String bizId;
}
