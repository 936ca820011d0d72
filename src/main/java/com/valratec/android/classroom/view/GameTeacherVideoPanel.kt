/*
 * Hosts one local teacher video player that fills this layout. playVideo attaches the player the
 * first time it is used, or after recreatePlayer. recreatePlayer pauses, hides, releases and
 * detaches the old player, then creates a fresh unattached one. releasePlayer frees the current
 * player but leaves it in place.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.evrilin.android.common.utils.Logger2

/**
 * 描述: 游戏中老师视频面板
 */
class GameTeacherVideoPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    
    private var player: LocalTeacherVideoPlayer = LocalTeacherVideoPlayer(context)
    
    fun playVideo(startHintPath: String, currentHintUrl: String){
        val params = player.layoutParams
        if (params == null || params.height != height || params.width != width){
            val newParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // A player from recreatePlayer has no parent, so it is added here.
            if (player.parent != null){
                player.layoutParams = newParams
            }else {
                addView(player, newParams)
            }
        }
        
        // If a video is already playing, the call is ignored and the current video is not
        // interrupted by new paths.
        if (!player.isPlaying()) {
            player.playTeacherVideo(startHintPath, currentHintUrl)
        }
    }
    
    fun recreatePlayer(){
        try {
            removeView(player)
            player.pauseAndHide()
            player.release()
            player = LocalTeacherVideoPlayer(context)
        }catch (e: Exception) {
            Logger2.logError(e)
        }
    }
    
    fun releasePlayer(){
        try {
            player.release()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
}
