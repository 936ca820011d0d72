package com.lornelio.malt.api.model;

public class PickUpCardMO extends BaseReqModel {
    public String babyInfo;
    public String cardId;
    public String cardNumber;
    public boolean isAdd;
    public boolean isEdit;
    public boolean isShowOperate;
    public String schoolInfo;
    public String userInfo;
}
