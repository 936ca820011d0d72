package com.valratec.android.classroom.model;

/**
 * 游戏Model
 */

public class GameStartModel {
    //老师的视频时间
    public String teacher_video_time;
    //老师状态
    public String status;
    //老师动画链接
    public String teacher_video_url;
}
