package com.lornelio.malt.api.model;

/**
 * One option of a bottom or select dialog: its title, the id handed back on a click, an optional
 * title colour (a colour resource id, 0 for none) and whether it is the selected one.
 */
public class DialogOption extends BaseReqModel {

    private String title;
    private int id;
    private int titleColor;
    public boolean selected;

    public DialogOption(String title, int id) {
        this(title, id, 0);
    }

    public DialogOption(String title, int id, int titleColor) {
        this.title = title;
        this.id = id;
        this.titleColor = titleColor;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
