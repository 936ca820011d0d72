package com.valratec.android.classroom.model;

/**
 * Every field is a string, including position, and stays null until set.
 */
public class GameCameraMoveModel {

    //操作类型 position 坐标
    public String type;

    //坐标属性
    public String position;

    //操作方式 开始 停止 结束
    public String operation;

    //课件openid
    public String openId;
}
