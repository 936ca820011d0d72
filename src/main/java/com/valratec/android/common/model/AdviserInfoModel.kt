package com.valratec.android.common.model

/**
 * 顾问信息
 */
data class AdviserInfoModel (
        val nickname        : String?,
        val img             : String?,
        val wechat_account  : String?,
        val wechat_qr_code  : String?
)
