/*
 * Holds a listen exercise's prompt text, prompt audio and cards, and collects their media paths
 * into new lists.
 */
package com.valratec.android.main.model

data class ReviewListenCardModel(
    val text: String,
    val audio_url: String,
    val word_items: ArrayList<ReviewCardItemModel>

) {

    fun getImageResources(): ArrayList<String> {
        val array = ArrayList<String>()
        word_items.forEach { itemModel ->
            array.add(itemModel.pic_url)
        }
        return array
    }

    /**
     * The prompt audio comes first, then one entry per card, so two cards give three paths; the
     * image list has no prompt entry.
     */
    fun getAudioResources(): ArrayList<String> {
        val array = ArrayList<String>()
        array.add(audio_url)
        word_items.forEach { itemModel ->
            array.add(itemModel.audio_url)
        }
        return array
    }
}
