/*
 * A title bar that inflates a fixed layout into itself and offers setters for the title, the
 * right-hand text, the back icon, the background and the click handlers. A spacer at the top is
 * sized to the status bar height so the bar's contents sit below it. Each setter looks up its
 * child by id on every call and uses !!, so the inflated layout must contain every id used here.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.R
import com.valratec.android.common.utils.ImmersionHelper

class CommonTitleLayoutPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.common_top_title_panel_layout, this)
        findViewById<View>(R.id.commonTopTitlePanelScreenEmptyView)!!.apply {
            // The spacer's height is set to the status bar height.
            layoutParams.height = ImmersionHelper.getStatusBarHeight(context)
        }
    }

    fun setClickBackBtn(back: (() -> Unit)?){
        findViewById<FrameLayout>(R.id.commonTopTitleBackBtn)!!.apply {
            // A null back still installs a listener, so the button stays clickable but taps do
            // nothing.
            setOnClickListener(object: DebouncedClickListener(){
                override fun onDebouncedClick(v: View) {
                    back?.invoke()
                }
            })
        }
    }

    fun setRightClickBtn(back: (() -> Unit)?){
        findViewById<YuantiTextView>(R.id.commonTopRightTv)!!.apply {
            // Calling this again replaces the earlier listener, since a view keeps only one click
            // listener.
            setOnClickListener(object: DebouncedClickListener(){
                override fun onDebouncedClick(v: View) {
                    back?.invoke()
                }
            })
        }
    }

    fun setRightBtnContent(content: String?){
        // A null content clears the right-hand text.
        findViewById<YuantiTextView>(R.id.commonTopRightTv)!!.text = content
    }

    fun setTitleContent(content: String?){
        findViewById<YuantiTextView>(R.id.commonTopTitleTv)!!.text = content
    }

    fun setTopPanelBackground(resId: Int){
        findViewById<LinearLayout>(R.id.commonTopTitlePanel)!!.setBackgroundResource(resId)
    }

    fun setLeftBackIcon(resId: Int){
        findViewById<ImageView>(R.id.commonTopTitleBackIconImg)!!.setImageResource(resId)
    }

    fun setTitleTextColor(color: Int){
        findViewById<YuantiTextView>(R.id.commonTopTitleTv)!!.setTextColor(color)
    }

    fun setRightTextColor(color: Int){
        findViewById<YuantiTextView>(R.id.commonTopRightTv)!!.setTextColor(color)
    }
}
