/*
 * Decides whether an ARouter navigation is handed to the plugin launcher or passed on unchanged.
 * Only paths listed in ShadowConstants.routeTable are affected, and only while the shared
 * interceptEnabled flag is on. init creates a ShadowNavigator only when the current process name
 * equals the package chosen by HostConfig.isHostApp, so other processes never get one.
 */
package com.jalriza.shadow

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * 拦截 ARouter 路由点击，然后打开目标界面
 */
@Interceptor(priority = 1)
class ShadowInterceptor : IInterceptor {

    companion object {

        /**
         * Kept in the companion, so every instance shares it. ShadowNavigator turns it off after a
         * failed plugin download, and after that matching routes continue normally.
         */
        private var interceptEnabled = false

        fun setInterceptEnabled(enabled: Boolean) {
            ShadowInterceptor.interceptEnabled = enabled
        }

    }

    private var navigator: ShadowNavigator? = null

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // 查找你需要拦截的路由
        postcard.setTimeout(2)
        if (ShadowConstants.routeTable.containsKey(postcard.path)) {
            if (interceptEnabled) {
                Log.e("ShadowHelper", "onInterrupt($interceptEnabled): $postcard")
                // Without a navigator, the postcard is interrupted with a null exception. With
                // one, the navigator takes over and this callback is not called on this path.
                navigator?.onInterrupt(postcard) ?: callback.onInterrupt(null)
            } else {
                Log.e("ShadowHelper", "onInterrupt($interceptEnabled): $postcard")
                // 继续下一个拦截器操作
                callback.onContinue(postcard)
            }
        } else {
            Log.e("ShadowHelper", "onContinue: $postcard")
            // 继续下一个拦截器操作
            callback.onContinue(postcard)
        }
    }

    override fun init(context: Context) {
        val hostPackageName = if (HostConfig.isHostApp) ShadowConstants.hostPackageName else ShadowConstants.teacherPackageName
        if (hostPackageName == getProcessName(context)) {
            Log.e("ShadowHelper", "init: $context")
            navigator = ShadowNavigator(context)
        }
    }

    /**
     * Finds this process's entry by matching pid in the running-process list. Returns null when
     * ActivityManager is unavailable or no entry matches, and then init creates no navigator.
     */
    private fun getProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        manager?.runningAppProcesses?.apply {
            forEach {
                if (it.pid == pid) {
                    return it.processName
                }
            }
        }
        return null
    }

}
