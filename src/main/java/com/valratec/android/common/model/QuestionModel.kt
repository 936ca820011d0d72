/*
 * Holds a question's text, audio URL, picture URL and whether it has been read.
 */
package com.valratec.android.common.model

data class QuestionModel(
    val text: String,
    val audio_url: String,
    val is_read: Boolean,
    val pic_url: String
)
