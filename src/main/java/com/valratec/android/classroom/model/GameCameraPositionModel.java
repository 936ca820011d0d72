/*
 * Gives a camera view's float rectangle, which camera it shows, and a cover image URL.
 */
package com.valratec.android.classroom.model;

public class GameCameraPositionModel {

    public float x;
    public float y;
    public float width;
    public float height;

    //0 老师相机，1 学生相机
    public int cameraType;
    public String cameraCoverUrl;
}
