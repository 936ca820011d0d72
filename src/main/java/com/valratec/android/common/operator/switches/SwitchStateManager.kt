/*
 * Keeps switch statuses in memory as a single shared instance reached through getInstance, keyed
 * by switch id. updateSwitches fills the map from server models and sets loaded, and
 * getSwitchStatus reads it back, giving an empty string when nothing is stored.
 */
package com.valratec.android.common.operator.switches

import android.text.TextUtils
import com.evrilin.android.common.api.client.ApiClient
import com.valratec.android.common.operator.api.SwitchService
import com.valratec.android.common.operator.model.SwitchModel
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class SwitchStateManager private constructor() {

    private val switchApi = ApiClient.getInstance().create(SwitchService::class.java)
    private val statusMap = ConcurrentHashMap<String, String>()
    private val flagMap = ConcurrentHashMap<String, Boolean>()
    var loaded = false

    companion object {
        private val instance = SwitchStateManager()
        fun getInstance() = instance
    }

    fun setSwitchStatus(switchId: String, status: String) {
        statusMap[switchId] = status
    }

    fun getSwitchStatus(switchId: String): String {
        // A blank id and an id with no stored status both yield "", so callers can't tell a
        // missing switch from one whose status is empty.
        return if (!TextUtils.isEmpty(switchId) &&
            statusMap[switchId] != null
        ) statusMap[switchId]!!
        else ""
    }

    fun updateSwitches(arrayList: ArrayList<SwitchModel>) {
        // Set before filtering, so even an empty list counts as loaded.
        loaded = true
        arrayList.filter {
            !TextUtils.isEmpty(it.switch_id)
        }.forEach {
            val status: String? = it.status
            // A null status leaves any earlier value for that id in place rather than removing it.
            if (status != null) statusMap[it.switch_id] = status
        }
    }

}
