package com.valratec.android.main.model

import java.util.ArrayList

/**
 * 场景Level
 */
data class SceneLevelModel(
    val evaluation_img: String? = null,
    val level_evaluation_url: String? = null,
    val levels: ArrayList<SceneLevelInfoModel>,
    val study_level_id: String
) {
}
