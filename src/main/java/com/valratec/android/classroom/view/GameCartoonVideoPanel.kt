/*
 * Plays a cartoon video inside this layout. It scales a model's rectangle from a fixed design
 * space to the view's current pixel size, and can show a cover image over the same rectangle. The
 * cover is added at index 0 during construction, and the player is later inserted at index 0 below
 * it, so the cover draws on top. The cover is hidden when the player's stop listener fires, when
 * there is no cover URL, or when setting up the cover fails. resetPlayer swaps in a new player
 * that stays unattached until the next play, while release destroys the current player without
 * detaching it.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.classroom.model.GameCartoonVideoModel
import com.valratec.android.common.utils.LessonTracer

/**
 * 描述: 游戏动画视频面板，按设计尺寸换算播放器位置，并在播放前显示封面
 */
class GameCartoonVideoPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr){
    
    /**
     * The model's x, y, width and height are given in this design space, which defaults to
     * 1024x768.
     */
    private var designWidth = 1024f
    private var designHeight = 768f
    
    private val coverView: SimpleDraweeView = SimpleDraweeView(context)
    private lateinit var player: GameCartoonVideoPlayer
    
    init {
        coverView.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        coverView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(coverView, 0, coverView.layoutParams)
        player = GameCartoonVideoPlayer(context)
        player.setmIGameCartoonVideoPlayer(object : GameCartoonVideoPlayer.StopListener {
            override fun onStop() {
                hideCover()
            }
        })
    }
    
    fun setDesignSize(width: Float, height: Float) {
        // Non-positive sizes are ignored, so the divisors in play are never zero.
        if (width > 0 && height > 0) {
            designWidth = width
            designHeight = height
        }
    }
    
    fun play(videoModel: GameCartoonVideoModel){
        // This scales by the view's current pixel size. For example, with a width of 2048, a
        // designWidth of 1024 and x = 100, left is 200. Before layout, width and height are 0, so
        // every value comes out as 0.
        val left = (videoModel.x * width / designWidth).toInt()
        val top = (videoModel.y * height / designHeight).toInt()
        val viewWidth = (videoModel.width * width / designWidth).toInt()
        val viewHeight = (videoModel.height * height / designHeight).toInt()
        
        // 位置或尺寸变化时才重新设置播放器布局
        val params = player.layoutParams
        // The player is re-laid out only when its size or margins change. The cast expects params
        // that this method set earlier.
        if (params == null || params.height != viewHeight || params.width != viewWidth
                || (params as LayoutParams).leftMargin != left || (params as LayoutParams).topMargin != top) {
            val newParams = LayoutParams(viewWidth, viewHeight).apply {
                this.leftMargin = left
                this.topMargin = top
            }
            // A player created by resetPlayer has no parent, so it is inserted here at index 0,
            // beneath the cover.
            if (player.parent != null){
                player.layoutParams = newParams
            }else {
                addView(player, 0, newParams)
            }
        }
        
        try {
            if (!TextUtils.isEmpty(videoModel.coverImgUrl)) {
                (coverView.layoutParams as LayoutParams).apply {
                    this.height = viewHeight
                    this.width = viewWidth
                    this.leftMargin = left
                    this.topMargin = top
                }.also {
                    coverView.layoutParams = it
                }
                coverView.visibility = View.VISIBLE
                //显示封面
                ImageLoader.loadImage(coverView, videoModel.coverImgUrl)
            } else {
                //不显示封面
                hideCover()
            }
        }catch (e: Exception){
            // On failure the lesson trace is ended with the message and the cover is hidden, and
            // playback still goes ahead below.
            LessonTracer.endLessonIng("playByCartoonInfo: ${e.localizedMessage}")
            hideCover()
            
            Logger2.logError(e)
        }
        
        // Playback starts whatever the outcome of the cover step.
        player.playGameVideo(videoModel)
    }
    
    /**
     * The old player is detached, stopped and destroyed before a new one is built with the same
     * stop listener. Any exception is logged and stops the remaining steps.
     */
    fun resetPlayer(){
        try {
            removeView(player)
            player.stop()
            player.destroy()
            player = GameCartoonVideoPlayer(context)
            player.setmIGameCartoonVideoPlayer(object : GameCartoonVideoPlayer.StopListener {
                override fun onStop() {
                    hideCover()
                }
            })
            hideCover()
        }catch (e: Exception){
            Logger2.logError(e)
        }
    }

    /**
     * 清掉封面
     */
    fun hideCover() {
        try {
            // The cover is cleared only while it is visible, so repeated calls do nothing.
            if (coverView.visibility == View.VISIBLE) {
                coverView.visibility = View.GONE
                ImageLoader.loadImage(coverView, "")
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
    
    /**
     * Only destroys the player. It stays attached and is not replaced.
     */
    fun release(){
        try {
            player.destroy()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
    
}
