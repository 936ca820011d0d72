package com.valratec.android.classroom.model;

/**
 * Plain holder. The two boolean flags start false and stay that way until callers set them.
 */
public class CartoonVideoInfoModel {

    public String videoUrl;

    //0 无截帧 1 预加载截帧，耗时，百分百卡顿， 2 动态截帧，少量卡顿
    public int screenshotType;

    //0 隐藏，1 进度条播放结束 2 显示
    public int endType;

    //视频截帧图path
    public String screenshot;

    //视频总时长
    public float duration;
    public float videoTime;

    public boolean mHasSendScreenShot = false;
    //标示网络视频动画是否准备就绪
    public boolean mHasPrepare = false;

    public long timeStamp;
}
