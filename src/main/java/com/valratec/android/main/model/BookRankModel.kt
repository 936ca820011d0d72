/*
 * Holds a book's image, finish flag, score, name and optional audio URLs, plus its ranking list.
 */
package com.valratec.android.main.model

import java.util.ArrayList

data class BookRankModel(
    val img: String,
    val finish: Boolean,
    val score: String,
    val name: String, val audio_urls: ArrayList<String>?,
    val rank_list: ArrayList<BookRankVo>
)
