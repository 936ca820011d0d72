/*
 * Hosts a DoobyAiMainGalleryView and forwards the activity's lifecycle, permission,
 * activity-result and event callbacks to it. initViews selects a position taken from the
 * GALLERY_POSITION extra and routes the view's back button to onClickBackBtn. onResume and onPause
 * resume and pause the view, and finish hides it. The two onEventMainThread handlers show it after
 * a payment-success event, or refresh the tab named by a refresh event.
 */
package com.valratec.android.main.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.events.PaymentSuccessEvent
import com.valratec.android.common.events.RefreshSchoolEvent
import com.valratec.android.main.R
import com.valratec.android.main.view.DoobyAiMainGalleryView

/**
 *  画廊页
 */
@Route(path = "/biz_main/gallery_url")
class DoobyGalleryActivity : BaseBizActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.dooby_gallery_activity_layout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing extra selects position 0.
        val position = intent.getIntExtra("GALLERY_POSITION", 0)
        findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView).selectGallery(position)
        findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView)
                .setOnClickGalleryBackBtn {
                    onClickBackBtn()
                }
    }

    override fun onResume() {
        super.onResume()
        findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView).resume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permissions array is cast from Array<out String> to Array<String> to match the
        // view's parameter type, and the activity itself is passed as the last argument.
        findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView).onRequestPermissionsResult(
                requestCode, permissions as Array<String>, grantResults, this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView)
                .onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView).pause()
    }

    override fun finish() {
        // onHide is called before super.finish, so the view is hidden on every finish() call
        // before the base class finishes the activity.
        findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView).onHide()
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 监听扣费成功的消息
     */
    fun onEventMainThread(empty: PaymentSuccessEvent?) {
        Logger2.logWarn("扣费成功的消息")
        // The event parameter is never read, so any PaymentSuccessEvent, even a null one, triggers
        // onShow.
        findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView).onShow()
    }

    /**
     * 监听响应刷新
     */
    fun onEventMainThread(empty: RefreshSchoolEvent?) {
        Logger2.logWarn("刷新小学堂的消息")
        // A null event is ignored; otherwise its tabIndex is passed to setRefreshStatusForTab.
        empty?.apply {
            findViewById<DoobyAiMainGalleryView>(R.id.doobyAiMainGalleryView).setRefreshStatusForTab(tabIndex)
        }
    }


}
