/*
 * Extends PunchInfo with two counts: punch tasks and goal tasks.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.punch.PunchInfo;

public class AllCountMO extends PunchInfo {
    public int punchTaskCount;
    public int goalTaskCount;
}
