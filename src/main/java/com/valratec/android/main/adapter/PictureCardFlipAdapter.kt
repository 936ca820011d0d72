/*
 * Binds card-lesson flip pages through BaseFlipAdapter's hooks. Each item shows a
 * BLessonCardInfoView on the left and, on the right, either a FlipNormalContentLayout or a
 * FlipDialogContentLayout, chosen per item. bindView picks the holder kind for each position and,
 * when a recycled view's holder kind no longer fits, empties and refills both frames with a new
 * holder. bindHolder then checks the right child's type to choose how to bind. The finish panel
 * always shows the normal buttons with the next-step text and sends its buttons to the
 * PictureFlipCallback.
 */
package com.valratec.android.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valratec.android.main.R
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.view.BLessonCardInfoView
import com.valratec.android.main.view.FlipDialogContentLayout
import com.valratec.android.main.view.LessonFragmentFinishView

/**
 * 卡片布局
 */
class PictureCardFlipAdapter(val context: Context,
                             val flipDataModels: ArrayList<FlipDataModel>,
                             val pictureFlipAdapter: BaseFlipAdapter.PictureFlipCallback,
) : BaseFlipAdapter(context = context, flipDataModels = flipDataModels, callback = pictureFlipAdapter) {

    /**
     * Returns the callback passed to the base constructor.
     */
    override val callback: BaseFlipAdapter.PictureFlipCallback get() = pictureFlipAdapter

    override fun bindHolderWithCount(viewHolder: BaseFlipViewHolder,
                                     flipDataModel: FlipDataModel, position: Int, count: Int) {
        // Child 0 is the BLessonCardInfoView added by either setup method; when cards is null it
        // is not updated and keeps what it showed before.
        val cardInfoView = viewHolder.leftContentFl.getChildAt(0) as BLessonCardInfoView
        flipDataModel.cards?.let {
            cardInfoView.updateCards(it, position, count)
        }

    }

    override fun bindHolder(viewHolder: BaseFlipViewHolder, flipDataModel: FlipDataModel, position: Int) {
        val rightView = viewHolder.rightContentFl.getChildAt(0)
        // These type checks follow whichever setup method last ran for this view; the normal
        // layout runs setupRecordView before binding.
        if (rightView is FlipNormalContentLayout) {
            rightView.setupRecordView()
            rightView.bindWithCallback(callback, flipDataModel)
        }
        if (rightView is FlipDialogContentLayout) {
            rightView.bind(callback, flipDataModel)
        }
    }

    override fun bindFinishHolder(viewHolder: BaseFlipViewHolder) {
        viewHolder.page.visibility = View.GONE
        viewHolder.lessonFinishPanel.visibility = View.VISIBLE
        // The panel has one state here: normal buttons and the next-step text every time.
        viewHolder.lessonFinishPanel.showNormalButtons()
        viewHolder.lessonFinishPanel.setFinishText("下一步")
        viewHolder.lessonFinishPanel.updateButtonState()
        // Finish calls onNext and retry calls onPrevious on the callback.
        viewHolder.lessonFinishPanel.setmILessonFragmentFinish(object : LessonFragmentFinishView.FinishCallback {
            override fun onFinish() {
                //下一步
                callback.onNext()
            }

            override fun onRetry() {
                callback.onPrevious()
            }

        })
    }

    private fun setupDialogueHolder(view: View) {
        val leftContentFl = view.findViewById<FrameLayout>(R.id.leftContentFl)
        val rightContentFl = view.findViewById<FrameLayout>(R.id.rightContentFl)
        val lessonFinishPanel = view.findViewById<LessonFragmentFinishView>(R.id.lessonFinishPanel)//lesson 完成界面
        val flipDialogContentLayout = FlipDialogContentLayout(context)
        val page = view.findViewById<ViewGroup>(R.id.page)
        val viewHolder = FlipDialogPage(leftContentFl = leftContentFl, lessonFinishPanel = lessonFinishPanel,
                rightContentFl = rightContentFl, page = page,
                dialogContentLayout = flipDialogContentLayout)
        viewHolder.apply {
            // Both frames are emptied first so that child 0 is the newly added view when a
            // recycled view switches kind.
            leftContentFl.removeAllViews()
            leftContentFl.addView(BLessonCardInfoView(context))
            rightContentFl.removeAllViews()
            rightContentFl.addView(dialogContentLayout)
        }
        // Replacing the tag drops the old holder, and bindView uses the tag's type to detect when
        // a switch is needed.
        view.tag = viewHolder
    }

    /**
     * Same steps as setupDialogueHolder, but with a FlipNormalContentLayout, for items not shown
     * as dialogue.
     */
    private fun setupNormalHolder(view: View) {
        val leftContentFl = view.findViewById<FrameLayout>(R.id.leftContentFl)
        val rightContentFl = view.findViewById<FrameLayout>(R.id.rightContentFl)
        val lessonFinishPanel = view.findViewById<LessonFragmentFinishView>(R.id.lessonFinishPanel)//lesson 完成界面
        val flipNormalContentLayout = FlipNormalContentLayout(context)
        val page = view.findViewById<ViewGroup>(R.id.page)
        val viewHolder = FlipNormalPage(leftContentFl = leftContentFl, lessonFinishPanel = lessonFinishPanel,
                rightContentFl = rightContentFl, page = page, normalContentLayout = flipNormalContentLayout)
        viewHolder.apply {
            leftContentFl.removeAllViews()
            leftContentFl.addView(BLessonCardInfoView(context))
            rightContentFl.removeAllViews()
            rightContentFl.addView(normalContentLayout)
        }
        view.tag = viewHolder
    }

    override fun bindView(convertView: View, position: Int) {

        // A fresh view chooses by isDialogue; a recycled one is rebuilt only when its holder kind
        // disagrees with askModel, so a FlipNormalPage reused for an item with an askModel becomes
        // a FlipDialogPage.
        if (convertView.tag == null) {
            val flipDataModel = flipDataModels[position]
            if (flipDataModel.isDialogue) {//show dialog layout
                setupDialogueHolder(convertView)
            } else {
                setupNormalHolder(convertView)
            }
        } else {
            if (convertView.tag is FlipNormalPage) {
                //show dialog layout
                val flipDataModel = flipDataModels[position]
                if (flipDataModel.askModel != null) {
                    setupDialogueHolder(convertView)
                }
            } else if (convertView.tag is FlipDialogPage) {
                //show normal layout
                val flipDataModel = flipDataModels[position]
                if (flipDataModel.askModel == null)
                    setupNormalHolder(convertView)
            }

        }

    }

    override fun createView(parent: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.picture_card_item_layout, parent, false)
        return view
    }

}
