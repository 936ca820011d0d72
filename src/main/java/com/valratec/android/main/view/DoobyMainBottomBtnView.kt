/*
 * Draws one tab of a four-tab bottom bar. btnType picks the label and the pair of coloured and
 * grey icons the tab uses, and setIsBtnSelected swaps the icon and the label colour. btnType must
 * be assigned before setIsBtnSelected, because that method reads it to choose the drawables.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R

class DoobyMainBottomBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 0-首页 1-上课 2-商城 3-我的
    var btnType : Int= 0
    set(value) {
        // The initial value 0 is assigned without running this setter, so the label keeps the
        // layout's text until btnType is set explicitly. Values outside 0–3 are stored but leave
        // the label unchanged.
        field = value
        when(field) {
            0 -> {
                findViewById<YuantiTextView>(R.id.btnNameTv).setText("首页")
            }
            1 -> {
                findViewById<YuantiTextView>(R.id.btnNameTv).setText("上课")
            }
            2 -> {
                findViewById<YuantiTextView>(R.id.btnNameTv).setText("商城")
            }
            3 -> {
                findViewById<YuantiTextView>(R.id.btnNameTv).setText("我的")
            }
        }
    }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.dooby_main_bottom_btn_view_layout, this)
    }

    fun setIsBtnSelected(isSelected: Boolean) {
        // A btnType outside 0–3 leaves the icon as it was, while the label colour below still
        // changes; for example, btnType 5 with true only recolours the text.
        when(btnType) {
            0 -> {
                findViewById<ImageView>(R.id.btnImageView).setImageResource(if (isSelected) R.drawable.ai_index_color else R.drawable.ai_index_grey)
            }
            1 -> {
                findViewById<ImageView>(R.id.btnImageView).setImageResource(if (isSelected) R.drawable.ai_lesson_color else R.drawable.ai_lesson_grey)
            }
            2 -> {
                findViewById<ImageView>(R.id.btnImageView).setImageResource(if (isSelected) R.drawable.ai_shop_color else R.drawable.ai_shop_grey)
            }
            3 -> {
                findViewById<ImageView>(R.id.btnImageView).setImageResource(if (isSelected) R.drawable.ai_me_color else R.drawable.ai_me_grey)
            }
        }
        if(isSelected) {
            findViewById<YuantiTextView>(R.id.btnNameTv).setTextColor(resources.getColor(R.color.dooby_index_bottom_select_tv))
        } else {
            findViewById<YuantiTextView>(R.id.btnNameTv).setTextColor(resources.getColor(R.color.dooby_index_bottom_unselect_tv))
        }
    }
}
