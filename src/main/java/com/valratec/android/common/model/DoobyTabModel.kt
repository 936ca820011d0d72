/*
 * Holds a grade position together with the list of level entries under it.
 */
package com.valratec.android.common.model

data class DoobyTabModel(
    val gradePosition: Int,
    val levels: ArrayList<DoobyTabLevelModel>
)
