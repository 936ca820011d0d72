/*
 * Drives the Me screen: it fetches banners, user info and the daily task list, completes a single
 * task and claims rewards in a batch, all through ApiService, and reports each outcome to
 * IDoobyMeView. Each public method sends its request through the base presenter's requestList or
 * requestObj, passing one success lambda and one failure lambda. The first String argument of
 * every lambda is ignored. loadUserInfo issues two requests, because it also starts the banner
 * load.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.BaseScopePresenter
import com.evrilin.android.common.ui.utils.UiUtils
import com.valratec.android.common.model.UserInfoModel
import com.valratec.android.main.api.ApiService
import com.valratec.android.main.lesson.CourseStatsReporter
import com.valratec.android.main.model.IndexBannerModel
import com.valratec.android.main.model.MeDailyTaskCompleteModel
import com.valratec.android.main.model.MeDailyTaskItemModel
import kotlinx.coroutines.CoroutineScope

/**
 * DoobyMePresenter
 * Handles:
 * - Banner loading
 * - User info loading + lesson count caching
 * - Daily task list fetch / single task trigger / batch reward claim
 */
class DoobyMePresenter(coroutineScope: CoroutineScope,
                       private val iDoobyMeView: IDoobyMeView) :
    BaseScopePresenter(coroutineScope) {

    /**
     * The service is built on first use rather than at construction, and that one instance is then
     * reused by every request.
     */
    private val iMainApi by lazy { ApiClient.getInstance().create(ApiService::class.java) }

    /**
     * Get banner data
     */
    fun loadBanners() {
        // Success and failure both end in onGetBannersSuc, and failure passes null, so the view
        // must treat a null list as no banners.
        requestList(false, iMainApi.getIndexBanners(), { _: String, data: ArrayList<IndexBannerModel>? ->
            iDoobyMeView.onGetBannersSuc(data)
        }, {
            _: String, msg: String ->
            iDoobyMeView.onGetBannersSuc(null)
        })
    }

    /**
     * Load login user info and cache lesson completion counts
     */
    fun loadUserInfo() {
        requestObj(false, iMainApi.getUserInfo(), {
            _: String, data: UserInfoModel? ->
            if (data != null) {
                // Cache the user's lesson counts
                CourseStatsReporter.saveUserLessonCounts(data)
                // The counts are stored before the view is notified, so onGetUserInfoSuc runs
                // after the cache write.
                iDoobyMeView.onGetUserInfoSuc(data)
            } else {
                // A null body is handled the same way as a request failure.
                iDoobyMeView.onUserInfoFailed()
            }
        }, {
            _: String, msg: String ->
            iDoobyMeView.onUserInfoFailed()
        })

        // This is called right after the user-info request is issued, not from its callbacks, so
        // banners load whatever the user info outcome is.
        loadBanners()
    }

    /**
     * Get today's daily task list
     */
    fun loadDailyTasks() {
        // A null body and a failure both report false with no list, and only a non-null list
        // reports true.
        requestList(false, iMainApi.getUserTasks(), {
            _: String, data: ArrayList<MeDailyTaskItemModel>? ->
            if (data != null) {
                iDoobyMeView.onGetDailyTaskSuc(true, data)
            } else {
                iDoobyMeView.onGetDailyTaskSuc(false)
            }
        }, {
            _: String, msg: String ->
            iDoobyMeView.onGetDailyTaskSuc(false)
        })
    }

    /**
     * Trigger completion of a single daily task
     */
    fun completeDailyTask(taskId: String) {
        // When logged out, the method returns without any view callback, so the view receives no
        // onCompleteDailyTaskReward at all.
        if (!UiUtils.isLoggedIn()) {
            return
        }

        requestObj(false, iMainApi.completeUserTask(taskId), {
            _: String, data: MeDailyTaskCompleteModel? ->
            if (data != null) {
                iDoobyMeView.onCompleteDailyTaskReward(true, data)
            } else {
                iDoobyMeView.onCompleteDailyTaskReward(false)
            }
        }, {
            _: String, msg: String ->
            iDoobyMeView.onCompleteDailyTaskReward(false)
        })
    }

    /**
     * Claim daily task rewards
     */
    fun receiveTaskReward() {
        if (!UiUtils.isLoggedIn()) {
            return
        }

        // Unlike the other calls, success reports true even when data is null, and only the
        // failure path passes the server message on to the view.
        requestObj(false, iMainApi.getOnCompleteTasks(), {
            _: String, data: MeDailyTaskCompleteModel? ->
            iDoobyMeView.onCompleteResult(true, data)
        }, { _: String, msg: String ->
            iDoobyMeView.onCompleteResult(false, msg = msg)
        })
    }

    interface IDoobyMeView {
        fun onUserInfoFailed()
        fun onGetUserInfoSuc(model: UserInfoModel)
        fun onGetBannersSuc(list: ArrayList<IndexBannerModel>?)
        fun onCompleteDailyTaskReward(isSuc: Boolean, model: MeDailyTaskCompleteModel? = null)
        fun onCompleteResult(success: Boolean, model: MeDailyTaskCompleteModel? = null, msg: String = "")
        /**
         * b is true only when a non-null list arrived, and when it is false the list defaults to
         * null.
         */
        fun onGetDailyTaskSuc(b: Boolean, list: ArrayList<MeDailyTaskItemModel>? = null)
    }
}
