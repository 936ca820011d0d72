/*
 * Plain mutable holder of three string fields, all empty by default.
 */
package com.valratec.android.classroom.model

class UploadGestureParam {
    var lesson_res_id = ""
    var lesson_id = ""
    var word = ""
}
