/*
 * Carries whether a punch ranking is shown or ending, with its punchId and a long time; only time
 * has accessors.
 */
package com.lornelio.malt.api.model.punch;

import com.lornelio.malt.api.model.BaseReqModel;

public class PunchRankShowMo extends BaseReqModel {
    private boolean show;
    private boolean ending;
    private String punchId;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
