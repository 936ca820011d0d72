/*
 * Pairs an optional lesson with a left or right position marker.
 */
package com.valratec.android.main.model

import com.valratec.android.common.model.NewLessonInfoModel

class DoobyAiMainLessonPhonicsModel {

    /**
     * The default positionType of 0 equals POSITION_LEFT.
     */
    companion object {
        const val POSITION_LEFT = 0
        const val POSITION_RIGHT = 1
    }

    var lessonP: NewLessonInfoModel? = null
    var positionType: Int = 0
}
