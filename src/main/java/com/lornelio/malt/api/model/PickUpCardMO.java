/*
 * A pick-up card: its number and id, the baby, school and user, and its editing flags.
 */
package com.lornelio.malt.api.model;

public class PickUpCardMO extends BaseReqModel {
    public BabyInfo babyInfo;
    public String cardId;
    public String cardNumber;
    public boolean isAdd;
    public boolean isEdit;
    public boolean isShowOperate;
    public SchoolMO schoolInfo;
    public FriendsBabyMO userInfo;
}
