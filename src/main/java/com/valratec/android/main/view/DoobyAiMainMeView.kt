/*
 * Builds the personal-center tab of the main screen. It inflates its layout, wires the click
 * handlers, and uses refreshLoginState to switch between the logged-out and logged-in panels.
 * onShow, updateSelected and resume call getUserInfo, which asks DoobyMePresenter for user info,
 * daily tasks and task rewards. The presenter answers through the IDoobyMeView callbacks, which
 * fill the views and call refreshLoginState again. The field dailyTaskItem carries a clicked daily
 * task from its click, through a share or subscribe action, to resume or onSubscribeSuc, which ask
 * the presenter to complete it.
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lornelio.malt.biz.config.ApiUrls
import com.lornelio.malt.ui.mine.MyCouponActivity
import com.lornelio.malt.web.MaltWebToolbarAct
import com.evrilin.android.common.ui.activity.BaseActivity
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.common.activity.CommonH5Activity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.events.SubscribeSuccessEvent
import com.valratec.android.common.model.AdviserInfoModel
import com.valratec.android.common.model.UserInfoModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.PermissionUtils
import com.valratec.android.common.utils.ShareHelper
import com.valratec.android.common.utils.WeChatApi
import com.valratec.android.common.view.AddTeacherDialog
import com.valratec.android.common.view.ParentConfirmDialog
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.IndexBannerModel
import com.valratec.android.main.model.MeDailyTaskCompleteModel
import com.valratec.android.main.model.MeDailyTaskItemModel
import com.valratec.android.main.presenter.DoobyMePresenter
import org.json.JSONObject

class DoobyAiMainMeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDoobyAiMainView(context, attrs, defStyleAttr), DoobyMePresenter.IDoobyMeView {

    /**
     * Created on first use, in getUserInfo or a completion path. The cast means this view must sit
     * inside a BaseActivity, or that first access throws ClassCastException.
     */
    private val doobyMePresenter: DoobyMePresenter by lazy {
        DoobyMePresenter(context as BaseActivity, this)
    }

    /**
     * Null until onGetUserInfoSuc stores a result, and reset to null by onShow and
     * onUserInfoFailed. refreshLoginState reads it for the coupon badge, the adviser item and the
     * setting page's account name.
     */
    private var userInfoModel: UserInfoModel? = null

    /**
     * Built once in setupViews and reused. A logged-in user who taps the avatar must pass this
     * dialog before the user info page opens.
     */
    private var loginDialog: ParentConfirmDialog? = null

    private var adviserDialog: AddTeacherDialog? = null

    /**
     * The daily task whose action is still pending. While it is non-null, getUserInfo skips
     * reloading the task list. resume, onCompleteDailyTaskReward and the unknown-type click branch
     * set it back to null.
     */
    private var dailyTaskItem: MeDailyTaskItemModel? = null

    init {
        // The layout must be inflated before anything else here, because every later findViewById,
        // including the one in refreshLoginState, looks up children of this view.
        setupViews()
    }

    private fun setupViews() {
        // Passing this as root attaches the inflated children directly to this view, which is why
        // findViewById on this finds them later.
        val view = LayoutInflater.from(context).inflate(R.layout.dooby_ai_main_me_layout, this)
        loginDialog =
            ParentConfirmDialog(context, object : ParentConfirmDialog.ParentConfirmCallback {
                override fun onAnswerCorrect() {
                    val appRoute = RouterManager.getInstance()
                    appRoute.startActivity("/biz_account_ui/user_info")
                }
            })
        // The login page opens only while the user is logged out and AppConfig.isTutorialShown is
        // false. The flag is set before navigating, so later taps do nothing while it stays true.
        view.findViewById<SimpleDraweeView>(R.id.sdv_not_logined_header).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (!UiUtils.isLoggedIn() && !AppConfig.isTutorialShown) {
                    AppConfig.isTutorialShown = true
                    val bundle = Bundle()
                    bundle.putBoolean("IS_BACK_TO_FROM", false)
                    bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                    val appRoute = RouterManager.getInstance()
                    appRoute.startActivity("/biz_account_ui/login", bundle)
                }
            }
        })
        // Uses the same one-shot login gate as the placeholder avatar above.
        view.findViewById<TextView>(R.id.tv_login).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (!UiUtils.isLoggedIn() && !AppConfig.isTutorialShown) {
                    AppConfig.isTutorialShown = true
                    val bundle = Bundle()
                    bundle.putBoolean("IS_BACK_TO_FROM", false)
                    bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                    val appRoute = RouterManager.getInstance()
                    appRoute.startActivity("/biz_account_ui/login", bundle)
                }
            }
        })
        // When logged out, this tap uses the login gate. When logged in, it shows the confirmation
        // dialog, whose correct answer opens the user info page.
        view.findViewById<SimpleDraweeView>(R.id.sdv_header).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (!UiUtils.isLoggedIn()) {
                    if (!AppConfig.isTutorialShown) {
                        AppConfig.isTutorialShown = true
                        val bundle = Bundle()
                        bundle.putBoolean("IS_BACK_TO_FROM", false)
                        bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                        val appRoute = RouterManager.getInstance()
                        appRoute.startActivity("/biz_account_ui/login", bundle)
                    }
                } else {
                    loginDialog?.show()
                }
            }
        })
        // When logged in, this opens the account detail list with DOOBY_ACCOUNT_TYPE set to STAR.
        // When logged out, it falls back to the one-shot login gate.
        view.findViewById<LinearLayout>(R.id.tv_star_panel).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (!UiUtils.isLoggedIn()) {
                    if (!AppConfig.isTutorialShown) {
                        AppConfig.isTutorialShown = true
                        val bundle = Bundle()
                        bundle.putBoolean("IS_BACK_TO_FROM", false)
                        bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                        val appRoute = RouterManager.getInstance()
                        appRoute.startActivity("/biz_account_ui/login", bundle)
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString("DOOBY_ACCOUNT_TYPE", "STAR")
                    val appRoute = RouterManager.getInstance()
                    appRoute.startActivity("/biz_account_ui/dooby_account_detail_list", bundle)
                }
            }
        })
        // Same as the star panel, but passes FLOWER as the account type.
        view.findViewById<LinearLayout>(R.id.tv_flower_panel).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (!UiUtils.isLoggedIn()) {
                    if (!AppConfig.isTutorialShown) {
                        AppConfig.isTutorialShown = true
                        val bundle = Bundle()
                        bundle.putBoolean("IS_BACK_TO_FROM", false)
                        bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                        val appRoute = RouterManager.getInstance()
                        appRoute.startActivity("/biz_account_ui/login", bundle)
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString("DOOBY_ACCOUNT_TYPE", "FLOWER")
                    val appRoute = RouterManager.getInstance()
                    appRoute.startActivity("/biz_account_ui/dooby_account_detail_list", bundle)
                }
            }
        })
        view.findViewById<DoobyIndexBannerView>(R.id.banner_view).setBannerType(1)
        // Sets the first visibility state before any user info arrives, so the coupon badge starts
        // hidden even when logged in.
        refreshLoginState()
    }

    override fun onHide() {
        super.onHide()
    }

    override fun onShow() {
        // Clearing the cached model first stops a stale coupon count or adviser from showing.
        // refreshLoginState then hides them until onGetUserInfoSuc fills the model again.
        userInfoModel = null
        refreshLoginState()
        getUserInfo()
    }

    /**
     * On selection this reloads data and logs a page view, with a different page name for
     * logged-in and logged-out users.
     */
    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        if (selected) {
            getUserInfo()
            if (UiUtils.isLoggedIn()) {
                AnalyticsReporter.trackPageView("个人中心页_已登录")
            } else {
                AnalyticsReporter.trackPageView("个人中心页_未登录")
            }
        }
    }

    override fun pause() {
        super.pause()
        // Autoplay is stopped even while the banner is hidden, but restarted only while it is
        // visible; refreshLoginState and onGetBannersSuc decide visibility.
        findViewById<DoobyIndexBannerView>(R.id.banner_view).stopAutoPlay()
    }

    override fun resume() {
        super.resume()
        if (findViewById<DoobyIndexBannerView>(R.id.banner_view).visibility == View.VISIBLE) {
            findViewById<DoobyIndexBannerView>(R.id.banner_view).startAutoPlay()
        }
        // Work only while the tab is selected. getUserInfo runs before dailyTaskItem is cleared,
        // so the task list is not reloaded on this pass when a task was pending. Only a
        // complete_type of SHARE is completed here, but any pending task is cleared either way. A
        // subscribe task therefore completes only if onSubscribeSuc arrives before this resume.
        if (mIsSelected) {
            getUserInfo()
            if (dailyTaskItem != null) {
                if (dailyTaskItem!!.complete_type == "SHARE") {
                    doobyMePresenter.completeDailyTask(dailyTaskItem!!.id)
                }
                dailyTaskItem = null
            }
        }
    }

    /**
     * Does nothing while logged out. Otherwise it requests user info, requests daily tasks only
     * when no task is pending, and then requests task rewards.
     */
    private fun getUserInfo() {
        if (UiUtils.isLoggedIn()) {
            doobyMePresenter.loadUserInfo()
            if (dailyTaskItem == null) {
                doobyMePresenter.loadDailyTasks()
            }
            doobyMePresenter.receiveTaskReward()
        }
    }

    /**
     * The logged-out branch hides the banner and the task list. The logged-in branch leaves both
     * as they are, because onGetBannersSuc and onGetDailyTaskSuc decide whether they show. Each
     * call also re-binds every item and click listener below, using the current login state and
     * userInfoModel.
     */
    private fun refreshLoginState() {
        if (!UiUtils.isLoggedIn()) {
            findViewById<LinearLayout>(R.id.ll_order_lesson).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_logined_info).visibility = View.GONE
            findViewById<DoobyIndexBannerView>(R.id.banner_view).visibility = View.GONE
            findViewById<MeDailyTaskView>(R.id.meDailyTaskView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_not_logined_info).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_order_lesson).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_logined_info).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_not_logined_info).visibility = View.GONE
            // Coupon badge example: a valid_coupon_count of 3 shows "3". A count of 0 or less, or
            // no loaded model, makes the badge INVISIBLE, which keeps its layout space.
            if (userInfoModel != null) {
                if (userInfoModel!!.valid_coupon_count > 0) {
                    findViewById<TextView>(R.id.tv_coupon_num).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_coupon_num)
                        .setText(userInfoModel!!.valid_coupon_count.toString())
                } else {
                    findViewById<TextView>(R.id.tv_coupon_num).visibility = View.INVISIBLE
                }
            } else {
                findViewById<TextView>(R.id.tv_coupon_num).visibility = View.INVISIBLE
            }
        }
        // The third argument is re-evaluated on each refresh, so this item follows login changes.
        findViewById<DoobyMainMeSettingItemView>(R.id.ll_level_exchange).setupItem(
            "调整级别", R.drawable.icon_level_exchange, UiUtils.isLoggedIn(),
            { view: View ->
                val appRoute = RouterManager.getInstance()
                appRoute.startActivity("/biz_main/dooby_ai_scene_level_change_url")
            })
        findViewById<LinearLayout>(R.id.ll_my_lesson).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val appRoute = RouterManager.getInstance()
                appRoute.startActivity("/biz_account_ui/lesson_count_detail_url")
            }
        })
        val iconResId: Int = R.drawable.icon_my_teacher
        // Despite its name, this flag is true only when the user is logged in and the loaded user
        // info has an adviser. Before onGetUserInfoSuc runs, it is false.
        val isLoggedIn: Boolean =
            UiUtils.isLoggedIn() && userInfoModel != null && userInfoModel!!.adviser != null
        findViewById<DoobyMainMeSettingItemView>(R.id.ll_my_teacher).setupItem(
            "我的班主任", iconResId, isLoggedIn,
            { view: View ->
                showAdviserDialog(userInfoModel?.adviser)
            })
        findViewById<LinearLayout>(R.id.ll_exchange).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val appRoute = RouterManager.getInstance()
                appRoute.startActivity("/biz_account_ui/exchange_code")
            }
        })
        findViewById<LinearLayout>(R.id.ll_coupon).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AnalyticsReporter.trackClick("个人中心页_已登录", "优惠券")
                // The click is tracked under the logged-in page name, since this panel shows only
                // when the user is logged in.
                MyCouponActivity.startActivity(context, "my")
            }
        })
        findViewById<LinearLayout>(R.id.ll_order).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The order page URL is the mobile base URL from ApiUrls followed by
                // "/homepage/order".
                context.startActivity(Intent(context, MaltWebToolbarAct::class.java)
                    .putExtra("url_key", ApiUrls.getMobileUrl() + "/homepage/order"))
            }
        })
        findViewById<DoobyMainMeSettingItemView>(R.id.ll_help).setupItem(
            "帮助反馈", R.drawable.icon_help
        ) { view: View ->
            CommonH5Activity.start(
                context, AppConfig.getHelpUrl(), "帮助反馈"
            )
            AnalyticsReporter.trackPageView("帮助反馈页")
        }
        findViewById<DoobyMainMeSettingItemView>(R.id.ll_setting).setupItem(
            "设置", R.drawable.icon_setting
        ) { view: View ->
            val bundle = Bundle()
            // Without loaded user info, the setting page receives an empty account name.
            bundle.putString(
                "ACCOUNT_NAME",
                userInfoModel?.mobile ?: ""
            )
            val appRoute = RouterManager.getInstance()
            appRoute.startActivity("/biz_account_ui/setting", bundle)
        }
    }

    /**
     * Completes the pending task only when its task_type is subscribe_wechat. dailyTaskItem is not
     * cleared here; onCompleteDailyTaskReward or resume clears it later.
     */
    fun onSubscribeSuc(event: SubscribeSuccessEvent) {
        if (dailyTaskItem != null && dailyTaskItem!!.task_type == "subscribe_wechat") {
            doobyMePresenter.completeDailyTask(dailyTaskItem!!.id)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity
    ) {
        // Only the storage-permission retry code is handled. If PermissionUtils reports success,
        // the QR-code download is retried on the adviser dialog, and nothing happens if that
        // dialog was never created.
        if (requestCode == AppConfig.retryCode) {
            if (PermissionUtils.onStoragePermissionResult(
                    requestCode, permissions, grantResults, context as Activity
                )
            ) {
                adviserDialog?.downloadQrCode()
            }
        }
    }

    /**
     * A null adviser shows nothing. The dialog is created on first use and reused after that, and
     * its creation requires the hosting context to be an Activity.
     */
    private fun showAdviserDialog(adviser: AdviserInfoModel?) {
        if (adviser != null) {
            if (adviserDialog == null) {
                adviserDialog = AddTeacherDialog(context as Activity)
            }
            adviserDialog?.showAdviser(adviser)
        }
    }

    override fun onGetBannersSuc(bannersBean: ArrayList<IndexBannerModel>?) {
        // The banner shows only for a non-empty list while the user is logged in. A null or empty
        // list, or a logout that happened while the request was running, hides it.
        if (bannersBean.isNullOrEmpty() || !UiUtils.isLoggedIn()) {
            findViewById<DoobyIndexBannerView>(R.id.banner_view).visibility = View.GONE
        } else {
            findViewById<DoobyIndexBannerView>(R.id.banner_view).visibility = View.VISIBLE
            findViewById<DoobyIndexBannerView>(R.id.banner_view).setBannerInfoFromAboutMe(
                bannersBean
            )
        }
    }

    override fun onGetUserInfoSuc(data: UserInfoModel) {
        // The model is stored first, so the refreshLoginState call at the end sees this data for
        // the coupon badge and the adviser item.
        userInfoModel = data
        findViewById<YuantiTextView>(R.id.tv_star_count).setText(data.star_count)
        findViewById<YuantiTextView>(R.id.tv_flower_count).setText(data.flower_count)
        findViewById<TextView>(R.id.tv_user_name).setText(userInfoModel?.name ?: "")
        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.sdv_header), data.img)
        // Every occurrence of the substring "级别" is removed from level_cn_name before the name
        // goes into the colored description. A null or empty name leaves the colored part empty.
        if (!data.level_cn_name.isNullOrEmpty()) {
            findViewById<DoobyMainMeSettingItemView>(R.id.ll_level_exchange).setDesc(
                "当前级别：<font color=\"#5C5F81\"><b>" + data.level_cn_name.replace(
                    "级别", ""
                ) + "</font>"
            )
        } else {
            findViewById<DoobyMainMeSettingItemView>(R.id.ll_level_exchange).setDesc("当前级别：<font color=\"#5C5F81\"><b></font>")
        }
        refreshLoginState()
    }

    /**
     * Only the cached model is cleared. The views keep their last values until the next
     * refreshLoginState or successful load.
     */
    override fun onUserInfoFailed() {
        userInfoModel = null
    }

    override fun onGetDailyTaskSuc(
        suc: Boolean,
        dailyTasks: ArrayList<MeDailyTaskItemModel>?
    ) {
        // The task panel appears only when the request succeeded and returned at least one task.
        // Otherwise it is hidden.
        if (suc && !dailyTasks.isNullOrEmpty()) {
            findViewById<MeDailyTaskView>(R.id.meDailyTaskView).visibility = View.VISIBLE
            findViewById<MeDailyTaskView>(R.id.meDailyTaskView).updateTasks(
                dailyTasks,
                object : MeDailyTaskView.TaskClickListener {
                    override fun onTaskClick(item: MeDailyTaskItemModel) {
                        // The item is stored as pending before its action starts, so resume or
                        // onSubscribeSuc can complete it once the user comes back.
                        dailyTaskItem = item
                        when (item.task_type) {
                            "subscribe_wechat" -> {
                                WeChatApi.instance
                                    .subscribeMessage(item.scene, item.template_id)
                                reportTaskClick(item)
                            }

                            "share_friends" -> {
                                ShareHelper.share(
                                    context,
                                    item.share_title,
                                    item.share_content,
                                    item.share_url,
                                    ShareHelper.wechatFriendType
                                )
                                reportTaskClick(item)
                            }

                            "share_moments" -> {
                                ShareHelper.share(
                                    context,
                                    item.share_title,
                                    item.share_content,
                                    item.share_url,
                                    ShareHelper.wechatTimelineType
                                )
                                reportTaskClick(item)
                            }

                            else -> {
                                // An unknown task type is dropped from pending, so resume and
                                // onSubscribeSuc never complete it. It still shares to WeChat
                                // friends and is reported like the others.
                                dailyTaskItem = null
                                ShareHelper.share(
                                    context,
                                    item.share_title,
                                    item.share_content,
                                    item.share_url,
                                    ShareHelper.wechatFriendType
                                )
                                reportTaskClick(item)
                            }
                        }
                    }

                })
        } else {
            findViewById<MeDailyTaskView>(R.id.meDailyTaskView).visibility = View.GONE
        }
    }

    override fun onCompleteDailyTaskReward(
        suc: Boolean,
        taskCompleteResult: MeDailyTaskCompleteModel?
    ) {
        // On success, user info is reloaded so the star and flower counts update, and the reward
        // dialog is shown. The pending task is cleared whether or not the request succeeded.
        if (suc && taskCompleteResult != null) {
            getUserInfo()
            DailyTaskRewardDialog(context).showDailyTaskReward(taskCompleteResult)
        }
        dailyTaskItem = null
    }

    override fun onCompleteResult(
        suc: Boolean,
        resultModel: MeDailyTaskCompleteModel?,
        msg: String
    ) {
        // The reward dialog shows only when the request succeeded and a result model came back.
        // Otherwise nothing visible happens.
        if (suc) {
            if (resultModel != null) {
                DailyTaskRewardDialog(context).showDailyTaskReward(resultModel)
            }
        }
    }

    /**
     * 上报点击的任务埋点
     * @param itemModel  MeDailyTaskItemModel
     */
    private fun reportTaskClick(itemModel: MeDailyTaskItemModel) {
        // The payload holds the task name, reward type description, reward count and remaining
        // reward times, and is sent under the event name click_task.
        val eventData = JSONObject()
        eventData.put("task_name", itemModel.task_name)
        eventData.put("reward_type", itemModel.getRewardTypeDesc())
        eventData.put("reward_amounts", itemModel.reward_count)
        eventData.put("remaining_completion_times", itemModel.left_reward_times)
        EventTracker.getInstance().track("click_task", eventData)
    }
}
