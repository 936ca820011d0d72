/*
 * Holds a count with its message and date; getCountText caps the display text, so 120 gives 99+
 * and 7 gives 7.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class MessageCountMO extends BaseReqModel{
    private int count;
    private String message;
    private Date date;

    public int getCount() {
        return count;
    }

    public String getCountText() {
        return count > 99 ? "99+" : ("" + count);
    }

    public Date getDate() {
        return date;
    }
}
