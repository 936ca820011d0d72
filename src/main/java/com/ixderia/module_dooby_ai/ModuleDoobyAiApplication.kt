/*
 * Bootstraps a host app's shared libraries and settings for this module. The entry point is
 * onCreate(application), which stores the host Application and then runs onCreate(). That
 * registers a statistics tracker and two UI initializers, then calls initAll. initAll runs fixed
 * steps in order. initBaseInfo sets isMainProcess, which the X5, speech, download and business
 * steps read, so those steps must come after it. The last step reports the current user to the AI
 * service registered at startup.
 */
package com.ixderia.module_dooby_ai

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.os.StrictMode.VmPolicy
import android.util.Log
import com.lornelio.base.ModuleServiceProvider
import com.lornelio.lib.app.api.ApiApplication
import com.lornelio.malt.biz.config.ApiUrls
import com.solnorio.android.retrofit.RetrofitClient
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.h5.x5.X5Initializer
import com.evrilin.android.common.ui.initializer.UiInitializer
import com.evrilin.android.common.ui.mvp.presenter.BasePresenter
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.ButtonSoundPlayer
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.utils.CryptoConfig
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.DeviceUtils
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.PreferenceStore
import com.evrilin.android.common.utils.ProcessUtils
import com.evrilin.android.common.utils.channel.ChannelUtils
import com.liulishuo.filedownloader.FileDownloader
import com.opensource.svgaplayer.SVGAParser
import com.valratec.android.view.toast.CustomToast
import com.valratec.android.common.bridge.H5Initializer
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.operator.switches.SwitchStateManager
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.LessonResManager
import com.valratec.android.common.utils.ResManager
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.common.utils.SpeechEvaluator
import com.valratec.android.main.init.ModuleInitializer
import com.valratec.android.main.lesson.AppStateMonitor

class ModuleDoobyAiApplication  :Application() {

    /**
     * Each entry is initialized with the host application in initBizApplication, in the order it
     * was added.
     */
    private val applications: MutableList<UiInitializer> = java.util.ArrayList()
    private var channel: String? = null
    private var uuid: String? = null
    private var isMainProcess = false
    /**
     * This is the host Application passed to onCreate(application), not this object. Every init
     * call uses it, so it must be set before onCreate() runs or the lateinit read throws.
     */
    private lateinit var application: Application

