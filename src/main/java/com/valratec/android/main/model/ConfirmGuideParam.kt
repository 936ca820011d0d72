/*
 * Mutable holder of four string ids, each empty by default.
 */
package com.valratec.android.main.model

class ConfirmGuideParam {
    var popupType: String = ""
    var popupConfigId: String = ""
    var babyId: String = ""
    var systemId: String = ""
}
