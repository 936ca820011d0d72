/*
 * Shows a full-screen web page whose URL, page source and back-button flag come from the launching
 * intent, and it wires the web view's callbacks to an error page, a progress bar and the back
 * button. The page source is stored in the global AppConfig.sourceTypeName for the activity's
 * lifetime and cleared in finish. With the back button turned off, the button stays hidden while
 * pages load cleanly and comes back only when a load fails, so the user can leave the error page.
 * The web view is paused, resumed and released before the matching superclass lifecycle call, and
 * sendToH5 pushes JSON commands into the page.
 */
package com.valratec.android.common.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.evrilin.android.common.api.json.JsonParser
import com.evrilin.android.common.h5.webview.HHWebView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.R
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.events.CloseH5Event
import com.valratec.android.common.events.FinishActivityEvent
import com.valratec.android.common.h5.CommonH5Webview
import com.valratec.android.common.model.BaseJsResponse
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.YuantiTextView

open class BaseFullScreenH5Activity : BaseBizActivity() {

    private var showTitle = false
    private var hasLoadError = false
    private var url = ""
    private var h5PageSource = ""
    private var showBackButton = true

    override fun getContentLayoutId(): Int {
        return R.layout.common_full_h5_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        url = intent.getStringExtra("COMMON_H5_URL") ?: ""
        h5PageSource = intent.getStringExtra("COMMON_H5_PAGE_SOURCE") ?: ""
        AppConfig.sourceTypeName = h5PageSource
        // Defaults to true when the extra is missing, so only an explicit false hides the button.
        showBackButton = intent.getBooleanExtra("COMMON_H5_SHOW_BACK_BTN", true)
        findViewById<ImageView>(R.id.baseH5BackBtn)!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onClickBackBtn()
            }
        })
        // Hides the button straight away instead of waiting for the first load to finish.
        if (!showBackButton) {
            onSpellBegin()
        }
        findViewById<DoobyErrorPageView>(R.id.errorPageView)!!.setOnClickRefresh(DoobyErrorPageView.RefreshListener {
            loadUrl()
        })
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.setmIOnPageFinished(HHWebView.PageFinishedListener {
            // loadUrl clears hasLoadError before each load, so a finished load that reported an
            // error keeps the error page up.
            if (!hasLoadError) {
                findViewById<DoobyErrorPageView>(R.id.errorPageView)!!.hideError()
                if (!showBackButton) {
                    onSpellBegin()
                }
            }
            hideProcessingView()
        })
        // A failed load sets the flag that keeps the error page up, and it shows the back button
        // even when the intent hid it.
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.setmIOnError(HHWebView.ErrorListener {
            hasLoadError = true
            findViewById<DoobyErrorPageView>(R.id.errorPageView)!!.showErrorPage()
            onSpellPause()
        })
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.setmIOnProgressChanged(HHWebView.ProgressListener { progress ->
            if (progress < 100) {
                findViewById<ProgressBar>(R.id.webProgress)!!.progress = progress
                findViewById<ProgressBar>(R.id.webProgress)!!.visibility = View.VISIBLE
            } else {
                findViewById<ProgressBar>(R.id.webProgress)!!.visibility = View.GONE
            }
        })
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.setIhhWebViewCallBack(object : HHWebView.TitleListener {
            override fun onTitleReceived(title: String?) {
                if (showTitle) {
                    findViewById<YuantiTextView>(R.id.h5TitleTv)!!.text = title
                }
            }
        })
        loadUrl()
    }


    fun onSpellBegin() {
        findViewById<ImageView>(R.id.baseH5BackBtn)!!.visibility = View.GONE
    }

    fun onSpellPause() {
        val backBtn = findViewById<ImageView>(R.id.baseH5BackBtn)!!
        backBtn.visibility = View.VISIBLE
    }

    /**
     * The error flag is cleared before every load, including retries from the error page, so a
     * successful retry can hide the error view.
     */
    private fun loadUrl() {
        hasLoadError = false
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.loadUrl(url)
    }

    fun onEventMainThread(event: CloseH5Event) {
        finish()
    }

    override fun onPause() {
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.pauseWebView()
        super.onPause()
    }

    override fun onResume() {
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.resumeWebView()
        super.onResume()
    }

    override fun onDestroy() {
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.releaseWebView()
        super.onDestroy()
    }

    /**
     * Wraps protocol and data in a BaseJsResponse, serialises it to JSON and passes it to the
     * page's dispatch function; serialisation or call failures are logged rather than thrown.
     */
    fun sendToH5(protocol: String, data: Any?) {
        try {
            val response = BaseJsResponse<Any>()
            response.protocol = protocol
            response.data = data
            val responseJsonString = JsonParser.toJson(response)
            Logger2.logInfo("发送给H5的数据： " + responseJsonString)
            findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.callJsFunction("DoobyEdu.syncDispatchCommandToWeb", responseJsonString)
        } catch (e: Exception) {
            Logger2.logError("sendMsgToH5 异常", e)
        }
    }

    public override fun finish() {
        // Clears the global page source set in initViews so the value does not remain after this
        // screen closes.
        AppConfig.sourceTypeName = ""
        super.finish()
    }

    fun onEventMainThread(event: FinishActivityEvent) {
        finish()
    }
}
