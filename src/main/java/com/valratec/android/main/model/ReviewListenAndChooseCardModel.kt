/*
 * Holds a choose-card exercise made of a question model, an answer model and a card list, and
 * gathers their picture and audio paths into new lists.
 */
package com.valratec.android.main.model

/**
 *横滑：根据图片、音频选择卡片
 */
data class ReviewListenAndChooseCardModel(
    val ask_model: QuestionModel,
    val answer_model: QuestionModel,
    val word_items: ArrayList<ReviewCardItemModel>
) {
    /**
     * 获取图片资源路径
     */
    fun getImageResources(): ArrayList<String> {
        // The order is the question picture, the answer picture, then each card's picture, so
        // three cards give five entries; empty or repeated paths are kept.
        val array = ArrayList<String>()
        array.add(ask_model.pic_url)
        array.add(answer_model.pic_url)
        word_items.forEach { itemModel ->
            array.add(itemModel.pic_url)
        }
        return array
    }

    /**
     * 获取音频资源路径
     */
    fun getAudioResources(): ArrayList<String> {
        // Follows the image list's order using audio_url: question, answer, then each card.
        val array = ArrayList<String>()
        array.add(ask_model.audio_url)
        array.add(answer_model.audio_url)
        word_items.forEach { itemModel ->
            array.add(itemModel.audio_url)
        }
        return array
    }
}
