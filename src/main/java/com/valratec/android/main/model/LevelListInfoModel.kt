/*
 * Serializable level entry with international and domestic names.
 */
package com.valratec.android.main.model

import java.io.Serializable

class LevelListInfoModel : Serializable {
    companion object {
        /**
         * Constant whose value equals its own name.
         */
        const val CUSTOM_DOOBY_LEVEL_ID = "CUSTOM_DOOBY_LEVEL_ID"
    }

    /**
     * Both flags start false.
     */
    var mCustomType = false
    var mIsSelected = false
    /**
     * 国际子级别-用户前端展示名
     */
    var level_name: String = ""

    /**
     * 国际子级别id
     */
    var level_id: String = ""

    /**
     * 国内自己级别名称
     */
    var level_cn_name: String = ""
}
