/*
 * Shows the end-of-exercise panel. The init block inflates the layout from getLayoutId into this
 * FrameLayout and wires the finish, retry and back buttons; child views are looked up lazily on
 * first use, so they resolve only after that inflation. A host registers a FinishCallback and then
 * calls showFinishPanelWithProgress or showFinishPanel. Both set texts and child visibilities from
 * a LessoFragmentFinishModel and end in show(), which makes the panel visible and starts its
 * background animation. Retry reports onRetry and then clears the panel for the next attempt.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.view.DoobyProgressView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.LessoFragmentFinishModel

/**
 * 做题结束后显示的视图
 *
 */
open class LessonFragmentFinishView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                              defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // 正确光灯海带动画
    private val mFinishLightBgAnmation: ImageView by lazy {
        findViewById<ImageView>(R.id.finishLightBgAnmation)
    }

    private val mFinishBtn: TextView by lazy {
        findViewById<TextView>(R.id.finishRightBtn)
    }

    private val mRetryBtn: View by lazy {
        findViewById<View>(R.id.finishLeftBtn)
    }

    private val mFinalFlowerPanel: View by lazy {
        findViewById<View>(R.id.finalFlowerPanel)
    }

    private val mDoobyProgressView: DoobyProgressView by lazy {
        findViewById<DoobyProgressView>(R.id.doobyProgressView)
    }

    private val mFinalTipsTv: TextView by lazy {
        findViewById<TextView>(R.id.finishTipsTv)
    }

    private val mAddFlowerNumView: TextView by lazy {
        findViewById<TextView>(R.id.addFlowerNumTv)
    }

    private val baseBackBtn: ImageView by lazy {
        findViewById<ImageView>(R.id.baseBackBtn)
    }

    /**
     * Subclasses may return another layout, but it must contain the view ids looked up in this
     * class.
     */
    open fun getLayoutId(): Int {
        return R.layout.lesson_fragment_finish_panel
    }

    private fun initViews() {
        // Inflation must come first, because each lazy view is looked up the first time it is
        // touched, starting right after this line.
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        // The lambdas read finishCallback at click time, so a callback set later through
        // setmILessonFragmentFinish still receives the clicks.
        mFinishBtn.setOnClickListener(FinishClickListener {
            finishCallback?.onFinish()
        })
        mRetryBtn.setOnClickListener(RetryClickListener {
            finishCallback?.onRetry()

            // Runs after the callback is notified, clearing tips, the score row, flowers and
            // progress for the next attempt.
            resetPanel()
        })
        // The default back action finishes the hosting activity only when the view's context is a
        // BaseBizActivity; setOnBackClickListener replaces it.
        baseBackBtn.setOnClickListener(BackClickListener(baseBackBtn) {
            if (context is BaseBizActivity) {
                (context as BaseBizActivity).finish()
            }
        })
        mDoobyProgressView.setIsFlowerType(true)
    }

    // Allows external components to set the back button listener
    fun setOnBackClickListener(onClickListener: (View) -> Unit) {
        // Replaces the default listener from initViews, so the activity is no longer finished
        // unless the given function does it.
        baseBackBtn.setOnClickListener(ExternalBackClickListener(baseBackBtn, onClickListener))
    }

    init {
        initViews()
    }

    fun setmILessonFragmentFinish(i: FinishCallback) {
        this.finishCallback = i
    }

    fun setTipsInfo(tips: String) {
        mFinalTipsTv.text = tips
    }

    fun show() {
        try {
            // Visibility is set before the cast, so a missing or non-animation background still
            // shows the panel and only logs the exception.
            visibility = View.VISIBLE
            (mFinishLightBgAnmation.background as AnimationDrawable).start()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun stopAnimation() {
        try {
            (mFinishLightBgAnmation.background as AnimationDrawable).stop()
            // Clearing the background means a later show() still displays the panel but finds no
            // animation to start.
            mFinishLightBgAnmation.setBackgroundResource(0)
        } catch (e: Exception) {

        }
    }

    /**
     * Returning true consumes every touch that reaches the panel, so touches do not pass to views
     * beneath it; child buttons that handle a touch still get it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 防止点击
        return true
    }

    fun updateScores(total: Int, current: Int, highest: Int) {
        mDoobyProgressView.updateScores(total, current, highest)
    }

    fun setAddFlowerNum(count: Int) {
        // For example, a count of 3 shows "+3"; zero or a negative count clears the text and hides
        // the label.
        if (count > 0) {
            mAddFlowerNumView.text = "+$count"
            mAddFlowerNumView.visibility = View.VISIBLE
        } else {
            mAddFlowerNumView.text = ""
            mAddFlowerNumView.visibility = View.GONE
        }
    }

    fun hideProgressView() {
        mDoobyProgressView.visibility = View.GONE
    }

    fun showProgressView() {
        mDoobyProgressView.visibility = View.VISIBLE
    }

    fun hideFlowerPanel() {
        mFinalFlowerPanel.visibility = View.GONE
    }

    fun showFlowerPanel() {
        mFinalFlowerPanel.visibility = View.VISIBLE
    }

    fun setFinishText(text: String) {
        mFinishBtn.text = text
    }

    fun resetPanel(){
        // Returns to the cleared state: plain finish text instead of the score row, empty tips,
        // and hidden flower and progress views.
        findViewById<LinearLayout>(R.id.scorell).visibility = View.GONE
        findViewById<YuantiTextView>(R.id.finishTv).visibility = View.VISIBLE
        setTipsInfo("")
        hideFlowerPanel()
        hideProgressView()
    }

    /**
     * 展示带进度值的完成界面
     */
    fun showFinishPanelWithProgress(lessonFinishModel: LessoFragmentFinishModel,score:Int = -1) {
        // The default score of -1 means there is no score, so the plain finish text shows; a score
        // of 85 shows the score row with "85" plus the unit suffix.
        if(score != -1){
            findViewById<LinearLayout>(R.id.scorell).visibility = View.VISIBLE
            findViewById<YuantiTextView>(R.id.finishTv).visibility = View.GONE
            findViewById<YuantiTextView>(R.id.scoreTv).text = score.toString()+"分"
        } else{
            findViewById<LinearLayout>(R.id.scorell).visibility = View.GONE
            findViewById<YuantiTextView>(R.id.finishTv).visibility = View.VISIBLE
        }
        // The flower panel appears only when this run added flowers.
        if (lessonFinishModel.flower_increment > 0) {
            showFlowerPanel()
            setAddFlowerNum(lessonFinishModel.flower_increment)
        } else {
            hideFlowerPanel()
        }
        // With a previous best, beating it gives the progress or full-score tip; otherwise the tip
        // depends on whether the best already equals the total. Example: highest 2, count 3, total
        // 5 gives the progress tip, while highest 5, count 4, total 5 says every reward is already
        // earned. Without a best, the tip only separates a partial score from a full one.
        if (lessonFinishModel.history_highest > 0) {
            if (lessonFinishModel.flower_count > lessonFinishModel.history_highest) {
                if (lessonFinishModel.flower_count < lessonFinishModel.flower_total) {
                    setTipsInfo("进步啦！继续加油吧！")
                } else {
                    setTipsInfo("满分！你是最棒的！")
                }
            } else {
                if (lessonFinishModel.history_highest < lessonFinishModel.flower_total) {
                    setTipsInfo("不错哦，差一点就突破最佳纪录，加油！")
                } else {
                    setTipsInfo("你已经获得该课全部奖励啦")
                }
            }
        } else {
            if (lessonFinishModel.flower_count < lessonFinishModel.flower_total ) {
                setTipsInfo("太棒了！继续加油吧！" )
            } else {
                setTipsInfo("满分！你是最棒的！" )
            }
        }
        showProgressView()
        updateScores(
            lessonFinishModel.flower_total,
            lessonFinishModel.flower_count,
            lessonFinishModel.history_highest
        )
        // Hides the finish button when the model offers no next step; a later updateButtonState
        // call makes it visible again.
        mFinishBtn.visibility = if (!lessonFinishModel.showNextButton) View.GONE else View.VISIBLE
        show()
    }

    /**
     * 展示不带进度值的完成界面
     */
    fun showFinishPanel(lessonFinishModel: LessoFragmentFinishModel) {
        // Neither the score row nor its visibility is touched here, so it keeps whatever state an
        // earlier call left.
        findViewById<YuantiTextView>(R.id.finishTv).visibility = View.VISIBLE
        hideProgressView()
        // 特殊处理情况
        if (!TextUtils.isEmpty(lessonFinishModel.content)) {
            hideFlowerPanel()
            setTipsInfo(lessonFinishModel.content)
        } else {
            if (lessonFinishModel.flower_increment > 0) {
                showFlowerPanel()
                setAddFlowerNum(lessonFinishModel.flower_increment)
                val tips = context.resources.getString(R.string.lesson_fragment_all_flowers)
                setTipsInfo(tips)
            } else {
                hideFlowerPanel()
                val tips = context.resources.getString(R.string.lesson_fragment_all_repeat_flowers)
                setTipsInfo(tips)
            }
        }
        mFinishBtn.visibility = if (!lessonFinishModel.showNextButton) View.GONE else View.VISIBLE
        show()
    }

    /**
     * Declared after the init block, so this null initializer runs after initViews; the click
     * lambdas read it only when clicked, so nothing is lost.
     */
    private var finishCallback: FinishCallback? = null

    /**
     * True when only the next button (the finish button) is offered, without the retry button.
     */
    private var bShowNext = false

    fun setbShowNext() {
        bShowNext = true
        updateButtonState()
    }

    /**
     * Offers both the retry and the finish button.
     */
    fun showNormalButtons() {
        bShowNext = false
        updateButtonState()
    }

    fun updateButtonState() {
        // The finish button is always made visible here, overriding any hiding by showNextButton
        // in the show methods.
        mRetryBtn.visibility = if (bShowNext) View.GONE else View.VISIBLE
        mFinishBtn.visibility = View.VISIBLE
    }

    fun showTipsInfo() {
        mFinalTipsTv.visibility = View.VISIBLE
    }

    /**
     * The host implements this: onRetry fires from the retry button before resetPanel, and
     * onFinish fires from the finish button.
     */
    interface FinishCallback {
        fun onRetry()
        fun onFinish()
    }

}
