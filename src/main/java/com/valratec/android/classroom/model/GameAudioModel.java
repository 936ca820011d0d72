/*
 * Holds one recording evaluation: the text to assess, scores, evaluation type, decibel levels and
 * timings. id, answer_text and wrong_score default to empty strings.
 */
package com.valratec.android.classroom.model;

public class GameAudioModel {

    public String id = "";

    //0 单词跟读， 1 单句跟读， 2 线条录音
    public int type;

    //需要评测的文字
    public String answer_text = "";

    public String wrong_score = "";

    //评测分数
    public int evaluation_score;
    //评测类型
    public String evaluate_type;

    //音量分贝
    public int decibel;
    //峰值分贝
    public int max_decibel;

    public float intervalTime;
    public float totalTime;

    public int total_score;
}
