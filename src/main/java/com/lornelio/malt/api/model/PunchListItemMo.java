package com.lornelio.malt.api.model;

import java.util.List;

/** One punch of a small target's calendar day: its target, state and the options of its menu. */
public class PunchListItemMo extends BaseReqModel {
    public String title;
    /** The punch topic (the goal instance) this punch belongs to. */
    public long punchTopicId;
    public String subTitle;
    public String punchStatus;
    public String goalLibraryIcon;
    public boolean hide;
    public List<PressHardOption> pressHardOptList;

    public String getLibraryIcon() {
        return goalLibraryIcon;
    }
}
