/*
 * Drives the main screen's startup work and a few user-triggered requests, reporting results to an
 * optional MainView. init runs an update check, a one-shot notice fetch and, when switches are not
 * loaded yet, a switch list fetch. Most calls go through the inherited requestObj and requestList
 * with small callback objects. The notice is instead fetched on a GlobalScope coroutine and parsed
 * by hand. Boolean flags on the instance keep the update dialog, the notice fetch and the resource
 * download from repeating.
 */
package com.valratec.android.main.presenter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.evrilin.android.common.api.json.JsonParser
import com.evrilin.android.common.api.model.ApiResponseObj
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.apk.UpdateModel
import com.evrilin.android.common.utils.analytics.EventTracker
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.operator.switches.SwitchStateManager
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.LessonTracer
import com.valratec.android.main.model.ClassRewardInfoModel
import com.valratec.android.main.model.OneTimeSubscribeSucModel
import com.valratec.android.main.model.TingFuModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainPresenter(context: Context, private val mainView: MainView?) :
    ContextPresenter(context) {

    /**
     * Created on first use, so building the presenter does not touch ApiClient.
     */
    private val mainApi by lazy { MainApiFactory.createMainApi() }

    private val switchApi by lazy { SwitchApiFactory.createSwitchApi() }

    /**
     * Set before the notice request launches, so a failed fetch is not retried by this instance.
     */
    private var tingfuRequested = false

    /**
     * Set only once an update model arrives; while it is true, checkUpdate does nothing. It is
     * public, so callers can read or reset it.
     */
    var updateShown = false

    var subscribeEnabled = false

    /**
     * Guards openClassResDownload and is set only when the route is actually taken.
     */
    private var resDownloadStarted = false

    private fun fetchTingfuInfo() {
        if (tingfuRequested) return
        tingfuRequested = true
        // Uses the Main dispatcher so showTingfu runs on the UI thread; the download and the parse
        // happen inside withContext(Dispatchers.IO).
        GlobalScope.launch(Dispatchers.Main) {
            var tindu: TingFuModel? = null
            try {
                tindu = withContext(Dispatchers.IO) {
                    try {
                        val str = AppHelper.fetchUrl(AppConfig.getNoticeUrl())
                        // A null or empty body yields no model rather than a parse error.
                        if (str.isNullOrEmpty()) {
                            null
                        } else
                            JsonParser.fromJson<ApiResponseObj<TingFuModel>>(
                                str,
                                TingFuResponseType().type
                            ).data
                    } catch (e: Exception) {
                        reportError(e)
                        Logger2.logError(e)
                        null
                    }
                }
            } catch (e: Exception) {
                reportError(e)
                Logger2.logError(e)
                return@launch
            }

            try {
                tindu?.let {
                    // The notice is shown only when status is the string "1" and content is
                    // non-empty; a status of "0" or blank content is dropped without a message.
                    if (it.status == "1" && !TextUtils.isEmpty(it.content)) {
                        mainView?.showTingfu(it)
                    }
                }
            } catch (e: Exception) {
                reportError(e)
                Logger2.logError(e)
            }
        }
    }

    /**
     * Tracks the failure as an event carrying e.toString(). Any error while tracking is only
     * logged, so reporting never throws out of the coroutine.
     */
    private fun reportError(e: Exception) {
        try {
            val eo = JSONObject()
            eo.put("err", e.toString())
            EventTracker.getInstance().track("home_proclamation_req_err", eo)
        } catch (e1: Exception) {
            Logger2.logError(e1)
        }
    }

    fun init() {
        checkUpdate()
        fetchTingfuInfo()
        if (!SwitchStateManager.getInstance().loaded) {
            fetchSwitchList()
        }
    }

    /**
     * A successful list is stored in SwitchStateManager; failures are ignored.
     */
    fun fetchSwitchList() {
        requestList(
            false,
            switchApi.switches,
            SaveSwitchListAction::saveSwitchList,
            NoopMessageAction::noop
        )
    }

    private fun checkUpdate() {
        if (updateShown) return
        requestObj(false, mainApi.checkUpdate(), { s, m ->
            m?.let {
                updateShown = true
                mainView?.showUpdate(it)
            }
        }, NoopUpdateAction::noop)
    }

    fun openClassResDownload(
        babyId: String = "",
        systemId: String = "",
        force: Boolean = false,
        needStopDownloadStatus: Boolean = false,
        needResetLog: Boolean = false
    ) {
        // Runs once per presenter unless force is true. When the inner check fails, the flag stays
        // false, so a later call may still start the download.
        if (!resDownloadStarted || force) {
            if (!AppConfig.isLoggedIn) {
                LessonTracer.logPreload(
                    "getResDownload: babyId=$babyId systemId=$systemId force=$force needStopDownloadStatus=$needStopDownloadStatus needResetLog=$needResetLog"
                )
                resDownloadStarted = true
                val intent = Intent()
                intent.putExtra("IS_NEED_STOP_DOWNLOAD_STATUS", needStopDownloadStatus)
                intent.putExtra("BABY_ID", babyId)
                intent.putExtra("SYSTEM_ID", systemId)
                RouterManager.getInstance().route(
                    "/biz_classroom/class_res_download_action",
                    getContext().applicationContext, intent
                )
            }
        }
    }

    /**
     * Null ids become empty strings and scene is sent as text, so 3 becomes "3". The view receives
     * the model even when it is null, and errors are shown as a toast.
     */
    fun fetchOneTimeSubscribe(openId: String?, templateId: String?, scene: Int) {
        val sh = HashMap<String, String>()
        sh["openid"] = openId ?: ""
        sh["template_id"] = templateId ?: ""
        sh["scene"] = "" + scene;

        requestObj(
            true,
            mainApi.subscribeOneTime(sh), { s, subscribeSucModel ->
                mainView?.showOneTimeSubscribe(subscribeSucModel)
            }, ShowToastAction::showToast
        )
    }

    /**
     * Null ids are sent as empty strings; a null result and any error are both ignored.
     */
    fun fetchClassReward(babyId: String?, systemId: String?, classId: String?, rewardType: Int) {
        requestObj(
            true,
            mainApi.finishClassRewards(babyId ?: "", systemId ?: "", classId ?: "", rewardType),
            { s, t ->
                t?.let {
                    mainView?.showClassReward(it)
                }
            }, NoopToastAction::noop
        )
    }

    interface MainView {
        fun showUpdate(model: UpdateModel)
        fun showClassReward(model: ClassRewardInfoModel)
        fun showTingfu(model: TingFuModel)
        fun showOneTimeSubscribe(subscribeSucModel: OneTimeSubscribeSucModel?)
    }
}
