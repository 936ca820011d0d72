/*
 * Groups one baby row with the list of its parent rows, plus a selection flag and a show type for
 * the list that displays them. The baby getters read through babyInfo and return a fallback when
 * it is null, so callers need no null check on babyInfo itself.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GroupParentListMO extends BaseReqModel {

    private boolean isChoose;
    private String showType;
    private GroupListMO babyInfo;
    private List<GroupListMO> parentList;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public GroupListMO getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(GroupListMO babyInfo) {
        this.babyInfo = babyInfo;
    }

    public List<GroupListMO> getParentList() {
        return parentList;
    }

    /**
     * The empty string stands for a missing babyInfo. A present babyInfo can still return null if
     * its avatar was never set.
     */
    public String getBabyAvatar(){
        if (babyInfo != null){
            return babyInfo.getAvatar();
        }
        return "";
    }

    /**
     * Same fallback as getBabyAvatar: the empty string comes only from a null babyInfo.
     */
    public String getBabyChatNickName(){
        if (babyInfo != null){
            return babyInfo.getChatNickName();
        }
        return "";
    }

    public String getBabyNickName(){
        if (babyInfo != null){
            return babyInfo.getNickName();
        }
        return "";
    }

    /**
     * Returns -1 when babyInfo is null. This keeps a missing baby apart from a baby row whose id
     * was never set and so reads 0.
     */
    public long getBabyId(){
        if (babyInfo != null){
            return babyInfo.getBabyId();
        }
        return -1;
    }
}
