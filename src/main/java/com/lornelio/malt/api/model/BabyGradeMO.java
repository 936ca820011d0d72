package com.lornelio.malt.api.model;

import java.util.Date;

public class BabyGradeMO extends BaseReqModel {
    /**
     * babyId : 1
     * name : 宝宝姓名
     * nickName : 宝宝昵称
     * avatar : 头像
     * birthYearDay : 出生年月日
     * entrance `:` 入园时间
     *     graduation : 毕业时间
     * isFirst : 是否已点过
     * finish : 是否已算法
     * likeds : 宝宝的被爱度
     * relatives : 亲友数量
     */
    private Date entrance;
    private Date graduation;
    private boolean isFirst;
    private boolean finish;
    /**
     * 0-在读
     * 1-毕业
     */
    private int graduationTag;
    private Long babyId;
    private String name;
    private String nickName;
    private String avatar;
    private String birthYearDay;
    private int likeds;
    private int relatives;
    private int dynamics;
    private String userNickName;
    //0=女 1=男
    private byte sex;

    public Long getBabyId() {
        return babyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }

    public Date getEntrance() {
        return entrance;
    }

    public int getRelatives() {
        return relatives;
    }


    public int getDynamics() {
        return dynamics;
    }
}
