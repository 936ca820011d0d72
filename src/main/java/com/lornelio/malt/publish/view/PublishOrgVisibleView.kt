/*
 * Shows and edits who can see a feed being published. Tapping the row opens a selection screen
 * through AppService.openHome with the current visibility type. The host BaseEnjoyActivity's
 * result callback writes the returned type back into the bound FeedInfo, notifies mListener, and
 * redraws the "谁可以看" label from VisibleTextHelper. setData must run first so that the click and
 * the result handler have a feed to read and update.
 */
package com.lornelio.malt.publish.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.constants.VisibleEnum
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.utils.VisibleTextHelper
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.RepeatGuard
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishFeedOrgVisibleBinding

class PublishOrgVisibleView(mContext: Context, set: AttributeSet?) : LinearLayout(mContext, set) {

    companion object {
        private const val REQUEST_CODE = 800
    }

    /**
     * Receives the visibility type after each successful selection result, including when the type
     * was left unchanged.
     */
    interface VisibleChangeListener {
        fun onVisibleChanged(visibleType: Int)
    }

    private val mHostContext = mContext
    private var mBinding: IncludePublishFeedOrgVisibleBinding? = null
    private var mActivity: BaseEnjoyActivity? = null
    private var mFeedInfo: FeedInfo? = null
    private var mListener: VisibleChangeListener? = null

    private var mEditable: Boolean = true
    private var mService: AppService? = null

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            // Skipped in the layout editor. mActivity then stays null, so no result callback is
            // registered and the picker cannot be opened.
            mActivity = mHostContext as BaseEnjoyActivity
        }
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mHostContext), R.layout.include_publish_feed_org_visible, this, true)
        initListeners()
    }

    fun setData(feedInfo: FeedInfo?) {
        mFeedInfo = feedInfo
        // Binding data also forces the view visible, whatever visibility it had before.
        setVisible(true)
        updateVisibleText(feedInfo)
    }

    private fun initListeners() {
        mBinding?.llRoot?.setOnClickListener {
            if (RepeatGuard.isRepeatedClick()) return@setOnClickListener
            if (!mEditable) return@setOnClickListener
            val bundle = Bundle()
            // The picker receives the current type, or 0 when the feed or its visible field is
            // missing.
            val visibleType = mFeedInfo?.visible?.type ?: 0
            bundle.putInt("baby_visible_key", visibleType)
            // Selects the picker's scope: 2 for a school announcer, 3 for an institution
            // announcer. Other feeds send no scope key.
            if (mFeedInfo?.isSchoolAnnouncer() == true) {
                bundle.putInt("feed_visible_type_key", 2)
            } else if (mFeedInfo?.isInstitutionAnnouncer() == true) {
                //机构圈可见选择
                bundle.putInt("feed_visible_type_key", 3)
            }

            // Resolved again on every click and kept in mService. If routing yields no AppService,
            // the click does nothing.
            mService = ARouter.getInstance()
                    .build("/app/service/main").navigation() as? AppService
            mService?.openHome(mActivity, bundle, REQUEST_CODE)
        }

        mActivity?.setOnActivityResultCallback(object : BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                    // Only announcer feeds take the returned type. If the extra is absent, it
                    // falls back to the matching VisibleEnum code. Other feeds keep their type but
                    // still trigger the listener and a label refresh.
                    if (mFeedInfo?.isSchoolAnnouncer() == true) {
                        mFeedInfo?.visible?.type = data?.getIntExtra("baby_visible_key", VisibleEnum.VISIBLE_SCHOOL.code) ?: VisibleEnum.VISIBLE_SCHOOL.code
                    } else if (mFeedInfo?.isInstitutionAnnouncer() == true) {
                        //机构圈
                        mFeedInfo?.visible?.type = data?.getIntExtra("baby_visible_key", VisibleEnum.VISIBLE_INSTITUTION.code) ?: VisibleEnum.VISIBLE_INSTITUTION.code
                    }
                    // Skipped when the feed has no visible object, so neither the listener nor the
                    // label update runs.
                    mFeedInfo?.visible?.let { visible ->
                        val visibleType = visible.type
                        mListener?.onVisibleChanged(visibleType)
                        updateVisibleText(mFeedInfo)
                    }
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateVisibleText(feedInfo: FeedInfo?) {
        // Builds the label text with VisibleTextHelper from the feed's visible field, which may be
        // null.
        val visibleText = VisibleTextHelper.getVisibleText(mActivity, feedInfo?.visible)
        mBinding?.tvVisible?.text = "谁可以看: $visibleText"
    }

    fun setEdit(editable: Boolean) {
        mEditable = editable
    }
}
