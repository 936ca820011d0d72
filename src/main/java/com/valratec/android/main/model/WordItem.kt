/*
 * Immutable value pairing a text string with a type string, with equality and hashing over both.
 */
package com.valratec.android.main.model

data class WordItem(val text: String, val type: String)
