/*
 * Library-book page content; every field defaults to an empty string.
 */
package com.valratec.android.main.model

data class LibraryBookFlipDataModel(
    val originVoiceUrl: String = "",
    val englishText: String = "",
    val chineseText: String = "",
    val imgUrl: String = "",
    val htmlStr: String = ""
)
