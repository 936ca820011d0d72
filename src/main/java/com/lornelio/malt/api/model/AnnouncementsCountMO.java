/*
 * Notice count for a badge; getCountText caps the text so a large count fits the badge.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class AnnouncementsCountMO extends BaseReqModel {

    private int count;
    private Date date;
    private String message;

    public int getCount() {
        return count;
    }

    public String getCountText() {
        // Example: 100 gives "99+", 99 gives "99"; zero and negative counts print as they are.
        if (count > 99) {
            return "99+";
        } else {
            return count + "";
        }
    }
}
