/*
 * Hosts the parent-child interaction fragment under a toolbar overlaid on a full-screen layout,
 * reading baby, grade, lesson and lesson-system ids from intent extras or a deep-link URI before
 * creating the fragment. changeToolbar switches the toolbar and status bar between a transparent,
 * light style and a white, dark-text style as an offset crosses transY; toolbarWhite records the
 * current style so each switch runs once per crossing. onInit must compute transY and read the ids
 * before the fragment is added.
 */
package com.lornelio.malt.dooby

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.R
import com.lornelio.malt.databinding.ActivityParentChildInteractionBinding
import com.solnorio.android.common.NumberParser
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ScreenUtils2
import com.gyf.immersionbar.ImmersionBar

/**
 * 亲子互动 activity
 */
@Route(path = "/app/parentchildinteraction")
class ParentChildInteractionActivity : BaseEnjoyActivity() {
    private var mGradeId: Long = 0
    private var mBabyId: Long = 0
    private var mLessonId: String? = null
    private var mLessonSystemId: String? = null
    private lateinit var mBinding: ActivityParentChildInteractionBinding
    private var toolbarWhite = false
    /**
     * Offset in px at which the toolbar turns white: status bar height plus 48dp, e.g. 72px +
     * 144px (48dp at density 3) = 216.
     */
    private var transY = 0;

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_parent_child_interaction)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarDarkFont(false)
            .navigationBarEnable(false)
            .init()
        // Padding the container by the status bar height keeps toolbar content clear of the status
        // bar that fullScreen draws over.
        mBinding.flToolbar.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
        transY = (ScreenUtils2.getStatusBarHeight(this) + ScreenUtils2.dp2px(context, (48).toFloat()))
        // Must run before newInstance below, which receives the ids as they stand after parsing.
        onInitScheme()
        val actFragment = ParentChildInteractionFrg.newInstance(mBabyId, mLessonSystemId, mLessonId, mGradeId)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_contains, actFragment)
        // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
        // cost of the transaction possibly not surviving a restore.
        transaction.commitAllowingStateLoss()
    }

    private fun onInitScheme() {
        mBabyId = this.intent.getLongExtra("babyId", 0)
        mLessonSystemId = this.intent.getStringExtra("SYSTEM_ID")
        mLessonId = this.intent.getStringExtra("LESSON_ID")
        mGradeId = this.intent.getLongExtra("gradeId", 0)
        // values from a deep link override the extras
        val uri = this.intent?.data
        if (uri != null) {
            // gradeId is parsed as an Int, then widened to Long.
            mGradeId = NumberParser.parseIntOrDefault(uri.getQueryParameter("gradeId"), -1).toLong()
            mBabyId = NumberParser.parseLongOrDefault(uri.getQueryParameter("babyId"), -1)
            mLessonSystemId = uri.getQueryParameter("lessonSystemId")
            mLessonId = uri.getQueryParameter("lessonId")
        }
    }

    /**
     * At or above transY the white style applies, from 0 up to transY the transparent one, and a
     * negative i changes nothing.
     */
    fun changeToolbar(i: Int) {
        if (i >= transY) {
            if (!toolbarWhite) {
                ImmersionBar.with(this)
                    .fullScreen(true)
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init()
                toolbarWhite = true
                mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back)
                mBinding.toolbarMain.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.black))
                mBinding.flToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        } else if (i >= 0) {
            if (toolbarWhite) {
                ImmersionBar.with(this)
                    .fullScreen(true)
                    .statusBarDarkFont(false)
                    .navigationBarEnable(false)
                    .init()
                mBinding.toolbarMain.setNavIcon(R.drawable.ic_nav_back_white)
                mBinding.toolbarMain.tvCenter.setTextColor(ContextCompat.getColor(context, R.color.white))
                toolbarWhite = false
                mBinding.flToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

            }
        }
    }
}
