/*
 * Kotlin shortcut: any Throwable can log itself at error level with the shared tag.
 */
package com.evrilin.android.common.utils

/** 记录异常（同 Logger2.logError） */
fun Throwable.logError() {
    Logger2.logError(this)
}
