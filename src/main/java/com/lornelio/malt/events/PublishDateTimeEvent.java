/*
 * Tells the publish screen to show, hide or update its date-time display, and is built through the
 * show, hide and update factories. status is compared without regard to case, so "show" also
 * counts as SHOW.
 */
package com.lornelio.malt.events;

/**
 *  发布哆哆时光时的时间显示
 *
 */

public class PublishDateTimeEvent {

    public static final String SHOW = "SHOW";
    public static final String HIDE = "HIDE";
    public static final String UPDATE = "UPDATE";

    public String status;
    public String dateTime;

    public PublishDateTimeEvent(String status){
        this.status = status;
    }

    public PublishDateTimeEvent(String status, String dateTime) {
        this.status = status;
        this.dateTime = dateTime;
    }

    /**
     * A null status returns false, since equalsIgnoreCase accepts null. HIDE has no predicate of
     * its own, so a hide event is one where both isShow and isUpdate are false.
     */
    public boolean isShow(){
        return SHOW.equalsIgnoreCase(status);
    }

    public boolean isUpdate(){
        return UPDATE.equalsIgnoreCase(status);
    }

    public static PublishDateTimeEvent show(){
        return new PublishDateTimeEvent(SHOW);
    }

    public static PublishDateTimeEvent hide(){
        return new PublishDateTimeEvent(HIDE);
    }

    public static PublishDateTimeEvent update(String date){
        return new PublishDateTimeEvent(UPDATE, date);
    }
}
