/*
 * Binds flip-book items for a picture book through BaseFlipAdapter's hooks. bindView builds a
 * FlipNormalPage once per inflated view and puts the left book layout and a
 * FlipNormalContentLayout into its two frames; the bind hooks then fill those frames from each
 * FlipDataModel. The finished flag decides whether the read layout is hidden on content pages and
 * which form of the finish panel is shown. Finish-panel buttons go to the PictureFlipCallback as
 * onNext and onPrevious.
 */
package com.valratec.android.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.drawee.view.DraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.view.BookFinishView
import com.valratec.android.main.view.LessonFragmentFinishView

/**
 * 图书布局
 */
class PictureBookFlipAdapter(var finished: Boolean,
                             val context: Context,
                             val flipDataModels: ArrayList<FlipDataModel>,
                             val pictureFlipAdapter: BaseFlipAdapter.PictureFlipCallback
) : BaseFlipAdapter(context = context, flipDataModels = flipDataModels, callback = pictureFlipAdapter) {

    /**
     * Returns the same callback given to the base constructor, so content pages and finish buttons
     * report to one object.
     */
    override val callback: BaseFlipAdapter.PictureFlipCallback get() = pictureFlipAdapter

    override fun bindHolderWithCount(viewHolder: BaseFlipViewHolder,
                                     flipDataModel: FlipDataModel, position: Int, count: Int) {
        // pagePic and tvCardNum are found inside the flip_item_left_book_layout that bindView
        // added to leftContentFl.
        val picImg = viewHolder.leftContentFl.findViewById<View>(R.id.pagePic) as DraweeView<*>
        ImageLoader.loadImage(picImg, flipDataModel.imgUrl)
        // The label is one-based: position 2 with count 10 shows 3/10.
        viewHolder.leftContentFl.findViewById<YuantiTextView>(R.id.tvCardNum)
                .text = "${position + 1}/$count"

    }

    override fun bindHolder(viewHolder: BaseFlipViewHolder,
                            flipDataModel: FlipDataModel, position: Int) {
        (viewHolder.rightContentFl.getChildAt(0) as FlipNormalContentLayout)
                .apply {
                    // Child 0 is the FlipNormalContentLayout added in bindView; the read layout is
                    // hidden after binding whenever finished is false.
                    bindWithCallback(callback, flipDataModel)
                    if (!finished) {
                        hideReadLayout()
                    }
                }
    }

    override fun bindFinishHolder(viewHolder: BaseFlipViewHolder) {
        viewHolder.page.visibility = View.GONE
        viewHolder.lessonFinishPanel.visibility = View.VISIBLE
        // Not finished gives the BookFinishView panel with the follow-read challenge text and the
        // next button; finished hides that panel and uses the normal buttons with the done text.
        // Because finished is a var, a change only shows on the next bind.
        if (!finished) {
            if (viewHolder.lessonFinishPanel is BookFinishView) {
                (viewHolder.lessonFinishPanel as BookFinishView).showFinishPanel()
            }
            viewHolder.lessonFinishPanel.setFinishText("跟读挑战")
            viewHolder.lessonFinishPanel.setbShowNext()
        } else {
            if (viewHolder.lessonFinishPanel is BookFinishView) {
                (viewHolder.lessonFinishPanel as BookFinishView).hideFinishPanel()
            }
            viewHolder.lessonFinishPanel.showNormalButtons()
            viewHolder.lessonFinishPanel.setFinishText("完成")
        }

        // Called after the text and button choices are set.
        viewHolder.lessonFinishPanel.updateButtonState()

        // Finish moves forward through onNext, and retry goes back through onPrevious.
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

    override fun createView(parent: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.picture_book_item_layout, parent, false)
        return view
    }

    override fun bindView(convertView: View, position: Int) {

        // The holder is built once per view, and later binds reuse the frames already filled.
        if (convertView.tag == null) {
            val leftContentFl = convertView.findViewById<FrameLayout>(R.id.leftContentFl)
            val rightContentFl = convertView.findViewById<FrameLayout>(R.id.rightContentFl)
            val lessonFinishPanel = convertView.findViewById<LessonFragmentFinishView>(R.id.lessonFinishPanel)//lesson 完成界面
            val page = convertView.findViewById<ViewGroup>(R.id.page)
            val flipNormalContentLayout = FlipNormalContentLayout(context)
            val viewHolder = FlipNormalPage(leftContentFl = leftContentFl, lessonFinishPanel = lessonFinishPanel,
                    rightContentFl = rightContentFl, page = page, normalContentLayout = flipNormalContentLayout)

            viewHolder.apply {
                // Inflated with a null root, so the inflater does not apply the layout_ attributes
                // on this layout's root.
                leftContentFl.addView(LayoutInflater.from(context).inflate(R.layout.flip_item_left_book_layout
                        , null))
                rightContentFl.addView(normalContentLayout)
            }

            convertView.tag = viewHolder
        }
    }
}
