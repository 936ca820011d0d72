/*
 * Shows card images in a RecyclerView laid out by CardLayoutManager, with a "current/total"
 * counter on the last card only. The layout is inflated and the adapter attached in init.
 * updateCards replaces the contents of the cards list in place and tells the adapter to refresh.
 * The adapter is built from that same cards list, and its last position decides where the counter
 * appears.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.adapter.recyclerview.CommonAdapter
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.main.R
import com.valratec.android.main.adapter.CardLayoutManager
import kotlinx.android.synthetic.main.b_lesson_card_info_view_layout.*

class BLessonCardInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    // Zero-based; it is shown as currentPosition + 1.
    private var currentPosition = 0
    private var totalCount = 0
    private val cards: ArrayList<String> = ArrayList()
    private val cardAdapter: BLessonCardInfoView.CardAdapter by lazy {
        CardAdapter(context, R.layout.b_lesson_card_item, cards)
    }

    init {
        setupRecycler()
    }

    // For example, currentPosition 2 and totalCount 5 make the last card show "3/5". The list is
    // cleared and refilled rather than reassigned, so the adapter still holds it.
    fun updateCards(cardContents: ArrayList<String>, currentPosition: Int, totalCount: Int) {
        this.currentPosition = currentPosition
        this.totalCount = totalCount
        cards.clear()
        cards += cardContents
        cardAdapter.notifyDataSetChanged()
    }

    // Inflation has to come before the recyclerView lookup, which resolves against the inflated
    // layout.
    private fun setupRecycler() {
        LayoutInflater.from(context).inflate(R.layout.b_lesson_card_info_view_layout, this)
        recyclerView.layoutManager = CardLayoutManager(context)
        recyclerView.adapter = cardAdapter
    }

    data class PropertyData(
        val rotation: Float,
        val alpha: Float,
    )

    inner class CardAdapter(
        context: Context?,
        layoutId: Int,
        datas: MutableList<String>?
    ) : CommonAdapter<String>(context, layoutId, datas) {
        override fun convert(holder: ViewHolder?, t: String, position: Int) {
            holder?.let { viewHolder ->
                val cardNumTv = viewHolder.getView<TextView>(R.id.tvCardNum)
                ImageLoader.loadImage(viewHolder.getView<SimpleDraweeView>(R.id.sdvCard), t)
                // Hidden on every bind, because a recycled holder may have shown it; only the
                // final position turns it back on.
                cardNumTv.visibility = View.GONE
                if (position == datas.size - 1) {
                    cardNumTv.visibility = View.VISIBLE
                    cardNumTv.text = "${currentPosition + 1}/${totalCount}"
                }
            }
        }


    }
}
