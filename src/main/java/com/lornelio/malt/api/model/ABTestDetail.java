/*
 * Holds display text for an A/B test: three popup strings (title and two button labels) and two
 * page strings (title and subtitle). The fields are private with getters only and are never
 * assigned in this class.
 */
package com.lornelio.malt.api.model;

public class ABTestDetail extends BaseReqModel {

    private String popupTitle;//弹窗title
    private String popupLeftBtnTxt;//弹窗左按钮文案
    private String popupRightBtnTxt;// 弹窗右按钮文案

    private String pageTitle;// 页面Title
    private String pageSubTitle;// 页面副Title

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPopupLeftBtnTxt() {
        return popupLeftBtnTxt;
    }

    public String getPopupRightBtnTxt() {
        return popupRightBtnTxt;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageSubTitle() {
        return pageSubTitle;
    }
}
