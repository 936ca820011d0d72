/*
 * Mutable string holder for evaluation result, channel, answer, score and ids, all initially
 * empty.
 */
package com.valratec.android.classroom.model

class UploadPhonicSingSoundParam {
    var evaluate_result = ""
    var evaluate_channel = ""
    var lesson_id = ""
    var system_id = ""
    var answer_text = ""
    var wrong_score = ""
    var game_record_id = ""
    var book_id = ""
    var baby_id = ""
}
