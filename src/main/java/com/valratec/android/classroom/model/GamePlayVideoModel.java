/*
 * Describes a video to play: the main and tween URLs, timestamp, step id, seek time and tween
 * count, plus the screenshot and end codes shared with the cartoon video models.
 */
package com.valratec.android.classroom.model;

public class GamePlayVideoModel {

    public String videoUrl;

    public String tweenVideoUrl;

    public long timeStamp;

    public int stepId;

    //播放前跳转时间
    public float videoSeekTime;

    //过渡动画次数
    public int tweenVideoTotalTime;

    //0 无截帧 1 预加载截帧，耗时，百分百卡顿， 2 动态截帧，少量卡顿
    public int screenshotType;

    //0 隐藏，1 进度条播放结束显示截帧图片 2 直接显示
    public int endType;

    /**
     * These m-prefixed playback flags and counters start as false and 0.
     */
    public boolean mIsPlayMainVideo = false;
    public boolean mIsNeedToPlayTweenVideo = false;
    public boolean mIsGetTweenTimes = false;

    public int mCurTweenVideoTimes = 0;
    public int mCurTweenVideoTotal = 0;
}
