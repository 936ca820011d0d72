/*
 * Backs an AdapterView with a list of FlipDataModel pages and leaves view creation and page
 * binding to subclasses. getView reuses or creates a row view and calls bindView. It then reads
 * the view's tag as a BaseFlipViewHolder, so subclasses must set that tag in createView or
 * bindView. Every position except the last is shown as content and bound through
 * bindHolderWithCount and then bindHolder. The last position goes to bindFinishHolder instead.
 */
package com.valratec.android.main.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.valratec.android.main.model.FlipDataModel

abstract class BaseFlipAdapter(private val context: Context, private val flipDataModels: ArrayList<FlipDataModel>, open val callback: PictureFlipCallback) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return getFlipData(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView_ = convertView
        if (convertView_ == null) {
            convertView_ = createView(parent, position)
        }
        bindView(convertView_, position)
        val holder = convertView_.tag as BaseFlipViewHolder
        val flipDataModel = flipDataModels[position]
        // With three items, positions 0 and 1 get content binding with maxCount 2, and position 2
        // gets the finish panel; the last model is never passed to a bind method.
        if (position != count - 1) {
            holder.run {
                showContent()
                bindHolderWithCount(holder, flipDataModel, position, count - 1)
                bindHolder(holder, flipDataModel, position)
            }
        } else {
            holder.run {
                bindFinishHolder(holder)
            }
        }
        return convertView_
    }

    abstract fun createView(parent: ViewGroup, position: Int): View

    abstract fun bindView(view: View, position: Int)

    open fun getFlipData(position: Int): FlipDataModel {
        return flipDataModels[position]
    }

    override fun getCount(): Int {
        return flipDataModels.size
    }

    abstract fun bindHolder(holder: BaseFlipViewHolder, flipDataModel: FlipDataModel, position: Int)

    abstract fun bindHolderWithCount(holder: BaseFlipViewHolder, flipDataModel: FlipDataModel, position: Int, maxCount: Int)

    abstract fun bindFinishHolder(holder: BaseFlipViewHolder)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Implemented by the host; callers of playVoice pass one lambda for when playback finishes and
     * one that runs while it plays.
     */
    interface PictureFlipCallback {
        fun playVoice(filePath: String, playFinishedFunc: () -> Unit, playingFunc: (position: Int) -> Unit)
        fun onRecordFinished()

        fun setRecordEnabled(isEnabled: Boolean)
        fun onStopRecord()

        fun onNext()
        fun onPrevious()
    }
}
