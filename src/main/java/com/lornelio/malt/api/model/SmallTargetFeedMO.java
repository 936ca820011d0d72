/*
 * A feed entry that links to a goal instance record, with its icon, title, scheme and progress
 * rate text.
 */
package com.lornelio.malt.api.model;

public class SmallTargetFeedMO extends BaseReqModel {

    public String goalInstanceRecordStatus;
    public String goalLibraryIcon;  // 成就图标
    public String goalInstanceId;
    public String goalLibraryId;
    public String title;
    public String scheme;
    public String processRateStr;
    public String goalInstanceRecordId; // 记录Id
    public SmallTargetFeedMO() {
    }

    /**
     * Sets only the record id, leaving every other field null.
     */
    public SmallTargetFeedMO(String goalInstanceRecordId) {
        this.goalInstanceRecordId = goalInstanceRecordId;
    }
}
