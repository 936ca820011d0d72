/*
 * One row of a multi-type list: the list adapter reads getItemType to pick the row's layout, and
 * the row's text fields, timestamp and extra string are filled through setters after construction.
 */
package com.ixderia.module_im.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ImItemEntity implements MultiItemEntity {
    private int type;
    private String title;
    private String subtitle;
    private String content;
    private long timestamp;
    private String extra;
    /** The chat message a media cell shows, as text. */
    private String messageId;

    /**
     * The type is fixed here and has no setter, so a row cannot change its layout later.
     */
    public ImItemEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the same value as getType; the adapter library calls this one to choose the view
     * type for the row.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
