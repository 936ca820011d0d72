/*
 * One ranking entry with image, score as a string, name and optional audio URLs.
 */
package com.valratec.android.main.model

import java.util.ArrayList

data class BookRankVo(
    val img: String,
    val score: String,
    val name: String, val audio_urls: ArrayList<String>?
)
