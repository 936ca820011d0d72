/*
 * Shows home-screen popups in a fixed priority, one at a time, through a process-wide singleton.
 * applyIndexInfo fills the pending sources (register image, coupon list, sales activity list) and
 * calls showNextDialog, which picks the first eligible dialog. Each dialog that closes with
 * discarded set calls showNextDialog again, so the popups chain one after another. Once-only flags
 * for the tips, ad and sales dialogs persist in PreferenceStore, while the queues and dialog
 * references live in memory. setContext must supply a Context first, otherwise every show method
 * returns without showing.
 */
package com.valratec.android.main.lesson

import android.content.Context
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.main.model.IndexInfoModel
import com.valratec.android.main.model.MainCouponInfoModel
import com.valratec.android.main.model.SalesPromotionModel
import com.valratec.android.main.view.CouponDialog
import com.valratec.android.main.view.LoginTipsDialog
import com.valratec.android.main.view.NoLoginTipsDialog
import com.valratec.android.main.view.SalesPromotionDialog

class PromotionDialogManager private constructor() {
    private var isEnabled = false
    private var couponDialog: CouponDialog? = null
    private var tipsDialog: NoLoginTipsDialog? = null
    private var adDialog: LoginTipsDialog? = null
    private var salesDialog: SalesPromotionDialog? = null

    private var couponsList: ArrayList<MainCouponInfoModel>? = null

    private var activityList: ArrayList<SalesPromotionModel>? = null

    private var registerImgUrl: String? = null

    /**
     * Set after the first sales dialog and never cleared in this class, so each manager instance
     * offers at most one sales dialog.
     */
    private var salesShown = false
    private var context: Context? = null
    /**
     * Not changed anywhere in this class, and while false it does not block dialogs.
     */
    private var paused = false

    /**
     * Requires isEnabled to be false, so setting it true suppresses every dialog.
     */
    fun shouldShowDialogs(): Boolean = !paused && AppUtils2.hasAgreedProtocol() && !isEnabled

