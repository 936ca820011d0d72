/*
 * Empty (String, String) callback, matching the shape request error handlers take.
 */
package com.valratec.android.main.presenter

object NoopMessageAction {
    fun noop(s: String, msg: String) {
    }
}
