/*
 * Pairs an integer type with a gesture image URL.
 */
package com.valratec.android.classroom.model;

public class GameCoverModel {

    public int type;
    public String gestureImgUrl;
}
