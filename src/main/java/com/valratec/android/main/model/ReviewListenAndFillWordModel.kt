/*
 * Holds a listen-and-fill exercise; each resource getter wraps its single path in a new
 * one-element list, even when that path is empty.
 */
package com.valratec.android.main.model

data class ReviewListenAndFillWordModel(
    val is_word: Boolean,
    val word_items: ArrayList<WordItem>,
    val audio_url:String,
    val pic_url:String
) {

    fun getImageResources(): ArrayList<String> {
        val array = ArrayList<String>()
        array.add(pic_url)
        return array
    }

    fun getAudioResources(): ArrayList<String> {
        val array = ArrayList<String>()
        array.add(audio_url)
        return array
    }
}
