package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.punch.PunchInfo;

/**
 * One punch topic of a punch list (underway, not started, finished), as a row of a list split
 * into sections: which section it belongs to and whether it carries that section's title.
 */
public class PunchItemMo extends PunchInfo {
    /** The section: 0 underway, 1 not started, 2 finished. */
    public int itemType;
    /** Only the first row of a section shows the section's title. */
    public boolean isShowItemTitle;
}
