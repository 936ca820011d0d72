/*
 * Named grade grouping its scene levels, with selection and current-level flags.
 */
package com.valratec.android.main.model

data class Grade(
    val name: String,
    val id: String,
    val levels: ArrayList<SceneLevelInfoModel>,
    var isSelected: Boolean = false,
    var mIsCurLevel: Boolean = false
)
