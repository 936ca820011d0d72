package com.valratec.android.classroom.model;

public class GameAppStatusModel {

    /**
     * Starts at 1, so a new instance reports the foreground state.
     */
    public int appStatus = 1;   // 应用页面状态: 1 前台 2 后台

}
