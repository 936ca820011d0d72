/*
 * A tappable bottom panel that shows one lesson's nested scene-B data and routes to that lesson's
 * detail screen when tapped. setBottomPanelInfo stores the model and fills the ball view and right
 * icon. A debounced tap reads that stored model at tap time. A logged-out tap goes to the login
 * route instead.
 */
package com.valratec.android.main.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.main.R

class DoobyAiLessonDetailBottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last model passed to setBottomPanelInfo; until it is set, a logged-in tap does nothing.
     */
    private var lessonInfo: NewLessonInfoModel? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // the later findViewById calls find them inside the panel.
        LayoutInflater.from(context).inflate(R.layout.dooby_ai_lesson_detail_bottom_panel_view_layout, this)
        // The whole panel is the click target, not a single child view.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                openLessonDetail()
            }
        })
    }

    fun setBottomPanelInfo(lessonInfo: NewLessonInfoModel?) {
        this.lessonInfo = lessonInfo

        // When the nested status object is null, the ball view and icon keep what they showed
        // before, though lessonInfo has still been replaced.
        this.lessonInfo?.scene_blesson_bo_with_status?.let {
            findViewById<SceneBallView>(R.id.bottomSceneBallView).setLessonBInfo(it)
            // is_lock true picks the lock icon, otherwise the arrow; the tap routes the same way
            // in both cases.
            findViewById<ImageView>(R.id.lessonDetailBottomRightIconImg).setImageResource(
                if (it.is_lock) R.drawable.lesson_a_detail_lock_icon else R.drawable.lesson_a_detail_arrow_icon)
        }
    }

    private fun openLessonDetail() {
        if (UiUtils.isLoggedIn()) {
            lessonInfo?.let {
                val bundle = Bundle()
                // The outer lesson_id is sent as SCENE_LESSON_ID and the nested one as LESSON_ID,
                // which is null when the nested object is absent.
                bundle.putString("SCENE_LESSON_ID", it.lesson_id)
                bundle.putString("LESSON_ID", it.scene_blesson_bo_with_status?.lesson_id)
                bundle.putString("SYSTEM_ID", it.system_id)
                RouterManager.getInstance().startActivity("/biz_main/dooby_ai_main_lesson_b_detail_url", bundle)
            }
        } else {
            // The login page opens on a logged-out tap only while this flag is unset.
            // Later taps while logged out do nothing until the login page closes.
            if (!AppConfig.isTutorialShown) {
                // The flag is set before routing, so a second tap arriving before the login page
                // shows cannot open it again.
                AppConfig.isTutorialShown = true
                val bundle = Bundle()
                bundle.putBoolean("IS_BACK_TO_FROM", false)
                bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
            }
        }
    }
}
