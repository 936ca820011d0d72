/*
 * Empty (String, String) callback that lets update check failures pass silently.
 */
package com.valratec.android.main.presenter

object NoopUpdateAction {
    fun noop(s: String, msg: String) {
    }
}
