/*
 * Holds an anonymous-avatar integer and a medal-click flag, each with a getter and a setter.
 */
package com.lornelio.malt.api.model;

public class RequstMO extends BaseReqModel {
    private int anonymousAvatar;
    /**
     * Starts as true, so an instance on which setMedalClick is never called reports true.
     */
    private boolean medalClick = true;
    public int getAnonymousAvatar() {
        return anonymousAvatar;
    }

    public void setAnonymousAvatar(int anonymousAvatar) {
        this.anonymousAvatar = anonymousAvatar;
    }

    public boolean getMedalClick() {
        return medalClick;
    }

    public void setMedalClick(boolean medalClick) {
        this.medalClick = medalClick;
    }

}
