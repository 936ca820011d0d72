package com.lornelio.malt.api.model;

/**
 * The page's request to change a navigator button (updateNavigatorButton): which button, its
 * text, icon, whether it shows, and the callback the page wants on a tap.
 */
public class UpdateNavigatorBtnMO extends BaseReqModel {

    public String type;
    public String text;
    public String icon;
    public boolean show;
    public String callback;
}
