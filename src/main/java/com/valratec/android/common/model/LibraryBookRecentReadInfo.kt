/*
 * Holds mutable resource and lesson ids, both empty by default; clear resets both to empty
 * strings.
 */
package com.valratec.android.common.model

data class LibraryBookRecentReadInfo(
    var resourceId: String = "",
    var lessonId: String = ""
) {
    fun clear() {
        resourceId = ""
        lessonId = ""
    }
}
