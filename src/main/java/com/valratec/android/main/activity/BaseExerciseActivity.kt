/*
 * Base for exercise screens that score spoken recordings with flowers. initViews creates the
 * presenter first, inserts the subclass's content view and reads the ids, closing the screen when
 * the lesson or baby id is blank. A recording flows through getFlowerScore to uploadRecord, which
 * sends it to the presenter with the subclass's current text and card type. Without a file,
 * getFlowerScore goes straight to the flower animation, whose end is reported to
 * onFlowAnimationFinished. uploadFlowerScore sends the scored count at the end, and showFinish and
 * showFinishError are presenter callbacks that hide or show the error page. That page's refresh
 * calls reloadCards.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.SpeechEvaluator
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R
import com.valratec.android.main.model.LessoFragmentFinishModel
import com.valratec.android.main.presenter.ExercisePresenter
import com.valratec.android.main.view.ExerciseFlowerProgressView
import com.valratec.android.main.view.FlowerAnimationView
import com.valratec.android.main.view.LessonFragmentFinishView

abstract class BaseExerciseActivity : BaseBizActivity(), ExercisePresenter.ExerciseView,
    LessonFragmentFinishView.FinishCallback {
    private val layoutId = R.layout.base_exercise_activity_layout

    /**
     * Every presenter call goes through ?., so if an initPresenter override leaves this null,
     * uploads are silently skipped.
     */
    var presenter: ExercisePresenter? = null
    //当前 BabyId 每次打开页面要判断
    var lessonId: String = ""
        private set

    var systemId: String = ""
        private set

    var babyId: String = ""
        private set


    /**
     * Publicly writable; initViews seeds it with the lesson id.
     */
    var lessonRef: String = ""

    /**
     * Final, so subclasses cannot replace the frame; they supply their part through
     * inflateContentView, which goes into contentFl.
     */
    final override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }

    open fun initPresenter() {
        presenter = ExercisePresenter(this, this)
    }

    override fun initViews(bundle: Bundle?) {
        // The presenter must exist before anything below can trigger a call to it.
        initPresenter()

        findViewById<FrameLayout>(R.id.contentFl).addView(inflateContentView())


        findViewById<ImageView>(R.id.baseExerciseBackBtn).setOnClickListener(BackClickListener {
            onClickBackBtn()
        })

        findViewById<LessonFragmentFinishView>(R.id.lessonFragmentFinishPanel).setmILessonFragmentFinish(
            this
        )


        lessonId = intent.getStringExtra("LESSON_ID") ?: ""
        lessonRef = lessonId
        systemId = intent.getStringExtra("SYSTEM_ID") ?: ""
        babyId = intent.getStringExtra("BABY_ID") ?: ""
        // systemId is not checked. finish() does not return from this method, so a subclass's code
        // after super.initViews still runs.
        if (lessonId.isBlank() || babyId.isBlank()) {
            ToastHelper.getInstance().show("参数异常")
            finish()
        }
    }

    fun checkProgressCache(version: String = "") {
        if (isHadProgressCache(version)) {
            // The dialog cannot be cancelled or closed, so the user must pick. Confirm calls
            // onProgressChoice(true) and cancel calls onProgressChoice(false).
            val dialog: PlusDialog = PlusDialog.Builder(this)
                .setMessage("你有未互动的学习进度\n要继续完成吗?")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .hideCloseButton()
                .setConfirmText("继续完成")
                .setCancelText("从头开始")
                .setButtonClickListener(object : ButtonClickListener {
                    override fun onConfirm() {
                        onProgressChoice(true)
                    }

                    override fun onCancel() {
                        onProgressChoice(false)
                    }
                }).build()
            dialog.show()
        }
    }

    fun setFlowerBackground(resId: Int) {
        findViewById<ExerciseFlowerProgressView>(R.id.flowersRl).setBgResource(resId)
    }

    open fun uploadFlowerScore(extraInfo: String? = null) {
        // The scored count comes from the subclass at the moment of upload.
        presenter?.uploadFinish(babyId, getCardType(), lessonId, systemId, getScoredCount(), extraInfo)
    }

    fun getFlowerScore(filePath: String? = null, durationMillis: Long = 0, evaluate: Boolean = true) {
        // With a file path the recording is uploaded and evaluated. Without one the animation
        // starts with its defaults, score -1 and submit true.
        if (filePath != null) {
            uploadRecord(
                filePath,
                durationMillis,
                evaluate
            )
        } else {
            startFlowAnimation()
        }
    }

    fun updateProgressText() {
        // For example, 3 scored cards out of 8 show as "3/8".
        findViewById<ExerciseFlowerProgressView>(R.id.flowersRl).setProgressText("${getScoredCount()}/${getTotalCount()}")
    }

    override fun showFinish(lessonFinishModel: LessoFragmentFinishModel) {
        hideErrorPage()
    }

    override fun showFinishError() {
        showErrorPage()
    }

    fun hideErrorPage() {
        findViewById<DoobyErrorPageView>(R.id.errorPageView).hideError()
    }

    val isErrorShowing: Boolean
        get() = findViewById<DoobyErrorPageView>(R.id.errorPageView).isPageShown

    fun showErrorPage() {
        val errorPageView: DoobyErrorPageView = findViewById<DoobyErrorPageView>(R.id.errorPageView)
        // The refresh listener is set again on every show; a refresh reloads the cards rather than
        // retrying the finish upload.
        errorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                reloadCards()
            }
        })
        errorPageView.showErrorPage()
    }

    /**
     * A retry only resets the finish panel; the subclass decides what else restarts.
     */
    override fun onRetry() {
        findViewById<LessonFragmentFinishView>(R.id.lessonFragmentFinishPanel).resetPanel()
    }

    override fun onFinish() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // The shared evaluator is cancelled before super.onDestroy.
        SpeechEvaluator.getInstance().cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Audio stops and the flower animation gets status 0 with its animations released.
        // onResume sets status 1 again.
        AudioPlayer.getInstance().stopPlayback()
        findViewById<FlowerAnimationView>(R.id.flowerAnimationView).setStatus(0)
        findViewById<FlowerAnimationView>(R.id.flowerAnimationView).releaseAnimations()
    }

    override fun onResume() {
        super.onResume()
        findViewById<FlowerAnimationView>(R.id.flowerAnimationView).setStatus(1)
    }

    fun hideFlowers() {
        findViewById<ExerciseFlowerProgressView>(R.id.flowersRl).visibility = View.GONE
    }

    fun showFlowers() {
        findViewById<ExerciseFlowerProgressView>(R.id.flowersRl).visibility = View.VISIBLE
    }

    /**
     * flowerType and isScorePending come from the subclass. The callback forwards the finished
     * flag together with this call's submit flag.
     */
    fun startFlowAnimation(score: Int = -1, submit: Boolean = true) {
        findViewById<FlowerAnimationView>(R.id.flowerAnimationView).showScoreAnimation(score,
            flowerType,
            isScorePending,
            object : FlowerAnimationView.FlowAnimationCallback {
                override fun onFinished(finished: Boolean) {
                    onFlowAnimationFinished(finished, submit)
                }
            })
    }

    open fun uploadRecord(filePath: String, durationMills: Long, evaluate: Boolean = true) {
        // No upload starts once the activity is finishing.
        if (!isFinishing) presenter?.uploadAndEvaluateBySingSound(
            babyId,
            filePath,
            getCurrentText(),
            getCardType(),
            lessonId,
            systemId,
            evaluate
        )
    }

    fun hideBackButton() {
        findViewById<ImageView>(R.id.baseExerciseBackBtn).visibility = View.GONE
    }

    fun showBackButton() {
        findViewById<ImageView>(R.id.baseExerciseBackBtn).visibility = View.VISIBLE
    }

    abstract fun getTotalCount(): Int

    /**
     * By default both choices in the progress dialog are ignored.
     */
    open fun onProgressChoice(resume: Boolean) {}

    abstract fun onFlowAnimationFinished(finished: Boolean, submit: Boolean)

    open fun onFinishStateChanged(finished: Boolean) {

    }

    abstract fun getCardType(): String

    abstract fun isHadProgressCache(version: String = ""): Boolean

    abstract fun getScoredCount(): Int

    abstract fun reloadCards()

    abstract fun getCurrentText(): String

    abstract fun inflateContentView(): View

    abstract val flowerType: Int

    abstract val isScorePending: Boolean


    class BackClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }
}
