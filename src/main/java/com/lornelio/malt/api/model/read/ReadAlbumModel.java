/*
 * Describes a reading album: title, id, cover, content URL, intro, list style and a count; only id
 * and title have getters and setters here.
 */
package com.lornelio.malt.api.model.read;

import com.lornelio.malt.api.model.BaseReqModel;

public class ReadAlbumModel extends BaseReqModel {
    private String title;
    private long id;
    private String cover;
    private String contentUrl;
    private String intro;
    private int listStyle;
    private int numbers;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
