/*
 * Mutable holder of seven string fields, each starting as an empty string until callers assign it.
 */
package com.valratec.android.main.model

class UploadSingSoundParam {
    var baby_id = ""
    var evaluate_result = ""
    var evaluate_channel = ""
    var lesson_id = ""
    var system_id = ""
    var content_text = ""
    var evaluation_context = ""
}
