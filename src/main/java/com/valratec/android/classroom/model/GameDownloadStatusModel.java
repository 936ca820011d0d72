package com.valratec.android.classroom.model;

/**
 * 课堂资源下载状态
 */

public class GameDownloadStatusModel {

    //游戏资源下载状态 1 下载完成 0 未下载完成
    public int download_status = 0;

}
