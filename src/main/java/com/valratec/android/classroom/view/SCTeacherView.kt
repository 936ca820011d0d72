/*
 * Builds the teacher tile by inflating a cover layout in which setSize scales the name row, its
 * text and the logo by width over the 165-unit reference width. A video panel is created by
 * playVideo on first use, or by addVideoPanel directly, and is inserted into teacherPanel at index
 * 1. startVideo and stopVideo forward to that panel and log any exception, doing nothing while no
 * panel exists.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.classroom.R

class SCTeacherView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initCoverView()
    }

    private lateinit var mCoverViewPanel: View
    private var teacherVideoPanel: GameTeacherVideoPanel? = null

    private val designWidth = 165F
    private val designNameSize = 10F
    private val designNameHeight = 20F

    private val designLogoWidth = 120F
    private val designLogoHeight = 70F


    /**
     * Resolved on first use from the children inflated in the constructor.
     */
    private val teacherPanel: RelativeLayout by lazy {
        this.findViewById(R.id.teacherPanel) as RelativeLayout
    }

    private val mTeacerName: TextView by lazy {
        this.findViewById(R.id.teacherName) as TextView
    }

    private val mTeacerLogo: ImageView by lazy {
        this.findViewById(R.id.teacherLogo) as ImageView
    }

    fun setSize(width:Int,height:Int){
        layoutParams.width = width
        layoutParams.height = height
        // At width 330 the name row becomes 40 high and the logo 240 by 140.
        val textSize = designNameSize * width / designWidth
        mTeacerName.layoutParams.height = (designNameHeight * width  / designWidth).toInt()
        mTeacerName.textSize = DisplayUtils.toTextSize(context,textSize)
        mTeacerLogo.layoutParams.width = (designLogoWidth * width / designWidth).toInt()
        mTeacerLogo.layoutParams.height = (designLogoHeight * width  / designWidth).toInt()
    }

    private fun initCoverView(){
        mCoverViewPanel = View.inflate(context,R.layout.class_room_sc_teacher_layout, null)
        addView(mCoverViewPanel)
    }

    /**
     * Each call builds a new panel and replaces the reference, and index 1 needs teacherPanel to
     * already hold at least one child.
     */
    fun addVideoPanel(){
        teacherVideoPanel = GameTeacherVideoPanel(context)
        teacherVideoPanel!!.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        teacherPanel.addView(teacherVideoPanel,1)
    }

    /**
     * Creates the panel on first call, so callers need not call addVideoPanel first.
     */
    fun playVideo(videoName:String,path:String){
        if(teacherVideoPanel == null){
            addVideoPanel()
        }
        teacherVideoPanel?.playVideo(videoName, path)
    }

    fun startVideo() {
        try{
            teacherVideoPanel?.recreatePlayer()
        }catch(e:Exception){
            Logger2.logError(e)
        }
    }

    fun stopVideo(){
        try{
            teacherVideoPanel?.releasePlayer()
        }catch(e:Exception){
            Logger2.logError(e)
        }
    }

    fun setTeacherName(teacherName: String?){
        // A null name is shown as empty text.
        mTeacerName.text = if(teacherName == null) ""  else teacherName
    }
}
