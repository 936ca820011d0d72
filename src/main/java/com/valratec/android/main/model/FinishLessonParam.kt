/*
 * Mutable holder of baby, lesson system and lesson ids, empty by default.
 */
package com.valratec.android.main.model

class FinishLessonParam {
    var babyId: String = ""
    var lessonSystemId: String = ""
    var lessonId: String = ""
}
