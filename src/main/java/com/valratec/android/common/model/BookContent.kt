package com.valratec.android.common.model

import java.io.Serializable

/**
 *
 * @Des 绘本
 *
 */
data class BookContent(
    val finish: Boolean,
    val content: LessonFragmentInfoModel.Book
) :Serializable
