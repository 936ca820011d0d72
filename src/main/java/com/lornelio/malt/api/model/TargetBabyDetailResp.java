/*
 * Summarises a baby's goal progress: medal, crown and trophy counts, perfect check-in level and
 * streak, plus switch and popup flags.
 */
package com.lornelio.malt.api.model;

public class TargetBabyDetailResp extends BaseReqModel {

    public SmallTargetBabyDetail babyDetail;
    public int medalCount;
    public boolean canSwitch;
    public boolean canShowPopup;
    public int crownCount; // 奖牌数
    public long medalQuantity;// 奖杯数
    public int perfectCount; // 今日完美打卡率等级  0全完美 1有档案 2从未打卡
    public int perfectDayCount;// 完美满天:连续完美天数;

}
