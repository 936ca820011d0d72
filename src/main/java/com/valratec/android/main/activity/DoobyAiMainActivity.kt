/*
 * Hosts the app's main screen: a ViewPager of four page views, a row of bottom buttons that move
 * between them, and a privacy-protocol gate shown before first use. The index in pageViews, the
 * pager page, each button's btnType and the position numbers in selectTab all mean the same tab.
 * Buttons and intents call switchTab, and page changes arrive through onPageSelected. In both
 * cases selectTab records currentTab and updates buttons and pages. Lifecycle callbacks and
 * permission and activity results go to every page view. Bus events reset caches, re-run
 * presenter.init and call onShow on the pages, and the presenter's view callbacks open dialogs.
 */
package com.valratec.android.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.api.model.TokenChangeEvent
import com.evrilin.android.common.api.model.TokenInvalidEvent
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.apk.UpdateModel
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.ActivityState
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.events.ClassExitEvent
import com.valratec.android.common.events.CommonEvent
import com.valratec.android.common.events.PaymentSuccessEvent
import com.valratec.android.common.events.PlaceholderEvent
import com.valratec.android.common.events.ResetEvent
import com.valratec.android.common.events.SubscribeSuccessEvent
import com.valratec.android.common.operator.switches.SwitchStateManager
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.HeadsetManager
import com.valratec.android.common.utils.LibraryBookProgressCacheUtil
import com.valratec.android.common.utils.ResManager
import com.valratec.android.common.utils.StatCache
import com.valratec.android.common.utils.UserDataCache
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.common.view.PrivacyProtocolDialog
import com.valratec.android.main.R
import com.valratec.android.main.lesson.AppLifecycleReceivers
import com.valratec.android.main.lesson.CourseStatsReporter
import com.valratec.android.main.lesson.LessonProgressCache
import com.valratec.android.main.lesson.PromotionDialogManager
import com.valratec.android.main.model.ClassRewardInfoModel
import com.valratec.android.main.model.OneTimeSubscribeSucModel
import com.valratec.android.main.model.TingFuModel
import com.valratec.android.main.presenter.MainPresenter
import com.valratec.android.main.view.BaseDoobyAiMainView
import com.valratec.android.main.view.ClassRewardDialog
import com.valratec.android.main.view.DoobyAiMainIndexView
import com.valratec.android.main.view.DoobyAiMainLessonView
import com.valratec.android.main.view.DoobyAiMainMeView
import com.valratec.android.main.view.DoobyAiMainPageAdapter
import com.valratec.android.main.view.DoobyAiMainShopView
import com.valratec.android.main.view.WechatSubscribeDialog
import kotlinx.android.synthetic.main.dooby_ai_main_layout.*

@Route(path = "/biz_main/dooby_ai_main_url")
class DoobyAiMainActivity : BaseBizActivity(), MainPresenter.MainView {

    // Time of the last back press that showed the toast; a second press within 2000 ms of it takes
    // the exit path instead.
    private var lastBackPressTime: Long = 0
    // Time of the last token-invalid event that ran the refresh; events within 500 ms of it skip
    // the refresh.
    private var lastTokenInvalidTime: Long = 0
    private var protocolDialog: PrivacyProtocolDialog? = null
    // Assigned in initViews and used in onDestroy to unregister the wifi receiver, so onDestroy
    // relies on initViews having run.
    private lateinit var mainListenerManager: AppLifecycleReceivers
    // The position last applied by selectTab; switchTab compares against it to decide whether the
    // pager must move.
    private var currentTab = 0

    // Order matters: entry n is pager page n and matches the button whose btnType is n.
    private val pageViews = ArrayList<BaseDoobyAiMainView>()

    // Each page view is created on first access, which for all four happens when initViews adds
    // them to pageViews.
    private val indexView by lazy { DoobyAiMainIndexView(this) }
    private val lessonView by lazy { DoobyAiMainLessonView(this) }
    private val shopView by lazy { DoobyAiMainShopView(this) }
    private val meView by lazy { DoobyAiMainMeView(this) }

    // The activity is passed as both the context and the MainView that receives showTingfu,
    // showOneTimeSubscribe and showClassReward.
    private val presenter = MainPresenter(this, this)

