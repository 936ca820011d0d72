/*
 * String constants naming lesson content kinds, such as songs, books, cartoons and cards.
 */
package com.valratec.android.common.model

class BLessonType {
    companion object {
        const val ALL = "ALL"
        const val PREVIEW = "PREVIEW"
        const val SONG = "SONG"
        const val BOOK = "BOOK"
        const val CARTOON = "CARTOON"
        const val CARD = "CARD"
        const val REVIEW = "REVIEW"
    }
}
