/*
 * Top bar of the publish page, with a back icon, a centre title and a right save button. Clicking
 * save runs the registered OnPublishListener callbacks in the order they were added. It stops at
 * the first one that returns false, so an earlier listener can keep later ones from running. Back
 * clicks go to the single mOnBackClickListener.
 */
package com.lornelio.malt.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.publish.R
import com.ixderia.publish.databinding.LayoutPublishHeaderBinding

class PublishHeaderView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet?) :
    LinearLayout(mContext, attrs) {

    private var activity: BaseEnjoyActivity? = null
    private var binding: LayoutPublishHeaderBinding? = null
    private val publishListeners: MutableList<OnPublishListener> = mutableListOf()
    var mOnBackClickListener: OnBackClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        if (!isInEditMode) {
            activity = mContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_publish_header, this, true)
        bindListeners()
    }

    fun bindListeners() {
        binding?.ivNavBack?.setOnClickListener {
            // The Boolean returned by onBackClick is not used here, and nothing happens if no
            // listener is set.
            mOnBackClickListener?.onBackClick()
        }
        binding?.tvSave?.setOnClickListener {
            for (listener in publishListeners) {
                // 当某一个publishListener返回false的时候，不继续执行其他的publishListener
                if (!listener.onPublish()) {
                    break
                }
            }
        }
    }

    fun addPublishListeners(vararg listeners: OnPublishListener) {
        for (listener in listeners) {
            addPublishListener(listener)
        }
    }

    fun addPublishListener(listener: OnPublishListener?) {
        // Null listeners and ones already registered (compared by equals) are skipped, so each
        // listener runs at most once per click.
        if (listener != null && publishListeners.contains(listener) != true) {
            publishListeners += listener
        }
    }

    fun setTitle(title: String) {
        binding?.tvToolbarCenterTitle?.text = title
    }

    fun setRightButtonText(text: String) {
        binding?.tvSave?.text = text
    }

    fun setRightButtonEnable(enable: Boolean) {
        // Only clickability changes, not appearance. setOnClickListener makes the view clickable
        // again, so calling bindListeners after this re-enables the button.
        binding?.tvSave?.isClickable = enable
    }

    interface OnPublishListener {
        fun onPublish(): Boolean
    }

    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }
}
