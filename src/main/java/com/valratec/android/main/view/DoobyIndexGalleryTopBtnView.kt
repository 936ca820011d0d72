/*
 * Label button for a gallery tab bar that shows its selected state with text color, text size and
 * an indicator image. setLabel sets the text and always resets the button to unselected, so
 * callers must call setIsBtnSelected(true) afterwards to mark it active.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.dooby_index_gallery_top_btn_view_layout.view.*

class DoobyIndexGalleryTopBtnView @JvmOverloads constructor(context : Context , attributeSet: AttributeSet? = null,defStyleAttr:Int = 0) : FrameLayout(context,attributeSet,defStyleAttr){

    init {
        initViews()
    }

    private fun initViews(){
        LayoutInflater.from(context).inflate(R.layout.dooby_index_gallery_top_btn_view_layout,this)
    }

    fun setLabel(labelStr:String?){
        doobyGalleryTopBtnTv.setText(labelStr)
        setIsBtnSelected(false)
    }

    // Selected means gallery select color, 20sp text and a visible indicator. Unselected means
    // unselect color, 16sp text and the indicator set INVISIBLE, so it keeps its space.
    fun setIsBtnSelected(isSelected:Boolean){
        if (isSelected){
            doobyGalleryTopBtnTv.setTextColor(getResources().getColor(R.color.dooby_gallery_select_tv))
            doobyGalleryTopBtnTv.setTextSize(20f)
            doobyGalleryTopBtnSelectedImg.setVisibility(View.VISIBLE)
        }else{
            doobyGalleryTopBtnTv.setTextColor(getResources().getColor(R.color.dooby_gallery_unselect_tv))
            doobyGalleryTopBtnTv.setTextSize(16f)
            doobyGalleryTopBtnSelectedImg.setVisibility(View.INVISIBLE)
        }
    }
}
