package com.valratec.android.common.model

import java.io.Serializable

/**
 *
 * @Des 动画
 *
 */
data class CartoonInfoModel(
    val content: CartoonContent? = null,
    val finish: Boolean
) : Serializable
