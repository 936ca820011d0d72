/*
 * Plain holder for a task bar's title, button label, button jump URL and first-show flag.
 */
package com.lornelio.malt.api.model;

public class MsgTabTaskBarConfig extends BaseReqModel {
    public String title;
    public String buttonTitle;
    public String buttonJumpUrl;
    //是否首次显示
    public boolean firstShow;
}
