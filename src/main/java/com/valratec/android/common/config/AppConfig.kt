package com.valratec.android.common.config

import android.app.Application
import com.valratec.android.common.view.ScreenAdaptConfig

/**
 * @package com.valratec.android.common.config
 * @description app config
 */
object AppConfig {

    var application: Application? = null
    val isDebuggable: Boolean = false

    var isLoggedIn = false

    var isTutorialShown = false

    // Whether a live class room is in front; the room sets it on resume and clears it on release.
    var foreground = false

    val startCode = 3002
    val stopCode = 3004
    private val launchCode = 3001
    private val loginCode = 3005
    private val logoutCode = 3008
    private val refreshCode = 3009
    private val syncCode = 3010
    private val uploadCode = 3011
    val errorCode = 3015
    val retryCode = 3016
    private val cancelCode = 3017
    val resumeCode = 3018
    val pauseCode = 3019
    val isInitialized = false

    var sourceType = ""
    val environmentName: String = "线上"

    var appVersion = ""

    var appName = ""

    private var deviceName = ""


    /**
     * 获取用户隐私及协议
     */
    fun getPrivacyUrl(): String {
        return "https://h5.example/user_privacy.html"
    }

    /**
     * 获取注册协议
     */
    fun getRegisterUrl(): String {
        return "https://h5.example/user_register.html"
    }

    /**
     * 获取帮助与反馈 Url
     */
    fun getHelpUrl(): String {
        return "https://h5.example/help_and_feedback.html"
    }

    /**
     * 获取最新公告 Url
     */
    fun getNoticeUrl(): String {
        return "https://h5.example/notice.json"
    }

    /**
     * 获取uv体验渠道名称
     */
    var sourceTypeName: String? = ""


    val positiveWidth: ScreenAdaptConfig = ScreenAdaptConfig(673f, false)

    val negativeWidth: ScreenAdaptConfig = ScreenAdaptConfig(-673f, false)

    /** Request codes of the permission asks that open the lesson rooms. */
    object RequestCodes {
        fun sceneRoomRequestCode(): Int = 4101

        fun phonicsRoomRequestCode(): Int = 4102
    }

}
