/*
 * Wraps a ColorTrackCallback so its onFinished can be posted as a delayed Runnable.
 */
package com.valratec.android.common.view

internal class CallbackRunnable(
    private val callback: ColorTrackLayout.ColorTrackCallback
) : Runnable {
    override fun run() {
        callback.onFinished()
    }
}
