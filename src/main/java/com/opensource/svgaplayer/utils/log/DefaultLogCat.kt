/*
 * Sends each ILogger call straight to android.util.Log at the matching level, with the tag and
 * message unchanged. The throwable overload passes it on so its stack trace is logged.
 */
package com.opensource.svgaplayer.utils.log

import android.util.Log

/**
 * Android log imp
 */
class DefaultLogCat : ILogger {
    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun error(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }
}
