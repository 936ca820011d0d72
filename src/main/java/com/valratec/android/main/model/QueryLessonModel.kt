/*
 * Holds a course system's ids, names, icon, counts, period, target and status, all as strings.
 */
package com.valratec.android.main.model

data class QueryLessonModel(
    val systemId: String,
    val systemName: String,
    val systemCnName: String,
    val icon: String,
    val wordCount: String,
    val sentenceCount: String,
    val classPeriod: String,
    val studyTarget: String,
    val status: String
)
