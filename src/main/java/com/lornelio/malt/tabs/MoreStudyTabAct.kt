/*
 * Hosts the study tab as a web page loaded from a path under StoragePaths.rootDir. Setup writes
 * the study_new_label preference, posts a RedDotEvent for STUDY and hides the toolbar. The back
 * key is intercepted only when the web view has no history and navBackModel is absent or forbids
 * going back. In that case a second press within two seconds sends the user to the home screen.
 */
package com.lornelio.malt.tabs

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.lornelio.malt.R
import com.lornelio.malt.config.StoragePaths
import com.lornelio.malt.events.RedDotEvent
import com.lornelio.malt.web.CustomBarModel
import com.lornelio.malt.web.MaltWebToolbarAct
import com.solnorio.android.common.SpHelper
import com.solnorio.android.common.ToastUtils
import org.greenrobot.eventbus.EventBus

class MoreStudyTabAct : MaltWebToolbarAct() {

    private var currentBackTime: Long = 0
    private var lastBackTime: Long = 0

    var url: String = StoragePaths.rootDir + "selected/pages/selectHome/index"


    override fun onInit(bundle: Bundle?) {
        // mUrl is set before super.onInit runs, so the value is already in place during the base
        // setup.
        mUrl = url
        super.onInit(bundle)

        // The flag is written only the first time; later launches find it true and skip the write.
        if (!SpHelper.getBoolean("study_new_label", false)) {
            SpHelper.put("study_new_label", true)
        }
        EventBus.getDefault().post(RedDotEvent("STUDY", false, 0))

        //隐藏标题栏
        findViewById<View>(R.id.toolbar_main)?.visibility = View.GONE



    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((navBackModel == null || navBackModel.forbiddenNavBack) && !mWebView.canGoBack()) {
                currentBackTime = System.currentTimeMillis()
                // Example: with lastBackTime at 0, the first press always shows the toast. If it
                // records 5,000 ms, a press at 6,200 ms (gap 1,200) goes home, while a press at
                // 7,500 ms (gap 2,500) shows the toast again.
                if (currentBackTime - lastBackTime > 2 * 1000) {
                    ToastUtils.showOnMainThread(this, getString(R.string.please_double_back_to_home), 0)
                    lastBackTime = currentBackTime
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addCategory(Intent.CATEGORY_HOME)
                        startActivity(intent)
                    } catch (e: Exception) {
                        // If the home intent cannot be started, the activity exits through onExit
                        // instead.
                        onExit()
                    }

                }
                // The event is consumed in both branches, so the base class never handles this
                // back press.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isHomeExit(): Boolean {
        return true
    }

    override fun onShowToolbar(model: CustomBarModel?) {
        super.onShowToolbar(model)

    }


    override fun isDisplayHomeAsUpEnabled(): Boolean {
        return true
    }


    override fun getPageName(): String {
        return ""
    }
}
