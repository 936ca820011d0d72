/*
 * Shows the comment list for the grade and term given in the launching intent, with a switch that
 * saves whether those comments appear in the album. onInit binds the layout first, then wires the
 * view model and the toolbar, since both read from mBinding. A switch click sends the switch's
 * current state through GrowthBookViewModel, and the result observer writes the saved value back
 * onto the switch. The list reloads in every onResume, so it is fetched on first show and again
 * each time the screen comes back to the front.
 */
package com.ixderia.growth_book.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelio.malt.biz.utils.getIntentParam
import com.lornelio.malt.biz.utils.setVisible
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.databinding.ActGrowthBookCommentListBinding
import com.ixderia.growth_book.vm.GrowthBookViewModel

class GBCommentListAct : BaseEnjoyActivity() {

    companion object {
        private const val TAG = "GBCommentListAct"
    }

    private var mBinding: ActGrowthBookCommentListBinding? = null

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_growth_book_comment_list)
        initViewModel()
        initAction()
    }

    private var mGrowthBookViewModel: GrowthBookViewModel? = null
    private fun initViewModel() {
        mGrowthBookViewModel = ViewModelProvider(this).get(
            GrowthBookViewModel::class.java
        )
        mGrowthBookViewModel?.apply {
            initViewModel(this)

            //保存设置，成功之后同步更新“显示开关”
            saveHomelandShowSwitchResult.observe(this@GBCommentListAct, Observer {
                mBinding?.rlButton?.setVisible(true)
                it?.apply {
                    mBinding?.swShowInAlbum?.isChecked = this
                }
            })
        }

        mBinding?.swShowInAlbum?.setOnClickListener {
            mGrowthBookViewModel?.apply {
                // The ids are read from the intent again on each click, so the save targets the
                // same grade and term that refreshData loads the list with.
                val gradeId = getIntentParam(intent, "grade_id")
                val termId = getIntentParam(intent, "term_id")
                // A missing binding or switch falls back to false.
                val isShow = mBinding?.swShowInAlbum?.isChecked ?: false
                saveHomelandShowSwitch(gradeId, termId, isShow)
            }
        }
    }

    fun initAction() {
        initLoadingView(mBinding?.llLoading)
        mBinding?.ivNavBack?.setOnClickListener { finish() }

        mBinding?.tvToolbarCenterTitle?.text = "家园寄语"
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        // The ids are reassigned before showLoading and refresh on every resume, so each reload
        // shows the loader and queries this screen's grade and term.
        mBinding?.commentListView?.apply {
            mGradeId = getIntentParam(intent, "grade_id")
            mTermId = getIntentParam(intent, "term_id")
            showLoading()
            refresh()
        }
    }
}
