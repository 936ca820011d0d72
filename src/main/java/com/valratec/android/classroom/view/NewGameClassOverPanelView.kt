/*
 * A full-screen panel shown when a class is completed. show makes the panel visible, starts the
 * background frame animation, and fills in the reward tip and score progress. For scene-linked
 * lessons it also steps the three star icons on every 400 ms, shows a tip matching the star count,
 * and shows a report button only when a report URL is given. The back and finish buttons both call
 * onExit, and only finish records a click event. Report opens the web view route with the URL
 * before calling onReport. stopAnimation halts the background animation and any pending star step.
 * The panel consumes all touches.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.classroom.R
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.view.DoobyProgressView
import com.valratec.android.common.view.YuantiTextView

/**
 * 课程完成弹窗面板
 */
class NewGameClassOverPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * onExit fires from both the back and finish buttons, and onReport fires after navigating to
     * the report page.
     */
    interface Listener{
        fun onExit()
        fun onReport()
    }
    
    private var listener: Listener? = null
    
    init {
        initViews()
    }
    
    /**
     * starIndex is the number of gold stars to draw on the next step, starTarget is where the
     * steps stop, and starRunnable holds the pending step so it can be cancelled.
     */
    private var starIndex = 0
    
    private var starTarget = 0
    
    private var starRunnable: Runnable? = null
    
    fun setmINewGameClassOverPanelView(listener: Listener){
        this.listener = listener
    }
    
    private fun initViews(){
        LayoutInflater.from(context).inflate(R.layout.new_game_class_over_panel_view_layout, this)
        // Back closes through onExit without recording an analytics click, unlike the finish
        // button.
        findViewById<ImageView>(R.id.classOverFinalPanelBackBtn).setOnClickListener(BackClickListener(onDebouncedClick = {
            listener?.onExit()
        }))
        findViewById<TextView>(R.id.classOverFinishBtn).setOnClickListener(FinishClickListener(onDebouncedClick = {
            AnalyticsReporter.trackWindowClick("完成课程弹窗", "完成")
            listener?.onExit()
        }))
    }
    
    fun show(maxScore: Int, score: Int, bestScore: Int, addedStars : Int, isSceneUnion: Boolean = false, 
             sceneStars: Int = 0, reportUrl: String? = null){
        // The background of newClassOverBgImg must be an AnimationDrawable for this cast to
        // succeed.
        visibility = View.VISIBLE
        (findViewById<ImageView>(R.id.newClassOverBgImg).background as AnimationDrawable).start()
        
        // 设置分数信息
        updateScoreViews(maxScore, score, bestScore, addedStars)
        
        // 根据关联场景状态控制星星等级动画展示位
        if (isSceneUnion) {
            findViewById<LinearLayout>(R.id.sceneStarPanel).visibility = View.VISIBLE
            setStarInfo(sceneStars)
            
            // With a report URL, the finish button gets a new background and the report button is
            // shown. Its click passes the URL as the webUrl extra before calling onReport.
            if (!reportUrl.isNullOrEmpty()) {
                findViewById<TextView>(R.id.classOverFinishBtn).setBackgroundResource(R.drawable.common_new_blue_super_big_btn)
                findViewById<TextView>(R.id.classOverGoToReportBtn).apply {
                    this.visibility = View.VISIBLE
                }.setOnClickListener(ReportClickListener(onDebouncedClick = {
                    AnalyticsReporter.trackWindowClick("完成课程弹窗", "查看报告")
                    ARouter.getInstance().build("/ixderia/webView/").withSerializable("webUrl", reportUrl).navigation()
                    listener?.onReport()
                }))
            }else {
                findViewById<TextView>(R.id.classOverGoToReportBtn).apply {
                    this.visibility = View.GONE
                }
            }
            // The tip text comes from starText, so any count other than 2 or 3 reads "It's OK!".
            findViewById<TextView>(R.id.newClassStarRewardTipsTv).apply {
                this.visibility = View.VISIBLE
            }.text = starText(sceneStars)
        }else{
            findViewById<LinearLayout>(R.id.sceneStarPanel).visibility = View.GONE
        }
        
        AnalyticsReporter.trackWindowView("完成课程弹窗")
        
    }
    
    /**
     * @description 设置场景完成的星星
     */
    private fun setStarInfo(sceneStars: Int){
        // Any pending step is cancelled before restarting from zero, so a second show does not run
        // two star sequences at once.
        starIndex = 0
        starTarget = sceneStars
        removeCallbacks(starRunnable)
        showNextStar()
    }
    
    /**
     * 显示动画
     */
    private fun showNextStar() {
        // For sceneStars = 2, the steps show index 0 (all gray), then 1 and 2 gold stars, and at
        // index 3 the sequence stops, giving three frames 400 ms apart. A target above 3 keeps
        // repeating the three-star frame until the index passes it, and a negative target returns
        // at once.
        val index = starIndex
        if(index > starTarget){
            return
        }
        
        if (index <= 0) {
            findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.class_over_star_gray)
            findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.class_over_star_gray)
            findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.class_over_star_gray)
        } else if (index == 1) {
            findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.class_over_star)
            findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.class_over_star_gray)
            findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.class_over_star_gray)
        } else if (index == 2) {
            findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.class_over_star)
            findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.class_over_star)
            findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.class_over_star_gray)
        } else if (index >= 3) {
            findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.class_over_star)
            findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.class_over_star)
            findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.class_over_star)
        }
        
        // The index is advanced before the next step is posted, so each step draws one more star.
        starIndex++
        
        starRunnable = Runnable {
            showNextStar()
        }
        // The step is posted on this view's queue. setStarInfo and stopAnimation remove it through
        // starRunnable.
        postDelayed(starRunnable,400)
    }
    
    fun stopAnimation() {
        try {
            (findViewById<ImageView>(R.id.newClassOverBgImg).background as AnimationDrawable).stop()
            // The background is dropped once the animation has stopped.
            findViewById<ImageView>(R.id.newClassOverBgImg).setBackgroundResource(0)
            removeCallbacks(starRunnable)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
    
    private fun updateScoreViews(maxScore: Int, score: Int, bestScore: Int, addedStars: Int) {
        if (addedStars > 0) {
            findViewById<YuantiTextView>(R.id.addStarNumTv).apply {
                text = "+$addedStars"
                visibility = View.VISIBLE
            }
        }
        
        val rewardTipsTv = findViewById<TextView>(R.id.rewardTipsTv)
        // For example, with maxScore 100, bestScore 80 and score 90, the tip is the improvement
        // text. With score 70, the best score is not beaten and is below the maximum, so the
        // near-record text is shown. With bestScore 0, only the score is compared with maxScore.
        if (bestScore > 0) {
            if (score > bestScore) {
                rewardTipsTv.text = if (score < maxScore) "进步啦！继续加油吧！" else "满分！你是最棒的！"
            } else {
                rewardTipsTv.text = if (bestScore < maxScore) "不错哦，差一点就突破最佳纪录，加油！" else "你已经获得该课全部奖励啦"
            }
        } else {
            rewardTipsTv.text = if (score < maxScore) "太棒了！继续加油吧！" else "满分！你是最棒的！"
        }
        
        findViewById<DoobyProgressView>(R.id.doobyProgressView).updateScores(maxScore, score, bestScore)
    }
    
    private fun starText(sceneStars: Int): String {
        var tips = ""
        // Maps 1, 2 and 3 to their tips. Any other value, 0 included, falls back to "It's OK!".
        when(sceneStars){
            1 -> {
                tips = "It's OK!"
            }
            2 -> {
                tips = "Great!"
            }
            3 -> {
                tips = "Perfect!"
            }
            else -> {
                tips = "It's OK!"
            }
        }
        return tips
    }
    
    /**
     * 消费所有触摸事件，避免传递到下层view
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
