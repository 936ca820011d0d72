/*
 * Album category with id, title, type and summary; summary has no getter.
 */
package com.lornelio.malt.api.model;

public class AlbumCatrgoryMO extends BaseReqModel {

    private long id;
    private String title;
    private String type;
    private String summary;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
