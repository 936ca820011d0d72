/*
 * A titled menu entry with a name, a jump address and a local drawable id, plus optional icons and
 * a task count.
 */
package com.lornelio.malt.api.model;

public class TitleMO extends BaseReqModel {
    private String icon, tagIcon;
    private int drawableId;
    private String name;
    private int taskCount;
    private String jumpurl;

    /**
     * Sets only the name, jump address and drawable; icon, tagIcon and taskCount keep their
     * defaults.
     */
    public TitleMO(String name, String jumpurl, int drawableId) {
        this.name = name;
        this.jumpurl = jumpurl;
        this.drawableId = drawableId;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getJumpUrl() {
        return jumpurl;
    }

    public String getTagIcon() {
        return tagIcon;
    }
}
