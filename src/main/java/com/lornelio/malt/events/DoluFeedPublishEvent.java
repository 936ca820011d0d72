/*
 * Announces that a feed post finished publishing, with its local id, a type such as TYPE_SUBJECT
 * or TYPE_TEACHER_CIRCLE, and the page it came from. The constructor takes fromPage last but
 * stores it in pageForm.
 */
package com.lornelio.malt.events;

/**
 * 哆哆时光发布完成
 *
 */
public class DoluFeedPublishEvent {

    public static final String TYPE_SUBJECT = "TYPE_SUBJECT";
    public static final String TYPE_TEACHER_CIRCLE = "TYPE_TEACHER_CIRCLE";

    public String type;
    public String pageForm;
    public long feedLocalId;

    public DoluFeedPublishEvent(String type, long feedLocalId, String fromPage){
        this.type = type;
        this.pageForm = fromPage;
        this.feedLocalId = feedLocalId;
    }
}
