/*
 * A task count with a message, an icon and a date.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class TaskCountMO extends BaseReqModel {
    private int count;
    private String message;
    private String icon;
    private Date date;


    public int getCount() {
        return count;
    }

    /**
     * Caps the display at 99+: 100 gives "99+" and 99 gives "99".
     */
    public String getCountText() {
        return count > 99 ? "99+" : count + "";
    }

    public Date getDate() {
        return date;
    }
}