    companion object {
        /**
         * Holds the host application as a process-wide Context. The lint suppression exists
         * because a static field holds a Context.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: Context

    }

    /**
     * Sets both the static instance and the application field before delegating to onCreate(),
     * which depends on them.
     */
    fun onCreate(application: Application){
        instance = application
        this.application = application
        onCreate()
    }

    @SuppressLint("LongLogTag")
    override fun onCreate() {
        Log.d("ModuleDoobyAiApplication", "onCreate")
        super.onCreate()
        val service = ModuleServiceProvider.getInstance()
        // The tracker set here is read back as aiService at the end of initAll.
        service.setAiService(DoobyAiStatisticsTracker())
        applications.add(ModuleInitializer())
        applications.add(H5Initializer())
        initAll()
    }

    private fun initAll() {
        initUtils()
        initBaseInfo()
        initEnv()
        initApiConfig()
        initConstants()
        initX5()
        initSingSound()
        initDownload()
        initBizApplication()
        // This check does not depend on isMainProcess. It runs in every process and mutes
        // notifications only in the downloader's own process.
        if (AppUtils2.isFileDownloaderProcess(application)) {
            AppUtils2.muteNotifications(application)
        }
        val ser = ModuleServiceProvider.getInstance()

        // Sends the app key and the user id string from ApiApplication to the tracker registered
        // in onCreate.
        ser.aiService.onUserLogin(ApiUrls.appKey, ApiApplication.getUserIdString())

    }

    private fun initSingSound() {
        if (!isMainProcess) {
            return
        }
        SpeechEvaluator.getInstance().init(this.application, "YOUR_SINGSOUND_APP_KEY", "YOUR_SINGSOUND_SECRET_KEY")
    }

    private fun initBizApplication() {
        if (!isMainProcess) {
            return
        }
        // These switch values are set only in the main process, before the lesson and resource
        // managers initialize.
        SwitchStateManager.getInstance().setSwitchStatus("VOICE_EVALUATE","XIAN_SHENG_KID")
        SwitchStateManager.getInstance().setSwitchStatus("SHUSHU_ERR_REPORT_SWITCH","1")
        SwitchStateManager.getInstance().setSwitchStatus("SHOW_GALLERY_SWITCH","0")
        SwitchStateManager.getInstance().setSwitchStatus("PRELOAD_RESOURCE_MAX","4")
        SwitchStateManager.getInstance().setSwitchStatus("ANDROID_BACK_HOME","BAH3-W09")
        AppConfig.application = application
        LessonResManager.getInstance().init(application)
        ResManager.initAssetsRes(application)
        PlusDialog.layoutRes = R.layout.dooby_dialog_layout
        // The loop variable shadows the application field, so this.application is needed to pass
        // the host app.
        for (application in applications) {
            application.init(this.application)
        }
        // A router failure is printed and swallowed, so AudioPlayer still gets prepared.
        try {
            RouterManager.getInstance().init(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AudioPlayer.getInstance().prepare()
    }

    private fun initDownload() {
        if (!isMainProcess) {
            return
        }
        FileDownloader.setup(application)
    }

    private fun initUtils() {
        // Runs in every process, since no isMainProcess check guards these calls.
        Logger2.init()
        initSvga()
        ToastHelper.getInstance().init(application, CustomToast(application))
        PreferenceStore.getInstance().init(application, application.packageName)
        CryptoConfig.publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCPVgLoUvnIvVDl4whTa6yFGTyvNIpSo2+41LpBt+eBN9O/CfAB+4VCWEyHa66/vNhY9b7/RCdcO+HJZmC/1mgXClepl/uHSP9C1SqHD7A+8aJJZK19aGmYlnWLLt2CeIHflSI4MyTuFc8NPwfXUCh/p14gsNwWhM2qh+p88DDAIQIDAQAB"
        ButtonSoundPlayer.getInstance().init(application)
        SoundPlayer.getInstance().init(application)
        AppStateMonitor.init(application)
        AppUtils2.detectDeviceLevel(application)
        // The debug flag here comes from the large-screen check, not from the build's debug
        // setting.
        AppUtils2.debug = DeviceUtils.isLargeScreen(application)
    }

    private fun initSvga() {
        // An SVGA parser failure is logged rather than rethrown, so the remaining utilities still
        // initialize.
        try {
            val svgaParser = SVGAParser.shareParser()
            svgaParser.init(application)
        } catch (e: java.lang.Exception) {
            Logger2.logError(e)
        }
    }

    private fun initX5() {
        if (!isMainProcess) {
            return
        }
        X5Initializer.getInstance().init(application)
    }

    private fun initBaseInfo() {
        channel = ChannelUtils.getChannel(application)
        uuid = DeviceUtils.getUdid(application)

        // The value is stored so the later init steps can skip work outside the main process.
        isMainProcess = ProcessUtils.isMainProcess(
            application
        )

        DebugConfig.setDebug(ApiApplication.getInstance().isDebug)
        // In debug builds, the StrictMode policies only log violations. They never crash the app.
        if (ApiApplication.getInstance().isDebug) {
            StrictMode.setThreadPolicy(
                ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build()
            )
            StrictMode.setVmPolicy(
                VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build()
            )
            StrictMode.enableDefaults()
        }
    }

    private fun initApiConfig() {
        val client = ApiClient.getInstance()
        // The API client is given the shared Retrofit instance, so presenter requests go through
        // one configured client.
        client.apiRetrofit = RetrofitClient.getInstance().getRetrofit()
        BasePresenter.setCallback(ApiConfigCallback())
    }


    /**
     * Declares no members of its own, so it relies entirely on what Callback2 supplies.
     */
    class ApiConfigCallback : BasePresenter.Callback2<Any>

    private fun initConstants() {
        AppConfig.sourceType = ""
        /**
         * The app version is filled from the app_name string resource.
         */
        AppConfig.appVersion = application.getString(R.string.app_name)
        AppConfig.appName = "YOUR_WECHAT_APP_ID"
    }

    private fun initEnv() {
    }
}
