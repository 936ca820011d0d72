package com.valratec.android.common.model

/**
 * Function : 小伙伴信息
 */
data class CompanionInfoModel(
    val name: String,
    val img: String,
    val is_self: Boolean
)
