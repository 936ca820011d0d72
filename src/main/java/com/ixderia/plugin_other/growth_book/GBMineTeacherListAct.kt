/*
 * Hosts the teacher-and-me list with a switch that saves whether that content is shown in the
 * album. onInit sets up the binding before initViewModel and initAction, because both read
 * mBinding. The GrowthBookViewModel comes from ViewModelProvider(this), so it is scoped to this
 * activity. Its saveTeacherAndMeShowSwitchResult is written by the list view from loaded data and
 * by the save call with the outcome, and the observer mirrors each value onto the switch. onResume
 * sets the ids and reloads the list each time the screen comes back.
 */
package com.ixderia.plugin_other.growth_book

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.biz.utils.getIntentParam
import com.lornelio.malt.biz.utils.setVisible
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.plugin_other.R
import com.ixderia.plugin_other.databinding.ActGrowthMineTeacherListV2Binding

@Route(path = "/plugin_other_api/mine_teacher/list")
class GBMineTeacherListAct:BaseEnjoyActivity() {

    companion object {
        private const val TAG = "GBMineTeacherListAct"
    }

    private var mGrowthBookViewModel: GrowthBookViewModel?=null
    private var mBinding: ActGrowthMineTeacherListV2Binding ?= null

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(
                this, R.layout.act_growth_mine_teacher_list_v2) as ActGrowthMineTeacherListV2Binding
        initViewModel()
        initAction()
    }

    private fun initViewModel() {
        val viewModel = ViewModelProvider(this).get(GrowthBookViewModel::class.java)
        initViewModel(viewModel)

        viewModel.saveTeacherAndMeShowSwitchResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                onShowSwitchResult(t)
            }

            fun onShowSwitchResult(t: Boolean?) {
                // The button row shows only after a value arrives; a null value still shows it but
                // leaves the switch unchanged.
                mBinding?.rlButton?.setVisible(true)
                t?.apply {
                    mBinding?.swShowInAlbum?.isChecked = t
                }
            }
        })
        mGrowthBookViewModel = viewModel
        // By the time this runs, the click has already flipped the checked state, so the new state
        // is sent. If the save does not succeed, the view model posts the opposite value and the
        // observer writes it back, undoing the flip.
        mBinding?.swShowInAlbum?.setOnClickListener({

            mGrowthBookViewModel?.run {
                // The ids are the ones the list was loaded with.
                val gradeId = mBinding?.mineTeacherListView?.mGradeId
                val termId = mBinding?.mineTeacherListView?.mTermId
                saveTeacherAndMeShowSwitch(gradeId, termId, mBinding?.swShowInAlbum?.isChecked?:false)
            }

        })
    }

    fun initAction() {
        initLoadingView(mBinding?.llLoading)

        mBinding?.ivNavBack?.setOnClickListener({
            finish()
        })
        mBinding?.tvToolbarCenterTitle?.text = "老师和我"
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }


    private fun refreshData() {
        mBinding?.mineTeacherListView?.run {
            // The ids are read again from the intent on every resume, with fixed defaults used
            // when the extras are missing.
            mGradeId = intent.getIntentParam("grade_id") ?: "100034"
            mTermId = intent.getIntentParam("term_id") ?: "16"
            showLoading()
            refresh()
        }
    }
}
