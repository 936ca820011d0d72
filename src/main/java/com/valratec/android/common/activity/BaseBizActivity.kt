/*
 * Provides a shared activity shell that keeps the screen on, applies the system bar style and then
 * inserts each subclass's own layout into a common base panel that also hosts an eye-protection
 * overlay. The order in onCreate matters: the base layout must be set before the lazy panel lookup
 * runs, and initActivity runs only after the subclass content is attached. It also keeps a count
 * of whole seconds spent on the page: PageResumeEvent restarts the clock, while CommonEvent and
 * getAccumulatedSeconds fold elapsed time into the total. In debug builds, when
 * shouldAdaptResources allows it, resources are swapped for orientation-dependent scaled ones.
 */
package com.valratec.android.common.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.evrilin.android.common.ui.activity.BaseActivity
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.R
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.events.CommonEvent
import com.valratec.android.common.events.PageResumeEvent
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.SoundPlayerUtil
import com.valratec.android.common.view.ScaledResources

abstract class BaseBizActivity : BaseActivity() {

    private var paused: Boolean = false
    private var accumulatedSeconds: Long = 0
    private var resumeTimeMillis: Long = 0
    protected var pageTitle = ""
    protected var pageSource = ""

    /**
     * Lazy lookup with a non-null assertion, so it throws if touched before setContentView has
     * installed the base layout.
     */
    private val mBasePanel: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.baseActivityPanel)!!
    }

    private val mProtectEyes: View by lazy {
        findViewById<View>(R.id.protectEyesView)!!
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        applySystemBarStyle()

        // The base layout has to be set first, because mBasePanel resolves through findViewById on
        // first use.
        setContentView(R.layout.base_biz_activity_layout)
        val contentView = View.inflate(this, getContentLayoutId(), null)
        // Index 0 puts the subclass content first in the FrameLayout, so it is drawn beneath the
        // panel's other children.
        mBasePanel.addView(contentView, 0)
        initActivity(savedInstanceState)

        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        paused = false
        super.onResume()
        updateProtectEyes()
    }

    override fun onPause() {
        paused = true
        SoundPlayerUtil.stopSound()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only changes the overlay when its visibility has to change, so the colour is set once each
     * time the overlay is shown.
     */
    fun updateProtectEyes() {
        if (AppUtils2.isProtectEyesEnabled()) {
            if (mProtectEyes.visibility != View.VISIBLE) {
                mProtectEyes.setBackgroundColor(
                    AppUtils2.getProtectEyesColor(30)
                )
                mProtectEyes.visibility = View.VISIBLE
            }
        } else {
            if (mProtectEyes.visibility == View.VISIBLE) {
                mProtectEyes.visibility = View.GONE
            }
        }
    }

    fun onEventMainThread(event: PageResumeEvent) {
        resumeTimeMillis = System.currentTimeMillis()
    }

    /**
     * Adds only whole seconds and moves resumeTimeMillis forward by the same amount, so the
     * leftover carries into the next call: 2500 ms elapsed adds 2 s and leaves 500 ms counted.
     */
    open fun onEventMainThread(event: CommonEvent) {
        val usedTime = System.currentTimeMillis() - resumeTimeMillis
        accumulatedSeconds += usedTime / 1000
        resumeTimeMillis += (usedTime / 1000) * 1000
    }

    /**
     * Folds elapsed time the same way as the CommonEvent handler before returning, so each call
     * brings the total up to date without losing sub-second remainders.
     */
    fun getAccumulatedSeconds(): Long {
        val usedTime = System.currentTimeMillis() - resumeTimeMillis
        accumulatedSeconds += usedTime / 1000
        resumeTimeMillis += (usedTime / 1000) * 1000
        return accumulatedSeconds
    }

    open fun applySystemBarStyle() {
        ImmersionHelper.initStatusBar(this)
    }

    private var wrappedResources: Resources? = null

    override fun getResources(): Resources {
        // Plain resources are returned unless both the subclass opt-in and the debug flag are
        // true.
        return if (!shouldAdaptResources() || !AppUtils2.debug) {
            super.getResources()
        } else {
            // The wrapper is built once and cached, with its width chosen from the orientation at
            // that first call; if ScaledResources throws, the unwrapped resources stay cached.
            if (wrappedResources == null) {
                wrappedResources = super.getResources()
                val orientation = wrappedResources!!.configuration.orientation
                try {
                    when (orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> wrappedResources =
                            ScaledResources(wrappedResources, AppConfig.negativeWidth)
                        else -> wrappedResources =
                            ScaledResources(wrappedResources, AppConfig.positiveWidth)
                    }
                } catch (e: Exception) {
                    Logger2.logError(e)
                }
            }
            wrappedResources!!
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!shouldAdaptResources() || !AppUtils2.debug) {
            super.onConfigurationChanged(newConfig)
        } else {
            try {
                super.onConfigurationChanged(newConfig)
                // Because the cached wrapper is not rebuilt on rotation, its configuration is
                // refreshed here using the display metrics of the underlying resources.
                if (wrappedResources != null) {
                    val metrics = super.getResources().displayMetrics
                    wrappedResources?.updateConfiguration(newConfig, metrics)
                }
            } catch (e: Exception) {
                Logger2.logError(e)
                super.onConfigurationChanged(newConfig)
            }
        }
    }

    open fun shouldAdaptResources(): Boolean = true
}
