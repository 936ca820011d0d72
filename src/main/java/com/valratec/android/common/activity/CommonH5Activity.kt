/*
 * Shows a web page under a title bar and takes its URL and title from the intent. A load error
 * shows a retryable error page, and a finished load hides that page only when no error was
 * reported since the last load started. The web view is paused, resumed and released before the
 * matching superclass lifecycle calls.
 */
package com.valratec.android.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.evrilin.android.common.h5.webview.HHWebView
import com.valratec.android.common.R
import com.valratec.android.common.h5.CommonH5Webview
import com.valratec.android.common.view.CommonTitleLayoutPanelView
import com.valratec.android.common.view.DoobyErrorPageView

class CommonH5Activity : BaseBizActivity() {

    private var hasLoadError = false
    private var url = ""
    private var titleText = ""

    override fun getContentLayoutId(): Int {
        return R.layout.common_h5_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        url = intent.getStringExtra("COMMON_H5_URL") ?: ""
        titleText = intent.getStringExtra("COMMON_H5_TITLE") ?: ""
        // An empty title here is later replaced by the page's own title through the title
        // callback.
        findViewById<CommonTitleLayoutPanelView>(R.id.h5CommonTitleView)!!.setTitleContent(titleText)
        findViewById<CommonTitleLayoutPanelView>(R.id.h5CommonTitleView)!!.setClickBackBtn {
            onClickBackBtn()
        }
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.setIhhWebViewCallBack(object : HHWebView.TitleListener {
            override fun onTitleReceived(title: String?) {
                if (TextUtils.isEmpty(titleText)) {
                    // 未传入标题时使用网页标题
                    findViewById<CommonTitleLayoutPanelView>(R.id.h5CommonTitleView)!!.setTitleContent(title ?: "")
                }
            }
        })
        findViewById<DoobyErrorPageView>(R.id.errorPageView)!!.setOnClickRefresh(DoobyErrorPageView.RefreshListener {
            loadUrl()
        })
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.setmIOnPageFinished(HHWebView.PageFinishedListener {
            // hasLoadError is reset in loadUrl, so a load that reported an error keeps the error
            // page visible after it finishes.
            if (!hasLoadError) {
                findViewById<DoobyErrorPageView>(R.id.errorPageView)!!.hideError()
            }
            hideProcessingView()
        })
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.setmIOnError(HHWebView.ErrorListener {
            hasLoadError = true
            findViewById<DoobyErrorPageView>(R.id.errorPageView)!!.showErrorPage()
        })
        loadUrl()
    }

    /**
     * Also used by the error page's refresh button, so a retry first clears the previous error
     * state.
     */
    private fun loadUrl() {
        hasLoadError = false
        findViewById<CommonH5Webview>(R.id.commonH5Webview)!!.loadUrl(url)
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

    companion object Launcher {
        /**
         * @param url   H5地址
         * @param title 标题
         */
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, CommonH5Activity::class.java)
            intent.putExtra("COMMON_H5_URL", url)
            intent.putExtra("COMMON_H5_TITLE", title)
            context.startActivity(intent)
        }
    }
}
