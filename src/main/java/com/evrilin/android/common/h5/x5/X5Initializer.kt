/*
 * Starts the QbSdk X5 web environment once per process through a shared instance. The first init
 * call sets a flag before calling the SDK, so later calls return at once. The SDK reports progress
 * back through a private callback that only logs it.
 */
package com.evrilin.android.common.h5.x5

import android.content.Context
import com.evrilin.android.common.utils.Logger2
import com.tencent.smtt.sdk.QbSdk

/**
 * X5初始化
 */
class X5Initializer private constructor() {

    /**
     * Set before the SDK call, so an attempt that throws is not retried by later init calls.
     */
    private var initialized = false

    fun init(context: Context) {
        if (!initialized) {
            initialized = true

            // Throwable is caught so that SDK failures, including errors, are logged instead of
            // crashing the caller.
            try {
                QbSdk.initX5Environment(context, X5InitCallback())
            } catch (t: Throwable) {
                Logger2.logError(X5Initializer::class.java, t)
            }

        }
    }

    /**
     * Only logs the core and view results; success is not stored or passed on.
     */
    private class X5InitCallback:QbSdk.PreInitCallback{
        override fun onCoreInitFinished() {
            Logger2.logInfo(X5Initializer::class.java,"onCoreInitFinished")
        }

        override fun onViewInitFinished(success: Boolean) {
            Logger2.logInfo(X5Initializer::class.java,"onViewInitFinished isSuc "+success)
        }
    }

    companion object {

        private var instance: X5Initializer? = null

        /**
         * The instance is created on the first call and the same one is returned afterwards.
         */
        fun getInstance(): X5Initializer {
            if (instance == null) {
                instance = X5Initializer()
            }
            return instance!!
        }
    }
}
