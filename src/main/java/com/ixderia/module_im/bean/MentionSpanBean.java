package com.ixderia.module_im.bean;

/**
 * One span of a chat draft that holds @-mentions (the draft is stored as a JSON list of these):
 * its text, and for a mention span the id of the user it names.
 */
public class MentionSpanBean {

    public String content;
    public String userId;
}