    fun isEnabled(): Boolean   {
        return isEnabled
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    private fun findUnshownSales(activityList: ArrayList<SalesPromotionModel>): SalesPromotionModel? = activityList.firstOrNull { isSalesNotShown(it.id) }

    private fun isSalesNotShown(id: String): Boolean {
        // Shown ids are kept as one comma-separated string. After marking a then b it reads ", a,
        // b", and trimming each piece makes the leading empty entry and the spaces harmless. A
        // blank id always counts as already shown.
        val shown = PreferenceStore.getInstance().getString("IS_SHOW_SALES_ACITIVTY_DIALOG", "")
        return id.isNotBlank() && shown.split(",").none { it.trim() == id }
    }

    private fun markSalesShown(id: String?) {
        val existing = PreferenceStore.getInstance().getString("IS_SHOW_SALES_ACITIVTY_DIALOG", "")
        PreferenceStore.getInstance().putString("IS_SHOW_SALES_ACITIVTY_DIALOG", "$existing, $id")
    }

    private val isNoLoginTipsNotShown: Boolean get() = !PreferenceStore.getInstance().getBoolean("IS_EVER_SHOW_NO_LOGIN_TIPS_DIALOG", false)

    private fun markNoLoginTipsShown() {
        PreferenceStore.getInstance().putBoolean("IS_EVER_SHOW_NO_LOGIN_TIPS_DIALOG", true)
    }

    val isEverClickLessonTab: Boolean
        get() = PreferenceStore.getInstance().getBoolean("IS_EVER_CLICK_LESSON_LIST_TAB", false)

    fun markLessonTabClicked() {
        PreferenceStore.getInstance().putBoolean("IS_EVER_CLICK_LESSON_LIST_TAB", true)
    }

    /**
     * Priority runs: one-time no-login tips for guests when a register image exists, then a
     * one-time lesson ad for logged-in users who never clicked the lesson tab, then an unshown
     * sales activity, then the next coupon. Each branch returns after showing, so one call shows
     * at most one dialog.
     */
    fun showNextDialog() {
        if (!shouldShowDialogs()) return
        try {
            if (AppConfig.isInitialized) return

            if (!UiUtils.isLoggedIn() && isNoLoginTipsNotShown && !registerImgUrl.isNullOrEmpty()) {
                // The flag is written before the dialog is shown, so the tips count as shown even
                // if no context is set.
                markNoLoginTipsShown()
                showTipsDialog(registerImgUrl)
                return
            }

            if (UiUtils.isLoggedIn() && !isEverClickLessonTab) {
                markLessonTabClicked()
                showAdDialog()
                return
            }

            if (!activityList.isNullOrEmpty()) {
                val sales = findUnshownSales(activityList!!)
                if (sales != null && !salesShown) {
                    // The sales dialog waits while a coupon, tips or ad dialog reference is held,
                    // and activityList is dropped once a sales dialog has been offered.
                    if (couponDialog == null && tipsDialog == null && adDialog == null) {
                        findUnshownSales(activityList!!)?.let { showSalesDialog(it) }
                        salesShown = true
                        activityList = null
                        return
                    }
                }
            }

            if (!couponsList.isNullOrEmpty() && salesDialog == null && couponDialog == null && tipsDialog == null && adDialog == null) {
                // Coupons are taken one per call from the front of the list, and each discarded
                // coupon dialog triggers the next one.
                showCouponDialog(couponsList!!.removeAt(0))
                if (couponsList!!.isNullOrEmpty()) couponsList = null
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun applyIndexInfo(model: IndexInfoModel) {
        // Only empty slots are filled, so a later index response does not replace queues that are
        // still being worked through.
        if (registerImgUrl.isNullOrEmpty()) registerImgUrl = model.register_img_url
        if (couponsList.isNullOrEmpty()) couponsList = model.coupons
        if (activityList.isNullOrEmpty()) activityList = model.activity_list
        showNextDialog()
    }

    private fun showCouponDialog(model: MainCouponInfoModel) {
        val c = context ?: return
        if (couponDialog?.isShowing == true) return
        // The reference is cleared on every close, but only a discarded close continues the chain.
        CouponDialog(c).also { couponDialog = it }.showCoupon(model) { discarded ->
            couponDialog = null
            if (discarded) showNextDialog()
        }
    }

    private fun showAdDialog() {
        val c = context ?: return
        if (adDialog?.isShowing == true) return
        adDialog = LoginTipsDialog(c)
        adDialog?.showLoginTips(
            {
                AppHelper.openLesson(c)
            },
            { discarded ->
                adDialog = null
                if (discarded) showNextDialog()
            }
        )
    }

    private fun showTipsDialog(url: String?) {
        val c = context ?: return
        if (tipsDialog?.isShowing == true) return
        NoLoginTipsDialog(c).also { tipsDialog = it }.showNoLoginTips(url) { discarded ->
            tipsDialog = null
            if (discarded) showNextDialog()
        }
    }

    private fun showSalesDialog(model: SalesPromotionModel) {
        val c = context ?: return
        if (salesDialog?.isShowing == true) return
        SalesPromotionDialog(c).also { salesDialog = it }.showPromotion(model) { discarded ->
            salesDialog = null
            if (discarded) showNextDialog()
        }
        // The id is recorded when the dialog is shown, before the user acts on it.
        markSalesShown(model.id)
    }

    /**
     * Clears the pending queues and the register image, so later calls can show only the lesson ad
     * until applyIndexInfo refills them.
     */
    fun dismissAll() {
        salesDialog?.dismiss(); salesDialog = null
        couponDialog?.dismiss(); couponDialog = null
        activityList = null
        couponsList = null
        registerImgUrl = null
        tipsDialog?.dismiss()
        adDialog?.dismiss()
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    companion object {
        private var instance: PromotionDialogManager? = null

        /**
         * Double-checked creation: the lock is taken only while no instance exists yet.
         */
        fun getInstance(): PromotionDialogManager {
            if (instance == null) {
                synchronized(PromotionDialogManager::class.java) {
                    if (instance == null) {
                        instance = PromotionDialogManager()
                    }
                }
            }
            return instance!!
        }
    }
}
