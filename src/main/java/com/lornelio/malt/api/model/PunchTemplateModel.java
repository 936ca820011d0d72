package com.lornelio.malt.api.model;

/**
 * A punch template a page offers for preview and publishing: its id, title, how often it repeats
 * (ONE, DAY or WEEK) and its content, either as a JSON list of content items (descStr) or as plain
 * text (desc).
 */
public class PunchTemplateModel extends BaseReqModel {

    public Long id;
    public String title;
    public String repeat;
    public String desc;
    public String descStr;
    /** The template's heading as the template JSON names it (ParentChildPunchActivity's sample: "topic"). */
    public String topic;
}
