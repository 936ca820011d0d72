/*
 * The result of adding a small goal: the instance id and a tip text, both readable through
 * getters.
 */
package com.lornelio.malt.api.model;

public class SmallTargetAddInfo extends BaseReqModel {
    private String goalInstanceId;
    private String tipDesc;
    private String goalLibraryId;

    public String getGoalInstanceId() {
        return goalInstanceId;
    }

    public String getTipDesc() {
        return tipDesc;
    }
}
