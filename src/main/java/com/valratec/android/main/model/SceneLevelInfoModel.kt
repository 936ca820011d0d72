/*
 * Holds one scene level's names, counts, goal and adjust flags, and derives a level number from
 * the level name.
 */
package com.valratec.android.main.model

data class SceneLevelInfoModel(
        val adjust_level_advice: String,
        val level_abstract: String,
        val complete: Boolean,
        val level_cn_name: String,
        val level_id: String,
        val level_name: String,
        val level_simple_name: String,
        val level_subname: String,
        val sentence_count: String,
        val system_id: String,
        val vocabulary_count: String,
        val level_goal: String,
        val can_adjust: Boolean
) {

    val levelNum: String
        get() {
            // Gives empty when the name is blank or has no space; otherwise the second space-split
            // token, so "Level 3 A" gives "3".
            return if (level_name.isNullOrBlank() || !level_name.contains(" ")) {
                ""
            } else {
                val spStr = level_name.split(" ")
                spStr[1].trim()
            }
        }
}
