/*
 * Turns every change of the stop-result LiveData into a stop TargetStatusEvent on the default
 * EventBus, whatever the value, including false or null.
 */
package com.lornelio.malt.publish

import androidx.lifecycle.Observer
import com.lornelio.malt.events.TargetStatusEvent
import org.greenrobot.eventbus.EventBus

internal object StopResultObserver : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        postStopEvent(value)
    }

    private fun postStopEvent(value: Boolean?) {
        EventBus.getDefault().post(TargetStatusEvent.stop())
    }
}
