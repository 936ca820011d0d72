/*
 * Carries one video entry: catalogue fields, view flags such as selection and playing state, and
 * values used for logging. It implements Serializable, so if app_operate_pos_config_vo is set,
 * that object must also be serializable or Java serialization of this model fails.
 */
package com.valratec.android.main.model;

import com.valratec.android.common.model.AppOperatePosConfigModel;

import java.io.Serializable;

public class DoobyVideoInfoModel implements Serializable{

    public String id;
    public String system_id;
    public String name;
    /**
     * Starts as "" rather than null, as cover_url does, so readers get "" unless it is later
     * assigned null.
     */
    public String url = "";
    public String level_id;
    public String cover_url = "";
    public String age_range_id;
    public String level_cn_name;
    public String theme_id;
    public boolean mIsPlaying;
    public String resource_type;


    //自定义数据
    public String type_name;
    public boolean mIsSelected;
    public String type;
    public String video_time_length;
    /**
     * Starts at 30 when no other value is assigned.
     */
    public int access_time = 30;
    public boolean access_permission;

    // 课程绑定的运营位样式配置
    public AppOperatePosConfigModel app_operate_pos_config_vo;

    // 日志参数
    public boolean account_enough;
    public boolean has_buy;
    public String lesson_id;
    public boolean is_light_up;//是否点亮
    public boolean mIsLastOneItem = false; //是否是最后一个item
    public String cn_url;
    //自定义位置，有值时日志以这个值为准
    public String mCustomPosition = "01";

}
