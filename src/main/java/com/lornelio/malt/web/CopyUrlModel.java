package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * A link the user pasted (YAAddUrlActivity): its address and the title, icon and description the
 * server read from the page, with the page callback that asked for it.
 */
public class CopyUrlModel extends BaseReqModel {

    private String icon;
    private String link;
    private String title;
    private String type;
    private String callbackName;
    private String description;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
