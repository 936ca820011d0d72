/*
 * Holds a point in time together with its display text, both public and mutable.
 */
package com.lornelio.malt.ui.leave.view.bean;

import java.util.Date;

public class DateItem {

    public Date time;
    public String label;

}
