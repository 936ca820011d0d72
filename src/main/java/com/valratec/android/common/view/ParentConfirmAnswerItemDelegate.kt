/*
 * Binds each answer option in a list to a layout that shows its number, and forwards a click on
 * that number to an AnswerSelectListener along with the option's model. isForViewType accepts
 * every item, so this delegate renders all items of any adapter it is added to.
 */
package com.valratec.android.common.view

import android.view.View
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.R
import com.valratec.android.common.model.ParentConfirmModel

class ParentConfirmAnswerItemDelegate(
    private val listener: AnswerSelectListener
) : ItemViewDelegate<ParentConfirmModel> {
    override fun getItemLayoutId(): Int {
        return R.layout.parent_confirm_answer_item_layout
    }

    override fun convert(holder: ViewHolder, model: ParentConfirmModel, position: Int) {
        holder.setText(R.id.number, model.number.toString())
        // The anonymous listener captures the model bound in this call, so a click reports the
        // option shown in this row.
        holder.setOnClickListener(R.id.number, object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                listener.onAnswerSelected(model)
            }
        })
    }

    override fun isForViewType(item: ParentConfirmModel, position: Int): Boolean {
        return true
    }

    interface AnswerSelectListener {
        fun onAnswerSelected(model: ParentConfirmModel)
    }
}
