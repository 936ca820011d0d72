/*
 * Carries one audio evaluation message: id and answer text, several scores, decibel levels and two
 * float timing values.
 */
package com.valratec.android.main.model;

public class H5EvaluateAudioModel {

    public String id;
    public int type;//'201：H5等待，2：H5准备，3：H5开始评测',
    public String answer_text;
    public int total_score;
    public String evaluate_type;
    public int decibel;
    public float totalTime;
    public float intervalTime;
    public int evaluation_score;
    public int max_decibel;
    public String wrong_score;
    public String singsound_json;

    /**
     * Sets id, answer_text and wrong_score to "" so they are not null right after construction;
     * evaluate_type and singsound_json still start null.
     */
    public H5EvaluateAudioModel() {
        id = "";
        answer_text = "";
        wrong_score = "";
    }
}
