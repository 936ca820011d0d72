/*
 * Empty (String, String) callback, so class reward failures show nothing.
 */
package com.valratec.android.main.presenter

object NoopToastAction {
    fun noop(s: String, msg: String) {
    }
}
