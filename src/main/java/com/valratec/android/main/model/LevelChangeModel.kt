/*
 * Grades with the user's study and evaluation levels and a URL.
 */
package com.valratec.android.main.model

data class LevelChangeModel(
    val grades: ArrayList<Grade>,
    val user_study_level: String,
    val user_evaluation_level: String,
    val url: String
)
