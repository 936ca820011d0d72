/*
 * Lays every adapter item out as a stacked card at one shared, vertically centred position instead
 * of as a scrolling list. onLayoutChildren scraps the existing views, then handles each position
 * in turn: it sizes the card through computeTopOffset, measures, adds and places it, and applies
 * rotation and alpha through setProperty. Only the last three items are made visible, and earlier
 * ones stay INVISIBLE underneath. Scrolling is turned off, so the stack changes only when the
 * layout is redone.
 */
package com.valratec.android.main.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.valratec.android.main.R
import com.valratec.android.main.view.BLessonCardInfoView.PropertyData

class CardLayoutManager(val context: Context) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    private val propertyDatas = arrayListOf<PropertyData>()

    /**
     * Each entry supplies the rotation and alpha that setProperty applies: the first entry styles
     * the last item, the second the item before it, the third the one before that.
     */
    init {
        propertyDatas.add(PropertyData(0F, 1F))
        propertyDatas.add(PropertyData(15F, 0.8F))
        propertyDatas.add(PropertyData(-15F, 0.6F))
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    private fun setProperty(view: View, index: Int) {
        view.visibility = View.INVISIBLE
        var propertyData: PropertyData? = null
        (1..propertyDatas.size).forEach {
            if (index == itemCount - it) {
                propertyData = propertyDatas[it - 1]
                return@forEach
            }
        }

        propertyData?.run {
            view.visibility = View.VISIBLE
            view.rotation = this.rotation
            view.alpha = this.alpha
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Detaching first lets repeated layouts reuse scrapped views instead of adding them again.
        detachAndScrapAttachedViews(recycler)
        for (i in 0..itemCount - 1) {
            val child = recycler.getViewForPosition(i)
            val paddingTop = computeTopOffset(child, height)
            measureChildWithMargins(child, 0, 0)
            addView(child)
            // Every card starts at x 0 with the same top offset, so cards added later are drawn
            // over earlier ones.
            layoutDecorated(child, 0, paddingTop, getDecoratedMeasuredWidth(child), getDecoratedMeasuredHeight(child) + paddingTop)
            setProperty(child, i)
        }
    }


    companion object {
        //卡片高度比例
        private const val CARD_HEIGHT_RATIO = 0.74666667F
        private var cardHeightRatio: Float = CARD_HEIGHT_RATIO

        //卡片中图片的宽高
        private const val IMG_HEIGHT_RATIO = 0.74285716F
        private var imgHeightRatio: Float = IMG_HEIGHT_RATIO
        private const val IMG_WIDTH_RATIO = 0.83653843F
        private var imgWidthRatio: Float = IMG_WIDTH_RATIO

        //卡片编号文字的上边距和字号
        private const val CARD_NUM_MARGIN_TOP = 0.78571427F
        private var cardNumMarginTop = CARD_NUM_MARGIN_TOP
        private const val CARD_NUM_TEXT_SIZE_RATIO = 0.035714287F
        private var cardNumTextSizeRatio = CARD_NUM_TEXT_SIZE_RATIO

        /**
         * Resizes the card for a container of the given height and returns the top offset that
         * centres it. For a height of 1000, the card is 746 high, the image 554 high and 463 wide,
         * the number margin is 586, the text size is about 26.6 px and the offset is 127. A height
         * of 0 leaves the card unchanged.
         */
        fun computeTopOffset(card:View, height:Int):Int{
            if(height == 0) return 0
            val tempLayoutParams = card.layoutParams
            val cardHeight = (height * cardHeightRatio).toInt()
            tempLayoutParams.height = cardHeight
            card.layoutParams = tempLayoutParams
            card.findViewById<SimpleDraweeView>(R.id.sdvCard)?.let { img ->
                val layoutParams = img.layoutParams
                layoutParams.height = (cardHeight * imgHeightRatio).toInt()
                // The image width is derived from the image height, not from the card width.
                layoutParams.width = (layoutParams.height * imgWidthRatio).toInt()
            }
            card.findViewById<TextView>(R.id.tvCardNum)?.let{text->
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.MarginLayoutParams(text.layoutParams))
                layoutParams.topMargin = (cardHeight * cardNumMarginTop).toInt()
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cardRealItem)
                text.layoutParams = layoutParams
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, cardHeight.toFloat() * cardNumTextSizeRatio)
            }
            return (height - cardHeight)/2
        }
    }

}
