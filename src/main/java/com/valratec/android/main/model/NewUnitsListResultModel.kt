/*
 * Wraps a unit list with optional popups, unit status and sks param, plus a mutable needLocate
 * flag defaulting to true; helpers read only the first entries.
 */
package com.valratec.android.main.model

import com.valratec.android.common.model.SksParamModel

import java.util.ArrayList

data class NewUnitsListResultModel(
    val unit_list: ArrayList<NewUnitsListInfoModel>?,
    val sks_param: SksParamModel? = null,
    val lesson_popup: ArrayList<LessonPopupMo>? = null,
    val unit_status: UnitStatusMo? = null,
    var needLocate: Boolean = true
) {

    fun getLessonPopupMo(): LessonPopupMo? {

        // A null or empty popup list yields null.
        val size = lesson_popup?.size ?: 0
        return if (size > 0)
            lesson_popup?.get(0) else
            null

    }

    // title made of the first unit's system name followed by its level name
    fun getTitle(): String {
        val size = unit_list?.size ?: 0
        // A null or empty unit list yields the fixed fallback title.
        return if (size > 0) {
            val systemName = unit_list?.get(0)?.system_cn_name
            val levelName = unit_list?.get(0)?.level_cn_name
            systemName + levelName
        } else "示例课堂"
    }
}
