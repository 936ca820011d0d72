/*
 * Holds a card exercise with optional text and prompt audio plus its cards, and lists their media
 * paths.
 */
package com.valratec.android.main.model

data class ReviewNew1Model(
    val text: String?,
    val audio_url: String?,
    val card_items: ArrayList<ReviewCardItemModel>

) {
    fun getImageResources(): ArrayList<String> {
        val array = ArrayList<String>()
        card_items.forEach { itemModel ->
            array.add(itemModel.pic_url)
        }
        return array
    }

    fun getAudioResources(): ArrayList<String> {
        val array = ArrayList<String>()
        // A null or empty prompt audio is left out, so with no prompt and two cards the list holds
        // just two card paths; card paths get no such check.
        if (!audio_url.isNullOrEmpty()) {
            array.add(audio_url)
        }
        card_items.forEach { itemModel ->
            array.add(itemModel.audio_url)
        }
        return array
    }
}
