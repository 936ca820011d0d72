/*
 * Holds question text, audio and picture URLs, and a read flag.
 */
package com.valratec.android.main.model

data class QuestionModel(
    val text: String,
    val audio_url: String,
    val is_read: Boolean,
    val pic_url: String
)
