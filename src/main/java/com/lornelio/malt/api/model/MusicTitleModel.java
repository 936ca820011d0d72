/*
 * Holds an id, a title, two icon strings and a position; position is the only field with a setter,
 * and the icons have no getters.
 */
package com.lornelio.malt.api.model;

public class MusicTitleModel  extends BaseReqModel{
    private int position;
    private long id;
    private String title;
    private String icon;
    private String pressedIcon;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
