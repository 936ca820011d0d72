/*
 * Serializable bag of public fields describing one class session. It holds the course and lesson
 * identity, resource, library and game versions, and the online courseware host, port and path. It
 * also holds user, teacher and room ids, progress flags, a reward total and an SksParamModel of
 * class-hour counts. There are no accessors and no logic beyond toString, so callers read and
 * write the fields directly.
 */
package com.valratec.android.common.model;

import java.io.Serializable;

/**
 * Every field type must serialize too, and sks_param does because SksParamModel implements
 * Serializable. Defaults: system_id starts as an empty string, other strings as null, booleans as
 * false and reward_total as 0.
 */
public class RoomRegisterModel implements Serializable {

    //课程编号
    public String course_lesson;
    //课程名称
    public String course_name;
    //课程单元
    public String course_unit;
    //课程级别
    public String course_level;
    //课程id
    public String course_id;
    //关联id
    public String system_id = "";
    //排课id
    public String schedule_id;
    //在线课件地址
    public String online_class_url;
    //用户名
    public String user_name;
    //老师名
    public String teacher_name;
    //课程类型
    public String course_type;
    //资源包id
    public String lesson_res_id;
    //资源包版本
    public String lesson_res_version;
    //通用库版本
    public String common_version;
    //配置表版本
    public String conf_version;
    //嵌入库版本
    public String embed_version;
    //微节游戏版本
    public String wg_game_version;
    //系统类型
    public String system_type;
    //书id
    public String book_id;
    //用户openid
    public String open_id;
    //课程模式
    public String course_pattern;
    //在线课件主机地址
    public String host;
    //在线课件端口地址
    public String port;
    //在线课件app路由
    public String app_dir;
    //宝宝id
    public String babyId;
    //老师是否已经点过开始上课
    public boolean once_start;
    //是否已经完成上课
    public boolean once_complete;
    //上课开始时间
    public String start_time;
    //上课roomId
    public String room_id;
    //老师的roomId
    public String teacher_room_id;
    //候课游戏模式
    public String waiting_game_model;
    //老师视频是否预加载
    public boolean teacher_video_preload;
    public String book_mode;
    //奖励总数
    public int reward_total;
    //老师指令字符串
    public String teacher_command_str;
    public boolean half_way;
    //重复上课次数
    public String repeat_time;
    //是否隐藏通用弹窗
    public boolean hide_common_dialog;

    //sks参数
    public SksParamModel sks_param;

    /**
     * Prints the fields in declaration order, quoting strings in single quotes (a null string
     * shows as 'null') and leaving booleans and the int bare. hide_common_dialog is the one field
     * not printed. sks_param prints through SksParamModel, which has no toString of its own, so it
     * shows as the class name and a hash.
     */
    @Override
    public String toString() {
        return "RoomRegisterModel{" +
                "course_lesson='" + course_lesson + '\'' +
                ", course_name='" + course_name + '\'' +
                ", course_unit='" + course_unit + '\'' +
                ", course_level='" + course_level + '\'' +
                ", course_id='" + course_id + '\'' +
                ", system_id='" + system_id + '\'' +
                ", schedule_id='" + schedule_id + '\'' +
                ", online_class_url='" + online_class_url + '\'' +
                ", user_name='" + user_name + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", course_type='" + course_type + '\'' +
                ", lesson_res_id='" + lesson_res_id + '\'' +
                ", lesson_res_version='" + lesson_res_version + '\'' +
                ", common_version='" + common_version + '\'' +
                ", conf_version='" + conf_version + '\'' +
                ", embed_version='" + embed_version + '\'' +
                ", wg_game_version='" + wg_game_version + '\'' +
                ", system_type='" + system_type + '\'' +
                ", book_id='" + book_id + '\'' +
                ", open_id='" + open_id + '\'' +
                ", course_pattern='" + course_pattern + '\'' +
                ", host='" + host + '\'' +
                ", port='" + port + '\'' +
                ", app_dir='" + app_dir + '\'' +
                ", babyId='" + babyId + '\'' +
                ", once_start=" + once_start +
                ", once_complete=" + once_complete +
                ", start_time='" + start_time + '\'' +
                ", room_id='" + room_id + '\'' +
                ", teacher_room_id='" + teacher_room_id + '\'' +
                ", waiting_game_model='" + waiting_game_model + '\'' +
                ", teacher_video_preload=" + teacher_video_preload +
                ", book_mode='" + book_mode + '\'' +
                ", reward_total=" + reward_total +
                ", teacher_command_str='" + teacher_command_str + '\'' +
                ", half_way=" + half_way +
                ", repeat_time='" + repeat_time + '\'' +
                ", sks_param=" + sks_param +
                '}';
    }
}
