/*
 * Holds a dialogue repeat exercise: a scene picture plus question and answer models, whose media
 * paths are collected into new lists.
 */
package com.valratec.android.main.model

/**
 *滑动：口语练习配音
 */
data class ReviewListenDialogRepeatModel(
    val pic_url: String,
    val ask_model: QuestionModel,
    val answer_model: QuestionModel
) {
    /**
     * Three pictures in this order: scene, question, answer.
     */
    fun getImageResources():ArrayList<String>{
        var imgs=ArrayList<String>()
        imgs.add(pic_url)
        imgs.add(ask_model.pic_url)
        imgs.add(answer_model.pic_url)
        return imgs
    }
    /**
     * Only the question and answer audio are listed, because the scene has no audio field.
     */
    fun getAudioResources():ArrayList<String>{
        var audios=ArrayList<String>()
        audios.add(ask_model.audio_url)
        audios.add(answer_model.audio_url)
        return audios
    }



}
