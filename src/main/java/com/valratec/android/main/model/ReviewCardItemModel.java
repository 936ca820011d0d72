/*
 * One review card with audio, text, picture and a correct flag; both listen-and-choose models use
 * it as their card type.
 */
package com.valratec.android.main.model;

/**
 * 课程zero课复习模块
 */

public class ReviewCardItemModel {

    public String audio_url;
    public String text;
    public String pic_url;
    public boolean correct;

    public int mDoobyReviewCardIndex = 0; //可用于闪耀的item的位置
}
