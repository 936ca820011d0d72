/*
 * User profile holder with no logic. Star and flower counts are strings, coupon and
 * remaining-lesson counts are ints, and subscription and adviser details sit in nested models that
 * are null until assigned.
 */
package com.valratec.android.common.model;

public class UserInfoModel {
    public String level_id;
    public String level_name;
    public String level_cn_name;
    public String name;
    public String sex;
    public String birthday;
    public String mobile;
    public String img;
    public String star_count;
    public String flower_count;
    public int valid_coupon_count;
    public OneTimeSubscribeModel one_time_subscription;
    public int main_remain_lesson_count;
    public int phonics_remain_lesson_count;
    public AdviserInfoModel adviser;
}
