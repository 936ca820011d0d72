/*
 * Groups the level list with an optional lesson location and optional study rewards. Both optional
 * fields default to null.
 */
package com.valratec.android.main.model

import com.valratec.android.common.model.NewLessonInfoModel

import java.util.ArrayList

data class NewLevelListInfoModel(
    val levels: ArrayList<LevelListInfoModel>,
    val locate: NewLessonInfoModel?=null,
    val study_rewards_info: StudyRewardsInfo?=null,
)
