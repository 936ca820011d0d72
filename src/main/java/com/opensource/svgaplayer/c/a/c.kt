package com.opensource.svgaplayer.c.a

/**
 * Each call does nothing unless d.b() is true. If d.a() returns null, the message is dropped.
 */
object c {

    fun a(tag: String, msg: String) {
        if (!d.b()) {
            return
        }
        d.a()?.a(tag, msg)
    }

    fun b(tag: String, msg: String) {
        if (!d.b()) {
            return
        }
        d.a()?.b(tag, msg)
    }

    fun c(tag: String, msg: String) {
        if (!d.b()) {
            return
        }
        d.a()?.c(tag, msg)
    }

    fun d(tag: String, msg: String) {
        if (!d.b()) {
            return
        }
        d.a()?.d(tag, msg)
    }

    fun a(tag: String, msg: String, error: Throwable) {
        if (!d.b()) {
            return
        }
        d.a()?.a(tag, msg, error)
    }

}
