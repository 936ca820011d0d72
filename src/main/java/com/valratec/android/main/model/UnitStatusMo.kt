/*
 * Mutable holder for a unit's toast message, extra config, lock popup image and exchange-button
 * flag, all null by default.
 */
package com.valratec.android.main.model

import com.valratec.android.common.model.PrepareLessonInfoModel

class UnitStatusMo {
    var toast_msg: String? = null


    var ext_config: ExtConfigMo? = null

    var lock_popup_img: PrepareLessonInfoModel.DialogModel? = null


    /**
     * 用来标注 兑换按钮的显示
     */
    var show_exchange: Boolean? = null

    companion object {
        const val TRY = "TRY"
    }
}
