/*
 * One small-goal instance for a baby: its date range, punch progress, award and view permission.
 * String fields are read through case-insensitive status tests. Two status fields are tracked
 * separately: status is the goal's lifecycle, and punchStatus is the check-in outcome, which
 * markFinished and markNotFinished overwrite locally.
 */
package com.lornelio.malt.api.model;

public class SmallTargetBabyMO extends BaseReqModel {

    public static final String ATTENTION = "ATTENTION";
    public static final String OPEN = "OPEN";

    private String viewPermissionsType;
    private String feedId;
    private boolean managePermissions;

    private String startDate;
    private String endDate;
    private String goalInstanceId;
    private String punchStatus;//FINISH: 已完成 NO_FINISH: 未完成
    private String status;//"PROCESS" 执行中  "FINISH" 已完成  "DELETED" 已取消
    private int punchCount;
    private int punchMaxCount;
    private String creatorText;
    private String awardDesc; // 奖励描述
    private String punchDate;
    private String punchTime;
    private boolean hasFeedList;
    private int punchedFlag;

    public boolean isHasFeedList() {
        return hasFeedList;
    }
    public String getPunchTime() {
        return punchTime;
    }
    public String getPunchDate() {
        return punchDate;
    }
    public String getAwardDesc() {
        return awardDesc;
    }
    public String getCreatorText() {
        return creatorText;
    }
    public String getStartDate() {
        return startDate;
    }
    public String getEndDate() {
        return endDate;
    }
    public int getPunchCount() {
        return punchCount;
    }
    public int getPunchMaxCount() {
        return punchMaxCount;
    }
    public String getGoalInstanceId() {
        return goalInstanceId;
    }
    /**
     * Sets punchStatus to "FINISH", so isPunchFinished becomes true. isSuccess then returns false,
     * because it matches only the SUCCESS_ values.
     */
    public void markFinished() {
        this.punchStatus = "FINISH";
    }
    public void markNotFinished(){
        this.punchStatus="NO_FINISH";
    }
    public String getPunchStatus() {
        return punchStatus;
    }

    public boolean isManagePermissions() {
        return managePermissions;
    }

    public String getFeedId() {
        return feedId;
    }

    /**
     * Matching ignores case, so "open" counts too. A null type makes both view tests false.
     */
    public boolean isViewOpen() {
        return OPEN.equalsIgnoreCase(viewPermissionsType);
    }

    public boolean isViewAttention() {
        return ATTENTION.equalsIgnoreCase(viewPermissionsType);
    }

    public String getViewPermissionsType() {
        return viewPermissionsType;
    }

    public boolean isPunchFinished() {
        return "FINISH".equalsIgnoreCase(punchStatus);
    }

    public boolean isProcess() {
        return "PROCESS".equalsIgnoreCase(status);
    }

    public boolean isDeleted() {
        return "DELETED".equalsIgnoreCase(status);
    }

    public boolean isFinished() {
        return "FINISH".equalsIgnoreCase(status);
    }

    /**
     * These two values are separate from "FINISH" and "NO_FINISH". isSuccess is true for either of
     * them, regardless of case.
     */
    public static final String SUCCESS_FINISH="SUCCESS_FINISH";
    public static final String SUCCESS_NO_FINISH="SUCCESS_NO_FINISH";
    public boolean isSuccess(){
        return SUCCESS_FINISH.equalsIgnoreCase(punchStatus)||SUCCESS_NO_FINISH.equalsIgnoreCase(punchStatus);
    }


}
