package com.valratec.android.common.model

/**
 * Function : 多比-博物馆书本
 */
data class DoobyMuseumBookModel(
    val age: String,
    val cover: String,
    val level: String,
    val page_count: String,
    val pages: ArrayList<BookPageModel>,
    val time_len: String,
    val title: String,
    val word_count: String
)
