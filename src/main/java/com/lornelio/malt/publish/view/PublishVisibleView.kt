/*
 * Shows who can see a feed and lets the user change it through another screen. setVisibleInfo
 * stores the FeedInfo and a type code, then labels the row from the feed's visibility. A click,
 * when the view is editable and the click is not a repeat, opens the chooser through an AppService
 * looked up with ARouter, using request code 800. The result callback on the hosting activity
 * writes the chosen type into the FeedInfo, notifies the listener and relabels the row. setEdit
 * should come before setVisibleInfo, because the down arrow is only added or removed when the
 * label is redrawn.
 */
package com.lornelio.malt.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.constants.VisibleEnum
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.utils.VisibleTextHelper
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.RepeatGuard
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding

class PublishVisibleView(private val mContext: Context, attrs: AttributeSet?) : LinearLayout(mContext, attrs) {

    private var binding: IncludePublishFeedVisibleBinding? = null
    private var feedInfo: FeedInfo? = null
    /**
     * Sent to the chooser as feed_visible_type_key; it holds the friends code until setVisibleInfo
     * replaces it.
     */
    private var visibleType: Int = VisibleEnum.VISIBLE_FRIENDS.code
    private var activity: BaseEnjoyActivity? = null

    private var visibleListener: OnVisibleChangeListener? = null
    private var appService: AppService? = null

    /**
     * When false, clicks are ignored and the label has no down arrow.
     */
    private var editable = true

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            activity = mContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.include_publish_feed_visible,
            this,
            true
        )
        setListeners()
    }

    fun setVisibleInfo(visibleType: Int, feedInfo: FeedInfo?) {
        this.visibleType = visibleType
        this.feedInfo = feedInfo
        updateVisibleText(feedInfo)
    }

    private fun setListeners() {
        binding?.feedVisible?.setOnClickListener {

            if (RepeatGuard.isRepeatedClick())
                return@setOnClickListener

            if (editable) {
                //跳转至选择可见
                val bundle = Bundle()
                // Both extras are put only when the feed has a visibility type; otherwise the
                // chooser opens with an empty bundle.
                feedInfo?.visible?.type?.apply {
                    bundle.putInt("feed_visible_type_key", visibleType)
                    bundle.putInt("baby_visible_key", this)
                }
                // Looked up again on each click; if the route returns nothing that is an
                // AppService, the click does nothing.
                appService = ARouter.getInstance().build("/app/service/main").navigation() as? AppService
                appService?.openHome(activity,bundle,800)
            }
        }
        activity?.setOnActivityResultCallback(object : BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == 800 && resultCode == Activity.RESULT_OK) {
                    // Falls back to the friends code both when the extra is absent and when data
                    // is null.
                    feedInfo?.visible?.type = data?.getIntExtra(
                        "baby_visible_key",
                        VisibleEnum.VISIBLE_FRIENDS.code
                    ) ?: VisibleEnum.VISIBLE_FRIENDS.code
                    // The listener and the label update are skipped when the feed has no
                    // visibility object, since the type then reads as null.
                    feedInfo?.visible?.type?.let {
                        visibleListener?.onVisibleTypeChanged(it)
                        updateVisibleText(feedInfo)
                    }
                }
            }
        })
    }

    // Private and friends-only visibility get the private icon, everything else the public one
    private fun updateVisibleText(feedInfo: FeedInfo?) {
        val visibleText = VisibleTextHelper.getVisibleText(activity,feedInfo?.visible)
        binding?.tvVisible?.text = visibleText
        activity?.let{
            // The choice compares the helper's text with two string resources, so a type whose
            // text matches neither of them, for example an empty text, gets the public icon.
            if(!TextUtils.isEmpty(visibleText) && (TextUtils.equals(visibleText,activity?.getString(R.string.feed_publish_visible_private)) ||
                        TextUtils.equals(visibleText,activity?.getString(R.string.target_publish_visible_friends)))){
                binding?.tvVisible?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(it, R.drawable.icon_feed_visible_private)
                    ,null
                    ,if(editable) ContextCompat.getDrawable(it, R.drawable.icon_down_arrow_8) else null
                    ,null)
            }else{
                binding?.tvVisible?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(it, R.drawable.icon_feed_visible_public)
                    ,null
                    ,if(editable) ContextCompat.getDrawable(it, R.drawable.icon_down_arrow_8) else null
                    ,null)
            }
        }
    }

    fun setEdit(edit: Boolean) {
        this.editable = edit
    }

    interface OnVisibleChangeListener {
        fun onVisibleTypeChanged(visibleType: Int)
    }

}
