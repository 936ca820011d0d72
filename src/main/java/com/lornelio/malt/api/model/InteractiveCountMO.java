/*
 * An interaction count with its date, message and icon.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class InteractiveCountMO extends BaseReqModel {
    private int count;
    private Date date;
    private String message;
    private String icon;

    public int getCount() {
        return count;
    }

    public String getCountText(){
        // Caps the text at "99+", so 100 gives "99+" while 99 gives "99".
        return count > 99 ? "99+" : count + "";
    }

    public Date getDate() {
        return date;
    }
}
