/*
 * Serializable card section state, holding only whether it is finished.
 */
package com.valratec.android.common.model

import java.io.Serializable

data class CardContent(
    val finish: Boolean
) : Serializable
