/*
 * Same kind of evaluation holder but keyed by room and schedule ids; preview defaults to "false".
 */
package com.valratec.android.classroom.model

class UploadSceneSingSoundParam {
    var evaluate_result = ""
    var evaluate_channel = ""
    var room_id = ""
    var schedule_id = ""
    var preview = "false"
    var answer_text = ""
    var wrong_score = ""
    var game_record_id = ""
    var baby_id = ""
    var system_id = ""
}
