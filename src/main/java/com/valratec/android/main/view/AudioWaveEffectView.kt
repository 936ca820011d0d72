/*
 * Shows a six-bar audio level animation. The constructor inflates the bars, and show() starts a
 * loop that gives each bar a random height every 100 ms and then reposts itself. The loop runs
 * until hide() removes the pending step. setVolunm sets the range the random heights are drawn
 * from.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.logError
import com.valratec.android.main.R
import kotlin.random.Random

class AudioWaveEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {
    private var baseHeight = 5
    private var waveRunnable: Runnable? = null
    /**
     * Each bar is looked up on first use, after init has inflated the layout that holds it.
     */
    private val mYinlang1: YinlandSingleView by lazy {
        findViewById(R.id.yinlang1)
    }
    private val mYinlang2: YinlandSingleView by lazy {
        findViewById(R.id.yinlang2)
    }
    private val mYinlang3: YinlandSingleView by lazy {
        findViewById(R.id.yinlang3)
    }
    private val mYinlang4: YinlandSingleView by lazy {
        findViewById(R.id.yinlang4)
    }
    private val mYinlang5: YinlandSingleView by lazy {
        findViewById(R.id.yinlang5)
    }
    private val mYinlang6: YinlandSingleView by lazy {
        findViewById(R.id.yinlang6)
    }
    private var volume = 0
    private var maxVolume = 3500
    // upper bound (exclusive) for the random bar height of each wave step
    private var level = 1
    init{
        initViews()
    }

    private fun initViews(){
        try {
            LayoutInflater.from(context).inflate(
                R.layout.audio_wave_effect_layout, this
            )
            // Replaces the pixel default with 5 dp, the least height every bar keeps; if inflation
            // throws, this step is skipped and 5 px stays.
            baseHeight = DisplayUtils.dp2px(context, 5f)
        }catch (e: Exception){
            e.logError()
        }

    }

    fun setBackgroud(color:Int){
    }

    fun setWaveColor(color:Int){
        mYinlang1.setYinlangColor(color)
        mYinlang2.setYinlangColor(color)
        mYinlang3.setYinlangColor(color)
        mYinlang4.setYinlangColor(color)
        mYinlang5.setYinlangColor(color)
        mYinlang6.setYinlangColor(color)
    }

    fun startWave(){
        try {
            if (waveRunnable == null) {
                // Built once and reused; it calls startWave again, so the loop keeps going until
                // hide removes the pending post.
                waveRunnable = Runnable {
                    setBarHeight(mYinlang1, Random.nextInt(level))
                    setBarHeight(mYinlang2, Random.nextInt(level))
                    setBarHeight(mYinlang3, Random.nextInt(level))
                    setBarHeight(mYinlang4, Random.nextInt(level))
                    setBarHeight(mYinlang5, Random.nextInt(level))
                    setBarHeight(mYinlang6, Random.nextInt(level))
                    startWave()
                }
            }
            // Removing any pending post first keeps at most one step queued, so repeated show
            // calls do not speed up the animation.
            removeCallbacks(waveRunnable)
            postDelayed(waveRunnable, 100)
        }catch (e: Exception){
            e.logError()
        }

    }

    fun show(){
        visibility = View.VISIBLE
        startWave()
    }
    fun hide(){
        visibility = View.INVISIBLE
        try {
            removeCallbacks(waveRunnable)
        }catch (e: Exception){
            e.logError()
        }
    }

    private fun setBarHeight(view: YinlandSingleView, b: Int){
        // The height is the base plus b dp, so with level 35 a bar ranges from 5 to 39 dp.
        view.setYinlangHeight(baseHeight + DisplayUtils.dp2px(context, b.toFloat()))
    }

    fun setVolunm(volunm: Int){
        // Loud input scales level with volume: 3500 gives 35, and 1701 gives 17 after integer
        // division. Anything at or below 1700 uses a fixed 4.
        if(volunm > 1700){
            volume = volunm
            level = (volume * 35 / maxVolume)
        }else{
            level = 4
        }
    }
}
