/*
 * One text piece of a book page, with its type, such as KEYWORD.
 */
package com.valratec.android.common.model

import java.io.Serializable

data class BookSentence(
    val content:String,
    val type:String
) :Serializable
