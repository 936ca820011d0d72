/*
 * Success callback for the switch list request: a non-null list goes to
 * SwitchStateManager.updateSwitches, and a null one is ignored.
 */
package com.valratec.android.main.presenter

import com.valratec.android.common.operator.model.SwitchModel
import com.valratec.android.common.operator.switches.SwitchStateManager

object SaveSwitchListAction {
    fun saveSwitchList(s: String, list: ArrayList<SwitchModel>?) {
        list?.let {
            SwitchStateManager.getInstance().updateSwitches(it)
        }
    }
}
