/*
 * Carries try and light-up flags, the try page, level names and an optional operating-position
 * config.
 */
package com.valratec.android.main.model

import com.valratec.android.common.model.AppOperatePosConfigModel

/**
 * Only the config and Chinese level name may be omitted; both default to null.
 */
data class TryModel(
    val isTry: Boolean,
    val isLightUp: Boolean,
    val tryPage: Int,
    val currentLevelName: String,
    val isAccountEnough: Boolean,
    val mAppOperatePosConfigModel: AppOperatePosConfigModel? = null,
    val levelCnName: String? = null
) {

}
