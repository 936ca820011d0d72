/*
 * Read-only child detail record with identity, relation and birth data; only the avatar, the two
 * names and the two birth fields have getters.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class BabyDetailMO extends BaseReqModel {
    public long id;
    private String nickName;
    private String name;
    /**
     * Birth is kept both as a Date here and as the birthYearDay string below, and each has its own
     * getter.
     */
    private Date birthday;
    private String avatar;
    private int likeds;
    private int sex;
    private String role;
    private String relation;
    private String relationName;
    private String relationId;
    private String dueDate;
    private int birth;
    private String birthYearDay;// 出生年月日
    private String userId;//用户ID

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }
}
