/*
 * Result of a check-in submission: record id, status, feed id, voice address and an optional
 * medal, with medal accessors that handle a missing medal.
 */
package com.lornelio.malt.api.model;

public class TargetPunchResultMO extends BaseReqModel {
    public TargetPunchResultMO() {

    }

    public TargetPunchResultMO(String goalInstanceRecordId) {
        this.goalInstanceRecordId = goalInstanceRecordId;
    }

    /**
     * feedId : 4ojhwJiCuW8ddozAmSLUPL
     * status : FINISH
     */
    private String preFlag;
    private String goalInstanceRecordId;
    private String status;
    private TargetMedalMO medalInfo;
    private String voiceUrl;
    public String feedId;

    /**
     * Returns an empty string instead of null when no medal was awarded; getMedalType below
     * follows the same rule.
     */
    public String getMedalObjectId() {
        if (medalInfo != null) {
            return medalInfo.getObjectId();
        }
        return "";
    }

    public String getMedalType() {
        if (medalInfo != null) {
            return medalInfo.getMedalType();
        }
        return "";
    }

    /**
     * Compares ignoring case, so both finish and FINISH count; a null status gives false.
     */
    public boolean isFinished() {
        return "FINISH".equalsIgnoreCase(status);
    }

    public boolean hasMedal() {
        return medalInfo != null;
    }

    public String getGoalInstanceRecordId() {
        return goalInstanceRecordId;
    }

    public String getStatus() {
        return status;
    }

    public TargetMedalMO getMedalInfo() {
        return medalInfo;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }
}
