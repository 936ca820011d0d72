/*
 * One task bar item with its target ids, texts, display type, weight, close rules and jump
 * address.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

public class TaskBarInfoMO extends BaseReqModel {

    public String type;
    public long id;
    public String button;
    public int weights;//权重
    public long babyId;
    public long schoolId ;
    public long gradeId;
    public String title;
    public String subtitle;
    public String showType;//展示类型:UI/POPUP/MESSAGE
    public String icon;
    public int alwaysShow; //1-常驻
    public int canClose; //1-可手动关闭
    public boolean isClosed = false;
    /**
     * Gson fills this field from the JSON key jumpurl, not jumpUrl.
     */
    @SerializedName("jumpurl")
    public String jumpUrl;//跳转地址

    /**
     * Only the value 1 counts as always shown.
     */
    public boolean isAlwaysShow() {
        return alwaysShow == 1;
    }
}
