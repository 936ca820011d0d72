/*
 * Pairs a tab position with the level identifier string shown at that position.
 */
package com.valratec.android.common.model

data class DoobyTabLevelModel(
    val position: Int,
    val levelId: String
)
