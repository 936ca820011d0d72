/*
 * Builds one row of a settings list from an inflated layout holding a title, an icon, a
 * description and a coupon count. setupItem fills the row and wires a debounced click handler.
 * setDesc and setCouponNum then choose which of the two right-hand texts shows.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.main.R

class DoobyMainMeSettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ?= null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bridges a plain lambda to DebouncedClickListener by forwarding the view from each
     * onDebouncedClick; with a null lambda, clicks do nothing.
     */
    class ClickListenerAdapter(private val onClickListener: ((View) -> Unit)?) : DebouncedClickListener() {

        override fun onDebouncedClick(v: View) {
            onClickListener?.invoke(v)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.dooby_main_me_setting_item_layout, this)
    }

    fun setupItem(
        name: String,
        iconId: Int,
        visible: Boolean = true,
        onClickListener: (View) -> Unit,
    ) {
        findViewById<TextView>(R.id.tv_title).text = name
        findViewById<ImageView>(R.id.iv_icon).setImageResource(iconId)
        // GONE removes the row from its parent's layout instead of leaving a blank gap.
        visibility = if (visible) View.VISIBLE else View.GONE
        // Each call installs a new adapter, which replaces any listener set by an earlier call.
        setOnClickListener(ClickListenerAdapter(onClickListener))
    }

    fun setDesc(desc: String) {
        findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_coupon_num).visibility = View.GONE
        AppHelper.setHtmlText(findViewById<TextView>(R.id.tv_desc), desc)
    }

    fun setCouponNum(num: String) {
        if (num.isNotBlank()) {
            findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
            findViewById<TextView>(R.id.tv_coupon_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_coupon_num).text = num
        } else {
            // A blank count hides only the coupon text; the description keeps whatever visibility
            // it had.
            findViewById<TextView>(R.id.tv_coupon_num).visibility = View.GONE
        }
    }
}
