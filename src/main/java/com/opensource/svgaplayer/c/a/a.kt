package com.opensource.svgaplayer.c.a

import android.util.Log

/**
 * Android log imp
 */
class a : b {
    /**
     * Level mapping: a is info, b is debug, c is warn, d is error.
     */
    override fun a(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun b(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun c(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * Logs at error level and includes the throwable's stack trace.
     */
    override fun a(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }
}
