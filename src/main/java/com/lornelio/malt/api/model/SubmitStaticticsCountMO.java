package com.lornelio.malt.api.model;

/** How many have punched (clocked in) and how many have not. */
public class SubmitStaticticsCountMO extends BaseReqModel {
    private int hasClockNum;
    private int notClockNum;

    public int getHasClockNum() {
        return hasClockNum;
    }

    public int getNotClockNum() {
        return notClockNum;
    }
}
