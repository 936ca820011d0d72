package com.lornelio.malt.api.model;

/**
 * Goal-related view of one baby; both flags default to false when absent.
 */
public class BabyInfo extends BaseReqModel {

    public long babyId;
    public boolean canAddGoal;// Boolean 宝贝是否可以添加成长目标，是：true,否：false
    public boolean goalAdded;// Boolean 宝贝是否已经在我的成长目标中，是：true,否：false
    public String avatar;// 宝贝头像
    public String birthYearDay;// String 宝贝生日(x岁xx个月|孕x周+x)
    public String name;// String 宝贝名
    public String nickName;// String 宝贝昵称
}
