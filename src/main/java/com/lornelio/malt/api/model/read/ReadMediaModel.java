/*
 * Describes one reading media entry with id, type code, title, cover, content URL, intro, order
 * number and creation time.
 */
package com.lornelio.malt.api.model.read;

import com.lornelio.malt.api.model.BaseReqModel;

public class ReadMediaModel extends BaseReqModel {
    private long id;
    private int type;
    private String title;
    private String cover;
    private String contentUrl;
    private String intro;
    /**
     * The order number is text, so comparing it as a String puts "10" before "9".
     */
    private String orderNum;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public long getCreateTime() {
        return createTime;
    }
}
