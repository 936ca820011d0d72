package com.lornelio.malt.api.model;

/** What a shared web address shows: its title, description, cover image and icon. */
public class UrlDetailMO extends BaseReqModel {
    private String title;
    private String cover;
    private String icon;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
