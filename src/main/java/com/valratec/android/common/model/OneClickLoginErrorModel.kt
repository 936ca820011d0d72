/*
 * Carries the inner code and inner description pair for a one-click login error.
 */
package com.valratec.android.common.model

data class OneClickLoginErrorModel (
    val innerCode: String,
    val innerDesc: String
)
