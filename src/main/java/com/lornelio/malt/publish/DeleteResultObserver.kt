/*
 * Turns every change of the delete-result LiveData into a delete TargetStatusEvent on the default
 * EventBus, whatever the value, including false or null.
 */
package com.lornelio.malt.publish

import androidx.lifecycle.Observer
import com.lornelio.malt.events.TargetStatusEvent
import org.greenrobot.eventbus.EventBus

internal object DeleteResultObserver : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        postDeleteEvent(value)
    }

    private fun postDeleteEvent(value: Boolean?) {
        EventBus.getDefault().post(TargetStatusEvent.delete())
    }
}
