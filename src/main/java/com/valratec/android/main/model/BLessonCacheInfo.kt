/*
 * Holds one item's cached audio and recording URLs, flower type and highest score.
 */
package com.valratec.android.main.model

data class BLessonCacheInfo(
    val id: Int = 0,
    val audioUrl: String? = null,
    val flowerType: Int,
    val recordUrl: String? = null,
    val highestScore: Int = 0
)
