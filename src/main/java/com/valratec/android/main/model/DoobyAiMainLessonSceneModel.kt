/*
 * Mutable list item whose itemType picks one of six kinds; it can carry up to two lessons, a UI
 * style code, first/last and locate flags, the next level, and unit and level names.
 */
package com.valratec.android.main.model

import com.valratec.android.common.model.NewLessonInfoModel

class DoobyAiMainLessonSceneModel {
    /**
     * Item types run 0 to 5 and lesson UI types 1 to 5; nothing here checks that the fields hold
     * these values.
     */
    companion object {
        const val ITEM_TYPE_UNIT = 0
        const val ITEM_TYPE_LESSON = 1
        const val ITEM_TYPE_HEADER = 2
        const val ITEM_TYPE_FOOTER = 3
        const val ITEM_TYPE_BOTTOM = 4
        const val ITEM_TYPE_BLANK = 5

        const val LESSON_UI_TYPE_1 = 1
        const val LESSON_UI_TYPE_2 = 2
        const val LESSON_UI_TYPE_3 = 3
        const val LESSON_UI_TYPE_4 = 4
        const val LESSON_UI_TYPE_5 = 5
    }

    var itemType: Int = ITEM_TYPE_UNIT

    var lessonA: NewLessonInfoModel? = null
    var lessonB: NewLessonInfoModel? = null

    var isLocated: Boolean = false//是否需要定位到这个

    var lessonUiType: Int = LESSON_UI_TYPE_1

    var isFirstItem: Boolean = false

    var isLastItem: Boolean = false

    /**
     * Stays null unless set.
     */
    var nextLevelModel: LevelListInfoModel? = null

    var unitName = ""

    var levelName = ""
}
