/*
 * Collects app-wide helpers: routing to the main screen, its lesson tab and the gallery through
 * RouterManager, a blocking OkHttp fetch on one shared client, ending the process, setting HTML
 * text, reporting media errors, a device-model exit check driven by a remote switch, and closing
 * the installed HTTP response cache. openMain and openLesson both go through startDoobyAiMain and
 * differ only in the extras they put in the bundle. Several helpers catch exceptions and log them
 * through Logger2, so their callers never see a failure, while fetchUrl lets IOException
 * propagate.
 */
package com.valratec.android.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.utils.DeviceUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.operator.switches.SwitchStateManager
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

object AppHelper {

    /** Marks a hook that deliberately does no work yet (e.g. a page's analytics setup). */
    fun doNothing() {
    }
    /**
     * A single client is shared by every fetchUrl call, so its connection pool and threads are
     * reused.
     */
    private val httpClient = OkHttpClient()


    fun openMain(context: Context) {
        val extras = Bundle()
        // openMain sets position 0 and nothing else, while openLesson sets position 1 and adds a
        // tab and a level id.
        extras.putInt("DOOBY_AI_MAIN_POSITION", 0)
        startDoobyAiMain(context, extras)
    }

    fun openLesson(context: Context, tab: Int = 0, levelId: String = "") {
        val extras = Bundle()
        extras.putInt("DOOBY_AI_MAIN_POSITION", 1)
        extras.putInt("DOOBY_AI_LESSON_TAB", tab)
        extras.putString("LEVEL_ID", levelId)
        startDoobyAiMain(context, extras)
    }

    fun openGallery(position: Int) {
        val params = Bundle()
        params.putInt("GALLERY_POSITION", position)
        RouterManager.getInstance().startActivity("/biz_main/gallery_url", params)

    }

    /**
     * 跳到首页
     */
    fun startDoobyAiMain(context: Context, bundle: Bundle) {
        // SINGLE_TOP together with CLEAR_TOP reuses an existing main activity and finishes the
        // activities above it, instead of stacking a new copy.
        RouterManager.getInstance().startActivity(
            context,
            "/biz_main/dooby_ai_main_url",
            bundle,
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }

    /**
     * Runs synchronously on the calling thread, so it must not be called from the main thread; a
     * network failure surfaces as IOException.
     */
    @Throws(IOException::class)
    fun fetchUrl(url: String?): String? {
        val request = Request.Builder().url(url ?: "").build()

        val response = httpClient.newCall(request).execute()
        if (response.isSuccessful) {
            // A successful response with no body returns an empty string, and string() reads the
            // body fully and closes it.
            return response.body()?.string() ?: ""
        }
        // A non-2xx response is closed here and returned as null, which lets callers tell a
        // failure apart from an empty body.
        response.close()
        return null
    }

    fun exitApp(activity: Activity) {
        // The activity is finished first, and then a separate thread ends the process.
        activity.finish()
        KillAppThread(activity).start()
    }

    private class KillAppThread(private val activity: Activity) : Thread() {
        override fun run() {
            try {
                System.exit(0)
                val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.killBackgroundProcesses(activity.packageName)
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }


    fun setHtmlText(textview: TextView, htmlStr: String) {
        try {
            // Html.fromHtml parses the markup into styled text; if anything fails, the error is
            // logged and the view keeps its old text.
            textview.text = Html.fromHtml(htmlStr)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * 数据上报
     */
    fun trackMediaPlayError(url: String?, what: Int?, extra: Int?, e: Throwable?) {
        try {
            val properties = org.json.JSONObject()
            properties.put("url", url)
            // put with a null value removes the key, so a null what, extra or message is left out
            // of the event.
            properties.put("what", what)
            properties.put("extra", extra)
            properties.put("error_msg", e?.message)
            com.evrilin.android.common.utils.analytics.EventTracker.getInstance()
                .track("media_url_play_error", properties)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * 强制退出
     *
     */
    fun shouldExitForDevice(): Boolean {
        try {
            // The switch value is read as a comma-separated list of device model strings.
            val exitDevices = SwitchStateManager.getInstance().getSwitchStatus("ANDROID_BACK_HOME")
            for (device in exitDevices.split(",")) {
                // A match occurs when an entry contains the current model as a substring, so the
                // entry "X100 Pro" matches the model "X100".
                if (device.contains(DeviceUtils.getDeviceModel())) {
                    Logger2.logWarn("alex 命中了设备号，直接退出app ${DeviceUtils.getDeviceModel()}")
                    return true
                }
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        // Any failure while reading the switch or the model falls through to false, so the app
        // keeps running.
        return false
    }



    fun clearHttpCache() {
        // 关闭已安装的 HTTP 响应缓存
        try {
            // getInstalled returns null when no cache is installed, and in that case nothing is
            // closed.
            val responseCache = HttpResponseCache.getInstalled()
            responseCache?.let {
                try {
                    // close() also uninstalls the cache, so later requests are made without it.
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    // 空实现
    fun init() {
    }
}
