/*
 * Carries an intercepted route through the plugin pipeline. It checks that PluginLoader is ready,
 * downloads the plugin if it is not installed, loads it if it is not loaded, then enters the
 * plugin manager with the activity class name looked up from routeTable. Each stage posts a
 * PluginEvent on EventBus, such as DOWNLOAD_PLUGIN, LOAD_PLUGIN or START_ACTIVITY, with a _SUCCESS
 * or _FAIL variant. One StringBuilder is passed through all the callbacks and builds a text trace
 * that goes out as msg on the result events. The found, lost and arrival callbacks only log.
 */
package com.jalriza.shadow

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.tencent.shadow.dynamic.host.EnterCallback
import org.greenrobot.eventbus.EventBus
import java.io.File

@SuppressLint("LongLogTag")
class ShadowNavigator(val context: Context) : NavigationCallback {

    companion object {}

    override fun onFound(postcard: Postcard) {
        Log.d("ShadowHelper", "onFound: ${postcard.path}")
    }

    override fun onLost(postcard: Postcard) {
        Log.d("ShadowHelper", "onLost: ${postcard.path}")
    }

    override fun onArrival(postcard: Postcard) {
        Log.d("ShadowHelper", "onArrival: ${postcard.path}")
    }

    override fun onInterrupt(postcard: Postcard) {
        Log.d("ShadowHelper", "onInterrupt: ${postcard.path}")
        // When not ready, it clears the loading flag so a later tap can start over, shows a retry
        // message and drops this navigation.
        if (!PluginLoader.ready.get()) {
            PluginLoader.loading.set(false)  //未初始化，重置_loading
            PluginLoader.postShowLoading("正在初始化中，请稍后再试~")
            return
        }
        if (!PluginLoader.isPluginInstalled()) {
            val stringBuilder = StringBuilder()
            appendLog(stringBuilder, "onInterrupt: plugin not exists, plugin.exists=${File(PluginLoader.zipFilePath).exists()}, manger.exists=${File(PluginLoader.managerFilePath).exists()} ")
            // Posted before the download starts. The same builder then carries the trace into
            // openPlugin on success.
            EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", routePath = "", type = "DOWNLOAD_PLUGIN"))
            appendLog(stringBuilder, "onInterrupt: sPluginModel=${PluginLoader.pluginModel}")
            PluginLoader.download(PluginLoader.pluginModel, object : PluginLoader.DownloadCallback {
                override fun onSuccess() {
                    appendLog(stringBuilder, "onDownLoadSuccess")
                    EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", routePath = "", type = "DOWNLOAD_PLUGIN_SUCCESS", msg = stringBuilder.toString()))
                    openPlugin(postcard, stringBuilder)
                }

                override fun onFailure(errorMsg: String) {
                    appendLog(stringBuilder, "onDownLoadFail: $errorMsg")
                    EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", routePath = "", type = "DOWNLOAD_PLUGIN_FAIL", msg = stringBuilder.toString()))
                    // After a failed download, later navigations to routed paths go through
                    // ARouter normally instead of retrying.
                    ShadowInterceptor.setInterceptEnabled(false)
                }
            })
        } else {
            openPlugin(postcard, StringBuilder())
        }
    }

    private fun openPlugin(postcard: Postcard, stringBuilder: StringBuilder) {
        //加载 + 跳转
        if (PluginLoader.isPluginLoaded(PluginLoader.pluginPartKey)) {
            appendLog(stringBuilder, "startActivity: ${PluginLoader.pluginPartKey}")
            startActivity(postcard, stringBuilder)
        } else {
            // The start time feeds the cost field of LOAD_PLUGIN_SUCCESS. That event is posted
            // after startActivity returns, so cost also includes entering the plugin.
            val timer = System.currentTimeMillis()
            appendLog(stringBuilder, "loadPlugin: ${postcard.path}")
            EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", type = "LOAD_PLUGIN", routePath = postcard.path))
            PluginLoader.loadPlugin(context, object : PluginLoader.LoadCallback {
                override fun onSuccess() {
                    appendLog(stringBuilder, "loadPlugin.success: ${postcard.path}")
                    startActivity(postcard, stringBuilder)
                    EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", type = "LOAD_PLUGIN_SUCCESS", routePath = postcard.path, cost = System.currentTimeMillis() - timer, msg = stringBuilder.toString()))
                }

                // On load failure nothing is started, and interception stays enabled.
                override fun onFailure(errorMsg: String) {
                    appendLog(stringBuilder, "loadPlugin.fail: $errorMsg")
                    EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", type = "LOAD_PLUGIN_FAIL", routePath = postcard.path, msg = stringBuilder.toString()))
                }
            })
        }
    }

    private fun startActivity(postcard: Postcard, stringBuilder: StringBuilder) {
        //start activity
        val bundle = PluginLoader.buildPluginBundle()
        //获取路由路径对应的Activity类名
        val className = ShadowConstants.routeTable[postcard.path]
        bundle.putString("activity_classname", className)

        // 添加ARouter参数
        (postcard.extras ?: Bundle()).also {
            it.putString("route_path", postcard.path)
        }.let {
            bundle.putBundle("extras", it)
        }

        appendLog(stringBuilder, "startActivity: ACTIVITY_CLASSNAME= ${ShadowConstants.routeTable[postcard.path]}")
        appendLog(stringBuilder, "startActivity: postcard.path=${postcard.path} sPluginManagerFil=${PluginLoader.managerFilePath}")
        try {
            EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", type = "START_ACTIVITY", routePath = postcard.path))
            // An exception thrown while getting the manager or calling enter is caught below and
            // reported as START_ACTIVITY_FAIL.
            PluginLoader.getPluginManager(File(PluginLoader.managerFilePath)).enter(context, 1001, bundle, object : EnterCallback {

                override fun onShowLoadingView(view: View) {
                    appendLog(stringBuilder, "onShowLoadingView")
                }

                override fun onCloseLoadingView() {
                    appendLog(stringBuilder, "onCloseLoadingView")
                    PluginLoader.postCloseLoading()
                }

                override fun onEnterComplete() {
                    // The success event is posted before "onEnterComplete" is appended, so its msg
                    // does not contain that line.
                    EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", type = "START_ACTIVITY_SUCCESS", routePath = postcard.path, msg = stringBuilder.toString()))
                    appendLog(stringBuilder, "onEnterComplete")
                    PluginLoader.postCloseLoading()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            appendLog(stringBuilder, "startActivity.onException=${e.localizedMessage}")
            EventBus.getDefault().post(PluginEvent(tag = "ShadowHelper", type = "START_ACTIVITY_FAIL", routePath = postcard.path, msg = stringBuilder.toString()))
        }
    }

    /**
     * Does nothing for a null builder. Each entry is followed by a newline, so msg reads one step
     * per line.
     */
    private fun appendLog(stringBuilder: StringBuilder?, str: String) {
        stringBuilder?.apply {
            append(str)
            stringBuilder?.append("\n")
        }
    }

}
