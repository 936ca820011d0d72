package com.valratec.android.classroom.model;

/**
 * 手势识别Model
 */

public class GameGestureModel {
    //手势id
    public String gestureId = "";
    //手势类型
    public int gestureType;
    //识别单词
    public  String gestureWord = "";
    //识别分数
    public float score;
    //识别匹配度
    public float gestureInterval;
    //识别所花时间
    public float gestureTime;
}
