/*
 * Holds a like interaction's name, the amount just added and the total.
 */
package com.valratec.android.classroom.model;

public class GameStarModel {

    //点赞交互名称
    public String openId;
    //当前点赞数
    public int addQuantity;
    //点赞总数
    public int starQuantity;
}
