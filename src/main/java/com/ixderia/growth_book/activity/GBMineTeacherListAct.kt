/*
 * Shows the teacher-and-me list for the grade and term given in the launching intent, and is
 * registered for routing under "/growth_book_api/mine_teacher/list". onInit binds the layout
 * first, then wires the view model and the toolbar, since both read from mBinding. A switch click
 * saves the switch's current state through GrowthBookViewModel, and the result observer writes the
 * saved value back onto the switch. The list reloads on every onResume.
 */
package com.ixderia.growth_book.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.biz.utils.getIntentParam
import com.lornelio.malt.biz.utils.setVisible
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.databinding.ActGrowthMineTeacherListBinding
import com.ixderia.growth_book.vm.GrowthBookViewModel

@Route(path = "/growth_book_api/mine_teacher/list")
class GBMineTeacherListAct : BaseEnjoyActivity() {

    companion object {
        private const val TAG = "GBMineTeacherListAct"
    }

    private var mBinding: ActGrowthMineTeacherListBinding? = null

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_growth_mine_teacher_list)
        initViewModel()
        initAction()
    }

    private var mGrowthBookViewModel: GrowthBookViewModel? = null
    private fun initViewModel() {
        mGrowthBookViewModel = ViewModelProvider(this).get(
            GrowthBookViewModel::class.java
        ).apply {
            initViewModel(this)

            //保存设置，成功之后同步更新“显示开关”
            saveTeacherAndMeShowSwitchResult.observe(this@GBMineTeacherListAct, Observer {
                mBinding?.rlButton?.setVisible(true)
                it?.apply {
                    mBinding?.swShowInAlbum?.isChecked = this
                }
            })
        }

        mBinding?.swShowInAlbum?.setOnClickListener {
            mGrowthBookViewModel?.apply {
                // The ids come from the intent on each click, so they match the ones refreshData
                // passes to the list.
                val gradeId = getIntentParam(intent, "grade_id")
                val termId = getIntentParam(intent, "term_id")
                // A missing binding or switch falls back to false.
                val isShow = mBinding?.swShowInAlbum?.isChecked ?: false
                saveTeacherAndMeShowSwitch(gradeId, termId, isShow)
            }
        }
    }

    fun initAction() {
        initLoadingView(mBinding?.llLoading)
        mBinding?.ivNavBack?.setOnClickListener { finish() }

        mBinding?.tvToolbarCenterTitle?.text = "老师和我"
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        // The ids are reassigned before showLoading and refresh each time the screen resumes, so
        // every return here shows the loader and fetches the list again.
        mBinding?.mineTeacherListView?.apply {
            mGradeId = getIntentParam(intent, "grade_id")
            mTermId = getIntentParam(intent, "term_id")
            showLoading()
            refresh()
        }
    }
}
