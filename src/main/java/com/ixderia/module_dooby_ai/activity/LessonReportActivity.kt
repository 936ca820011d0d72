/*
 * Hosts LessonReportFrg in a full-screen layout whose toolbar sits over the status bar, and drives
 * the shared MvPlayer through the activity lifecycle. The baby, system and lesson ids come from
 * intent extras, and deep-link query parameters replace them when the intent carries a URI.
 * changeToolbar, fed a scroll offset, switches the toolbar between a transparent, white-icon style
 * and a white, dark-icon style at the status bar height plus 48dp. The player is initialized on
 * init, paused in onPause and released in onDestroy.
 */
package com.ixderia.module_dooby_ai.activity

import android.os.Bundle
import android.util.ArrayMap
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.solnorio.android.common.NumberParser
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ScreenUtils2
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.databinding.ActCourseReportBinding
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.main.lesson.MvPlayer

@Route(path = "/module_dooby_ai/lessonReport")
class LessonReportActivity : BaseEnjoyActivity() {

    private lateinit var mBinding: ActCourseReportBinding

    /**
     * Offset threshold in pixels at which the toolbar turns white.
     */
    private var transY: Int = 0

    private var toolbarWhite = false

    val songMap = ArrayMap<String, Int>()

    private var mBabyId: Long = 0

    private var mLessonId: String? = null

    private var mLessonSystemId: String? = null

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_course_report)
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(false).navigationBarEnable(false).init()
        // 顶部留出状态栏高度
        mBinding.flToolbar.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0)
        transY = ScreenUtils2.getStatusBarHeight(this) + ScreenUtils2.dp2px(context, (48).toFloat())
        // Must run before newInstance, because the fragment receives the ids read here.
        onInitScheme()
        val fragment = LessonReportFrg.newInstance(mBabyId, mLessonSystemId, mLessonId)
        val fm = supportFragmentManager
        var ft = fm.beginTransaction()
        ft.add(R.id.fl_contains, fragment)
        // Allowing state loss avoids an exception if the transaction is committed after state has
        // been saved.
        ft.commitAllowingStateLoss()

        //初始化播放器
        MvPlayer.getInstance().initPlayer()
    }

    private fun onInitScheme() {
        mBabyId = intent.getLongExtra("babyId", 0)
        mLessonSystemId = intent.getStringExtra("SYSTEM_ID")
        mLessonId = intent.getStringExtra("LESSON_ID")

        intent?.let {
            it.data?.let { uri ->
                mBabyId = NumberParser.parseLongOrDefault(uri.getQueryParameter("babyId"), -1)
                mLessonSystemId = uri.getQueryParameter("lessonSystemId")
                mLessonId = uri.getQueryParameter("lessonId")
            }
        }
    }

    fun changeToolbar(transY: Int) {
        // The toolbarWhite flag keeps ImmersionBar from being reinitialized on every scroll, so
        // only crossings change the style. With a 72px status bar and 48dp equal to 144px, the
        // threshold is 216: an offset of 300 turns the toolbar white, and 100 turns it back.
        // Negative offsets change nothing.
        if (transY >= this.transY) {
            if (!toolbarWhite) {
                ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).navigationBarEnable(false).init()
                toolbarWhite = true
                mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back)
                mBinding.toolbarMain.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.black))
                mBinding.flToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        } else if (transY >= 0 && toolbarWhite) {
            ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(false).navigationBarEnable(false).init()
            mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back_white)
            mBinding.toolbarMain.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.white))
            toolbarWhite = false
            mBinding.flToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }

    override fun onPause() {
        super.onPause()
        //暂停所有mv播放
        MvPlayer.getInstance().pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.getInstance().clearListeners()

        //释放资源
        MvPlayer.getInstance().release()
    }
}
