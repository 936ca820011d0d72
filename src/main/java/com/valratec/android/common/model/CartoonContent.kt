/*
 * Serializable cartoon section content, whose cover URL defaults to null.
 */
package com.valratec.android.common.model

import java.io.Serializable

data class CartoonContent(
    val cover_url: String? = null
) :Serializable
