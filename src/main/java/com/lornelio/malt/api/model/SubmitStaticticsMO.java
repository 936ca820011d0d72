/*
 * One row of a submission statistic: the baby's avatar, name and birthday, the create time and the
 * relation. All are strings with getters only, and nothing here formats or parses the dates.
 */
package com.lornelio.malt.api.model;

public class SubmitStaticticsMO extends BaseReqModel {
    private String avatar;
    private String babyName;
    private String birthday;
    private String createTime;
    private String relation;

    public String getAvatar() {
        return avatar;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRelation() {
        return relation;
    }
}