    override fun getContentLayoutId(): Int {
        return R.layout.dooby_ai_main_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        commonProcessingView = LoadingDialog(this)
        mainListenerManager = AppLifecycleReceivers(this)
        indexView.setmIDoobyAiMainIndexView(IndexViewTabListener())
        pageViews.add(indexView)
        pageViews.add(lessonView)
        pageViews.add(shopView)
        pageViews.add(meView)
        // Every page change, whether from a swipe or from setCurrentItem in switchTab, ends up
        // here and is applied through selectTab.
        doobyMainViewPanel.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            override fun onPageSelected(arg0: Int) {
                selectTab(arg0)
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
        })
        // The adapter gets the same list, so page positions follow the order of the adds above.
        doobyMainViewPanel.adapter = DoobyAiMainPageAdapter(pageViews)

        // 底部按钮事件
        doobyMainIndexBtn.btnType = 0
        doobyMainIndexBtn.setOnClickListener(IndexButtonClickListener { switchTab(0) })
        doobyMainLessonBtn.btnType = 1
        doobyMainLessonBtn.setOnClickListener(LessonButtonClickListener { switchTab(1) })
        doobyMainShopBtn.btnType = 2
        doobyMainShopBtn.setOnClickListener(ShopButtonClickListener { switchTab(2) })
        doobyMainMeBtn.btnType = 3
        doobyMainMeBtn.setOnClickListener(MeButtonClickListener { switchTab(3) })
        // Process-wide setup done once per activity creation; onDestroy clears the
        // PromotionDialogManager context again.
        HeadsetManager.switchAudioRoute()
        ActivityState.getInstance().setFlag(true)
        PromotionDialogManager.getInstance().setContext(this)
        // When the protocol is not yet accepted, declining finishes the activity. Accepting
        // records the agreement, runs presenter.init, dismisses the dialog and then lets
        // PromotionDialogManager show its next dialog.
        if (!AppUtils2.hasAgreedProtocol()) {
            if (protocolDialog == null) {
                protocolDialog = PrivacyProtocolDialog(this)
            }
            protocolDialog?.setProtocolTipsListener(object : PrivacyProtocolDialog.ProtocolTipsListener {
                override fun onNotAgree() {
                    EventTracker.getInstance().trackEvent("click_not_agree_main_protocol")
                    finish()
                }

                override fun onAgree() {
                    EventTracker.getInstance().trackEvent("click_agree_main_protocol")
                    AppUtils2.markProtocolAgreed()
                    presenter.init()
                    protocolDialog?.dismiss()
                    PromotionDialogManager.getInstance().showNextDialog()
                }
            })
            protocolDialog?.show()
            // Applied directly because the pager already sits on page 0, so no onPageSelected
            // fires and switchTab(0) would do nothing while currentTab is 0.
            selectTab(0)
        } else {
            // Both extras default to -1, and the system count is checked first. For example,
            // system 0 and phonics 3 select lesson sub-tab 1; system 2 and phonics 3 select
            // sub-tab 0. Both then move the pager to page 1, whose onPageSelected runs
            // selectTab(1).
            val systemCount = intent.getIntExtra("USER_SYSTEM_CLASS_COUNT", -1)
            val phonicsCount = intent.getIntExtra("USER_PHONICS_CLASS_COUNT", -1)
            if(systemCount > 0) {
                runOnUiThread {
                    lessonView.selectTab(0)
                    switchTab(1)
                }
            } else if(phonicsCount > 0) {
                runOnUiThread {
                    lessonView.selectTab(1)
                    switchTab(1)
                }
            } else {
                selectTab(0)
            }
        }
        if(DebugConfig.isDevBuild()) showDevBuildDialog()
    }

    // Reopening the activity can name a tab in DOOBY_AI_MAIN_POSITION; a missing extra (-1) or any
    // value outside 0 to 3 is ignored. forceSwitch makes an already-current tab reapply its
    // selection state.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val position = it.getIntExtra("DOOBY_AI_MAIN_POSITION", -1)
            when(position) {
                0 -> {
                    switchTab(0, true)
                }
                1 -> {
                    // The lesson sub-tab defaults to 0, and a missing LEVEL_ID is passed on as an
                    // empty string.
                    val tabIndex = it.getIntExtra("DOOBY_AI_LESSON_TAB", 0)
                    val levelId = it.getStringExtra("LEVEL_ID")
                    lessonView.selectTab(tabIndex, levelId ?: "")
                    switchTab(1, true)
                }
                3 -> {
                    switchTab(3, true)
                }
                2 -> {
                    switchTab(2, true)
                }
            }
        }
    }

    // Runs on every return to the foreground. subscribeEnabled is set to true only by exitOrGoHome
    // and is cleared here, after presenter.init has run. Pages resume before the class resource
    // download starts.
    override fun onResume() {
        super.onResume()
        presenter.init()
        if (presenter.subscribeEnabled) presenter.subscribeEnabled = false
        for (pageView in pageViews) pageView.resume()
        presenter.openClassResDownload()
    }

    // Each page view gets every result and decides for itself whether the request code is its own.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (pageView in pageViews) pageView.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (pageView in pageViews) pageView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        for (pageView in pageViews) pageView.pause()
    }

    // Releases the shared player, caches and receiver, and clears PromotionDialogManager's
    // reference to this activity. Each page's onHide runs before super.onDestroy.
    override fun onDestroy() {
        AudioPlayer.getInstance().release()
        StatCache.INSTANCE.clearCache()
        mainListenerManager.unregisterWifiReceiver()
        PromotionDialogManager.getInstance().setContext(null)
        ResManager.clearSentRecords()
        for (pageView in pageViews) pageView.onHide()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A press more than 2000 ms after the last toast shows the toast again and returns false.
        // A quicker press exits and returns true. For example, presses at 0 ms and 1500 ms exit;
        // presses at 0 ms and 2500 ms show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            var flag = false
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastHelper.getInstance().showToast("再按一次退出" + AppConfig.appVersion)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                exitOrGoHome()
                flag = true
            }
            return flag
        }
        return super.onKeyDown(keyCode, event)
    }

    // Debuggable builds, and devices for which AppHelper.shouldExitForDevice is true, exit the
    // app. Otherwise the presenter and switch flags are reset and the stat cache is cleared before
    // the home screen is launched, so this activity stays in the back stack.
    private fun exitOrGoHome() {
        if (AppConfig.isDebuggable || AppHelper.shouldExitForDevice()) {
            AppHelper.exitApp(this)
        } else {
            presenter.updateShown = false
            SwitchStateManager.getInstance().loaded = false
            presenter.subscribeEnabled = true
            StatCache.INSTANCE.clearCache()
            val i = Intent(Intent.ACTION_MAIN)
            i.addCategory(Intent.CATEGORY_HOME)
            startActivity(i)
        }
    }

    /**
     * 事件消息处理
     */
    override fun onEventMainThread(e: CommonEvent) {
        super.onEventMainThread(e)
        // Any common event marks the switch state as not loaded.
        SwitchStateManager.getInstance().loaded = false
    }

    fun onEventMainThread(e: ResetEvent?) {
        ResManager.resetLessonList()
    }

    fun onEventMainThread(e: PlaceholderEvent?) {
    }

    fun onEventMainThread(e: PaymentSuccessEvent?) {
        Logger2.logWarn("扣费成功的消息")
    }

    // A null event is only logged; otherwise its id, name, message and status are passed to the
    // presenter.
    fun onEventMainThread(e: ClassExitEvent?) {
        Logger2.logWarn("退出课堂了")
        if (e != null) presenter.fetchClassReward(e.id, e.name, e.message, e.status)
    }

    fun onEventMainThread(e: SubscribeSuccessEvent?) {
        Logger2.logWarn("公众号订阅成功的消息")
        if (e != null) presenter.fetchOneTimeSubscribe(e.title, e.content, e.count)
    }

    // After a login change, the presenter is re-initialised, the user caches are cleared and
    // pending promotion dialogs are dismissed. Each page then gets onShow; an exception from one
    // page is logged and the remaining pages still refresh.
    fun onEventMainThread(e: TokenChangeEvent?) {
        Logger2.logInfo("登录后刷新首页")
        presenter.init()
        LessonProgressCache.clear()
        LibraryBookProgressCacheUtil.clearCache()
        UserDataCache.clear()
        PromotionDialogManager.getInstance().dismissAll()
        CourseStatsReporter.saveUserLessonCounts(null)
        for (pageView in pageViews) {
            try {
                pageView.onShow()
            } catch (e1: Exception) {
                Logger2.logError(e1)
            }
        }
    }

    override fun onEventMainThread(e: TokenInvalidEvent?) {
        super.onEventMainThread(e)
        // The clear-user route runs for every event, including those inside the 500 ms window
        // below.
        RouterManager.getInstance().route("/biz_account_ui/account_clear_user", this, null)
        //如果500ms内收到多次失败令牌则忽略
        if (System.currentTimeMillis() - lastTokenInvalidTime > 500) {
            lastTokenInvalidTime = System.currentTimeMillis()
            presenter.init()
            UserDataCache.clear()
            PromotionDialogManager.getInstance().dismissAll()
            CourseStatsReporter.saveUserLessonCounts(null)
            for (pageView in pageViews) {
                try {
                    pageView.onShow()
                } catch (e1: Exception) {
                    Logger2.logError(e1)
                }
            }
        }
    }

    override fun showUpdate(updateModel: UpdateModel) {
    }

    // A null title or content is shown as an empty string; both button callbacks do nothing, so
    // the dialog just closes.
    override fun showTingfu(tingFuModel: TingFuModel) {
        PlusDialog.Builder(this)
            .setMessage(tingFuModel.content ?: "")
            .setTitle(tingFuModel.title ?: "")
            .hideCloseButton()
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setConfirmText("我知道了")
            .hideCancelButton()
            .setButtonClickListener(object : ButtonClickListener {
                override fun onConfirm() {

                }

                override fun onCancel() {

                }
            })
            .build()
            .show()
    }

    // A null model passes a null image URL to the dialog; the index and me pages are refreshed in
    // either case.
    override fun showOneTimeSubscribe(model: OneTimeSubscribeSucModel?) {
        WechatSubscribeDialog(this).showSuccess(model?.one_time_subscribe_img_url)
        indexView.onShow()
        meView.onShow()
    }

    override fun showClassReward(classRewardInfoModel: ClassRewardInfoModel) {
        ClassRewardDialog(this).showReward(classRewardInfoModel)
    }

    // Records the position and updates the buttons and pages. It is reached from onPageSelected,
    // the first-tab setup in initViews and forced switches.
    private fun selectTab(position: Int) {
        currentTab = position
        updateBottomButtons(position)
        updateTabVisibility(position)
    }

    private fun updateBottomButtons(position: Int) {
        doobyMainIndexBtn.setIsBtnSelected(position == 0)
        doobyMainLessonBtn.setIsBtnSelected(position == 1)
        doobyMainShopBtn.setIsBtnSelected(position == 2)
        doobyMainMeBtn.setIsBtnSelected(position == 3)
    }

    private fun updateTabVisibility(position: Int) {
        indexView.updateSelected(position == 0)
        lessonView.updateSelected(position == 1)
        shopView.updateSelected(position == 2)
        meView.updateSelected(position == 3)
    }

    // A different position only moves the pager, without animation, and onPageSelected applies it.
    // The same position reapplies only when forced, so tapping the current tab's button does
    // nothing.
    private fun switchTab(position: Int, forceSwitch: Boolean = false) {
        if (currentTab != position) {
            doobyMainViewPanel.setCurrentItem(position, false)
        } else if(forceSwitch) {
            selectTab(position)
        }
    }

    // Cannot be cancelled by back or an outside touch; the message shows a device class label and
    // AppConfig.environmentName.
    private fun showDevBuildDialog() {
        val whichDev = if (AppUtils2.isProDevice) "高端机" else "低端机"
        PlusDialog.Builder(this)
            .setMessage("当前" + whichDev + "安装的是开发测试包\n连接后端的服务是" + AppConfig.environmentName + "环境")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .hideCloseButton()
            .setConfirmText("我知道了")
            .hideCancelButton()
            .setButtonClickListener(object : ButtonClickListener {
                override fun onConfirm() {
                }

                override fun onCancel() {
                }
            })
            .build()
            .show()
    }

    // Forwards the index reported by the index view to AppHelper.openGallery.
    private class IndexViewTabListener : DoobyAiMainIndexView.IndexListener {
        override fun onItemSelected(index: Int) {
            AppHelper.openGallery(index)
        }
    }

    // Each bottom button uses a debounced listener so rapid taps switch tabs once. The tab switch is
    // called through invoke: a plain onClick(v) names the listener's own onClick, which drops it as
    // a repeat tap.
    private class IndexButtonClickListener(private val onClick: (View) -> Unit) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) = onClick.invoke(v)
    }

    private class LessonButtonClickListener(private val onClick: (View) -> Unit) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) = onClick.invoke(v)
    }

    private class ShopButtonClickListener(private val onClick: (View) -> Unit) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) = onClick.invoke(v)
    }

    private class MeButtonClickListener(private val onClick: (View) -> Unit) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) = onClick.invoke(v)
    }
}
