/*
 * Plain mutable holder of course-end fields; preview defaults to "false".
 */
package com.valratec.android.classroom.model

class EndCourseParam {
    var system_id = ""
    var lesson_id = ""
    var baby_id = ""
    var schedule_id = ""
    var preview = "false"
    var user_id = ""
}
