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
        this(title, 0, id);
    }

    /** The colour comes before the id, the order BottomDialog2.addItemWithColor's callers pass them in. */
    public DialogOption(String title, int titleColor, int id) {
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
