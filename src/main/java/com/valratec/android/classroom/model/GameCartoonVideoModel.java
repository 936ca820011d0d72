/*
 * Places a cartoon video and its cover image on screen by x, y, width and height. It uses the same
 * screenshot and end codes as CartoonVideoInfoModel.
 */
package com.valratec.android.classroom.model;

public class GameCartoonVideoModel {

    public String videoUrl;

    public String coverImgUrl;

    public long timeStamp;

    public float x;
    public float y;

    public float width;
    public float height;

    //0 无截帧 1 预加载截帧，耗时，百分百卡顿， 2 动态截帧，少量卡顿
    public int screenshotType;

    //0 隐藏，1 进度条播放结束 2 显示
    public int endType;
}
