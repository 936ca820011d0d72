/*
 * Caches a learner's place in a lesson: lesson id and type, a mutable position, per-item caches,
 * and a room id that defaults to empty.
 */
package com.valratec.android.main.model

import java.util.ArrayList

data class BProgressCacheInfo(
    val lessonId: String,
    val lessonType: Int,
    var position: Int,
    val bLessonCacheInfos: ArrayList<BLessonCacheInfo>,
    var roomId: String = ""
) {
    companion object {
        /**
         * These are the lessonType codes; the class never checks them.
         */
        const val TYPE_CARD = 0
        const val TYPE_BOOK = 1
        const val TYPE_BOOK_READ = 2
        const val TYPE_REVIEW = 3
        const val TYPE_PREVIEW = 4
    }
}
