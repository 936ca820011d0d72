/*
 * Read-only holder of a repeat flag and a tip string; the class declares no setters for either.
 */
package com.lornelio.malt.api.model;

public class CheckBabyMO extends BaseReqModel {
    private boolean repeatFlag;
    private String tips;

    public boolean getRepeatFlag() {
        return repeatFlag;
    }

    public String getTips() {
        return tips;
    }
}
