/*
 * Front for SVGA log calls. Each of the five methods reads SVGALogger.isLogEnabled on every call
 * and returns early when it is off. Otherwise it forwards to whatever logger
 * SVGALogger.getSVGALogger returns, through a null-safe call.
 */
package com.opensource.svgaplayer.utils.log

/**
 * Each call does nothing unless logging is on. With no logger set, the message is dropped.
 */
object LogUtils {

    fun info(tag: String, msg: String) {
        if (!SVGALogger.isLogEnabled()) {
            return
        }
        SVGALogger.getSVGALogger()?.info(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        if (!SVGALogger.isLogEnabled()) {
            return
        }
        SVGALogger.getSVGALogger()?.debug(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        if (!SVGALogger.isLogEnabled()) {
            return
        }
        SVGALogger.getSVGALogger()?.warn(tag, msg)
    }

    fun error(tag: String, msg: String) {
        if (!SVGALogger.isLogEnabled()) {
            return
        }
        SVGALogger.getSVGALogger()?.error(tag, msg)
    }

    fun error(tag: String, msg: String, error: Throwable) {
        if (!SVGALogger.isLogEnabled()) {
            return
        }
        SVGALogger.getSVGALogger()?.error(tag, msg, error)
    }

}
