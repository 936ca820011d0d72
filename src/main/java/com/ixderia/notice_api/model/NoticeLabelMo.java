package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * One entry of the notice composer's "add" bar: the kind of enclosure it adds (image, video, voice,
 * file, link), its caption and its icon.
 */
public class NoticeLabelMo extends BaseReqModel {
    private final String type;
    private final String name;
    private final int icon;

    public NoticeLabelMo(String type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
