package com.valratec.android.classroom.model;

/**
 * These type codes differ from the codes in GameAudioModel.type.
 */
public class GamePlayAudioModel {

    //录音id
    public String id;

    //0 断句， 1 文本， 2 线谱， 3 语音合成
    public int type;
}
