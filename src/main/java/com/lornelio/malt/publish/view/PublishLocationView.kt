/*
 * Shows a feed's location and, while editing, lets the user pick a new one. A click opens the
 * selection screen through the routed AppService with request code 1006. The activity result
 * callback registered at init reads the chosen LocationMO back into feedInfo and redraws the
 * label. setData must supply the FeedInfo before the result arrives; otherwise the result is
 * dropped, though the label is still refreshed from null.
 */
package com.lornelio.malt.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.LocationMO
import com.lornelio.malt.utils.VisibleTextHelper
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.RepeatGuard
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishFeedLocationBinding

/**
 * 发表页位置选择区域
 */
class PublishLocationView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet?) :
    LinearLayout(mContext, attrs) {

    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludePublishFeedLocationBinding? = null
    private var feedInfo: FeedInfo? = null
    private var mAppService: AppService? = null
    /**
     * Defaults to true; after setEdit(false), location clicks do nothing.
     */
    private var editMode = true

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            activity = mContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil
            .inflate(LayoutInflater.from(mContext), R.layout.include_publish_feed_location,this, true)

        bindClicks()
    }

    fun setData(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
        showLocation(feedInfo)
    }

    /**
     * 绑定控件的点击事件及 Activity 返回
     */
    private fun bindClicks() {
        binding?.feedLocation?.setOnClickListener {
            // Rapid repeat taps are ignored so the selection screen is not opened twice.
            if (RepeatGuard.isRepeatedClick()) return@setOnClickListener

            if (editMode) {
                openFeedLocation(feedInfo?.location, feedInfo?.mediaLocation)
            }
        }

        // This is registered only when activity is set, so in the layout editor no result is
        // handled.
        activity?.setOnActivityResultCallback(object :
            BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // 1006 must match the request code passed to openNotice below; other requests and
                // cancelled results are ignored.
                if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
                    feedInfo?.let { info ->
                        info.location = data?.getSerializableExtra("feed_current_location_key") as? LocationMO
                    }
                    showLocation(feedInfo)
                }
            }
        })
    }

    /**
     * 开启地址选择页面
     */
    private fun openFeedLocation(cameraLocation: LocationMO?, mediaLocation: LocationMO?) {
        val data = Bundle()
        // Both locations are optional; absent ones are not put in the bundle.
        cameraLocation?.let { data.putSerializable("feed_current_location_key", it) }
        mediaLocation?.let { data.putSerializable("feed_media_location_key", it) }
        mAppService = ARouter.getInstance().build("/app/service/main").navigation() as? AppService
        mAppService?.openNotice(activity, data, 1006)
    }

    /**
     * 显示地址
     */
    private fun showLocation(feedInfo: FeedInfo?) {
        binding?.tvLocation?.text =VisibleTextHelper.getLocationText(activity, feedInfo?.getNamedLocation())
    }

    fun setEdit(isEdit: Boolean) {
        this.editMode = isEdit
    }
}
