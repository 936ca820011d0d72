/*
 * Provides the full-screen playback overlay: it inflates a layout with a back button, a bottom
 * operate panel, a seek bar, a play button, a language button and a horizontal video list, and
 * forwards user actions to one Callback. Showing and hiding slide the panel down, the back button
 * up and the language button right by pixel offsets. The controlsShown and animating flags keep
 * two animations from overlapping. A finished show schedules a hide five seconds later, and every
 * show, hide, reset or dismiss first cancels the pending hide. setVideoList decides whether the
 * list is visible, which also sets how far the panel travels.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyVideoInfoModel
import kotlinx.android.synthetic.main.dooby_video_play_fullscreen_view_layout.view.*

/**
 * 全屏播放控制器UI
 */
class DoobyVideoPlayFullScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseDoobyPlayScreenView(context, attrs, defStyleAttr) {

    // Auto-hide task posted by scheduleAutoHide; each removeCallbacks call in this class cancels
    // whichever task is currently held here.
    private var hideRunnable: Runnable? = null
    // Starts true so that the hideControls call in resetControls actually runs; it changes only
    // when an animation ends, not when it starts.
    private var controlsShown = true
    private var callback: Callback? = null
    // True from the start to the end of either animation; showControls and hideControls both
    // return early while it is set, so taps during the 300 ms slide are ignored.
    private var animating: Boolean = false

    // Vertical travel in pixels for the panel and back button: 80dp while the list is hidden,
    // 170dp while it is shown.
    private var panelHeight = 0f
    // Horizontal travel of the language button in pixels, converted from languageInset.
    private var languageOffset = 0f

    private val animationDuration = 300L
    private val autoHideDelay = 5000L

    // dp values; each use converts them to pixels with DisplayUtils.dip2px.
    private val collapsedHeight = 80f
    private val expandedHeight = 170f
    private val languageInset = 110f

    private var duration = 0
    // Progress recorded when a seek drag starts; stopProgress below records where it ends.
    private var touchProgress = 0
    private var stopProgress = 0

    private var currentVideo: DoobyVideoInfoModel? = null

    private val videoList = ArrayList<DoobyVideoInfoModel>()
    private var adapter: MultiItemTypeAdapter<DoobyVideoInfoModel>? = null

    private var languageSwitchEnabled = false

    // Current language state; the language button reports its opposite, and only setLanguageSwitch
    // changes it.
    private var chineseLanguage: Boolean = true

    init {
        initViews()
    }

    private fun initViews() {

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.dooby_video_play_fullscreen_view_layout, this, true)

        // With a notch, its height becomes the back button's left margin and the panel's left
        // padding, so both controls are pushed clear of it.
        if (ImmersionHelper.getNotchHeight(context) != 0) {
            val fullScreenBackBtnLp =
                    fullScreenBackBtn.layoutParams as RelativeLayout.LayoutParams
            fullScreenBackBtnLp.leftMargin = ImmersionHelper.getNotchHeight(context)
            fullScreenBackBtn.layoutParams = fullScreenBackBtnLp

            fullScreenOperatePanel.setPadding(
                    ImmersionHelper.getNotchHeight(context),
                    0, 0, 0)
        }

        // Collapsed travel is the default until setVideoList knows whether the list is shown.
        panelHeight = DisplayUtils.dip2px(context, collapsedHeight).toFloat()
        languageOffset = DisplayUtils.dip2px(context, languageInset).toFloat()

        // The adapter is built on videoList itself, so editing that list and calling
        // notifyDataSetChanged is enough to refresh rows.
        adapter = MultiItemTypeAdapter<DoobyVideoInfoModel>(context, videoList)
        adapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<DoobyVideoInfoModel> {
            override fun onItemClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int,
                    model: DoobyVideoInfoModel?
            ) {
                if (model != null) {
                    // Tapping the video already playing does nothing; otherwise mIsSelected is set
                    // on every row whose id matches, and cleared on all others.
                    if (currentVideo != null && currentVideo!!.id == model.id) {
                        // 如果点击的是当前video，则忽略事件
                        return
                    } else {
                        // 否则只选中被点击的model
                        for (videoInfo in videoList) {
                            videoInfo.mIsSelected = model.id == videoInfo.id
                        }
                        adapter?.notifyDataSetChanged()
                        callback?.onItemSelected(position, model)
                    }
                }
            }

            override fun onItemLongClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int,
                    model: DoobyVideoInfoModel?
            ): Boolean {
                return false
            }
        })
        adapter?.addItemViewDelegate(DoobyVideoInfoItemDelegate())

        fullScreenVideoInfoRv.layoutManager =
                DoobyVideoInfoLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        fullScreenVideoInfoRv.adapter = adapter
        fullScreenVideoInfoRv.overScrollMode = OVER_SCROLL_NEVER

        // A tap anywhere on the overlay that no child consumes flips the controls between shown
        // and hidden.
        setOnClickListener { toggleControls() }
        fullScreenBackBtn.setOnClickListener(
                BackClickListener {
                    callback?.onBackClick()
                })

        fullScreenSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    touchProgress = seekBar.progress
                }
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            // Seeks are reported only when the finger lifts, never from onProgressChanged, so the
            // player gets one seek per drag.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    stopProgress = seekBar.progress
                    onSeekEnd()
                    callback?.onSeek(seekBar.progress)
                }
            }

        })

        doobyFullscreenPlayBtn.setOnClickListener(PlayClickListener {
            callback?.onPlayClick()
        })

        fullScreenSwichLanguageBtn.setOnClickListener(LanguageClickListener {
            // Sends the opposite language but leaves chineseLanguage unchanged; the tips text
            // stays the same until setLanguageSwitch is called with the new state.
            callback?.onLanguageSwitch(!chineseLanguage)
        })

    }

    // 根据chineseLanguage字段更新文案
    private fun updateLanguageTips(){
        if (chineseLanguage) {
            // 显示中文，点击切换为英文
            fullScreenLanguageTips.text = "中文\n讲解"
        } else {
            // 显示英文，点击切换为中文
            fullScreenLanguageTips.text = "英文\n原声"
        }
    }

    // When disabled, the button is hidden and chineseLanguage keeps its old value; showControls
    // also reads languageSwitchEnabled to decide the button's visibility.
    fun setLanguageSwitch(enabled: Boolean, chineseLanguage : Boolean) {
        this.languageSwitchEnabled = enabled
        if (enabled) {
            fullScreenSwichLanguageBtn.visibility = View.VISIBLE
            this.chineseLanguage = chineseLanguage
            updateLanguageTips()
        } else {
            fullScreenSwichLanguageBtn.visibility = View.GONE
        }
    }

    // 展示左上角文案，canClick为true时点击回调onTipsClick
    private fun showLeftTopTips(text: String, canClick: Boolean) {
        fullScreenLeftTopTipsPanel.visibility = View.VISIBLE
        // 重置一下点击事件
        fullScreenLeftTopTipsPanel.setOnClickListener(TipsClickListener {
            if (canClick) {
                callback?.onTipsClick()
            }
        })
        // The text goes through setHtmlText, so the font tag in the purchase message renders as
        // colour.
        AppHelper.setHtmlText(fullScreenLeftTopTipsTv, text)
    }

    // 隐藏可点击的文案
    private fun hideLeftTopTips() {
        fullScreenLeftTopTipsPanel.visibility = View.GONE

    }

    private fun prepareShow() {
    }

    // Makes the overlay visible while its controls stay invisible, then slides them to their
    // hidden offsets. hideControls never changes visibility, so they stay invisible until
    // showControls makes them visible again at the start of its animation.
    fun resetControls() {
        this.visibility = View.VISIBLE
        fullScreenBackBtn.visibility = INVISIBLE
        fullScreenOperatePanel.visibility = INVISIBLE
        fullScreenSwichLanguageBtn.visibility = INVISIBLE

        hideControls()
    }

    // Leaves controlsShown true, so a following showControls returns at once; resetControls must
    // run first to bring the controls back to the hidden state.
    fun dismiss() {
        removeCallbacks(hideRunnable)
        controlsShown = true
        animating = false
        visibility = View.INVISIBLE
    }

    // Only cancels the pending auto-hide; visibility and animation flags are left as they are.
    override fun reset() {
        removeCallbacks(hideRunnable)
    }

    // The selected row is the first one flagged mIsSelected, or 0 if none is; for three videos
    // with the second flagged, the list scrolls to index 1. Only the branch with more than one
    // item notifies the adapter and honours animNow.
    fun setVideoList(infoList: ArrayList<DoobyVideoInfoModel>, animNow: Boolean) {
        videoList.clear()
        videoList.addAll(infoList)

        var selectedIndex = 0
        for (i in 0 until videoList.size) {
            if (videoList[i].mIsSelected) {
                selectedIndex = i
                break
            }
        }

        // 列表数据不超过1条时，隐藏列表
        if (videoList.size <= 1) {
            fullScreenVideoInfoRv.visibility = View.GONE
            panelHeight = DisplayUtils.dip2px(context, collapsedHeight).toFloat()
            (fullScreenSwichLanguageBtn.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    DisplayUtils.dip2px(context, 100f)
        } else {
            fullScreenVideoInfoRv.visibility = View.VISIBLE
            // Posted so the scroll runs after the newly visible list has been laid out.
            fullScreenVideoInfoRv.post {
                fullScreenVideoInfoRv.smoothScrollToPosition(selectedIndex)

            }
            // With a list, the panel travel is 170dp and the language button sits 200dp above the
            // bottom, above the taller panel.
            panelHeight = DisplayUtils.dip2px(context, expandedHeight).toFloat()
            adapter?.notifyDataSetChanged()
            (fullScreenSwichLanguageBtn.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    DisplayUtils.dip2px(context, 200f)
            if (animNow) {
                // 同时展示控制UI
                showControls()
            }
        }
    }

    // 显示左上角提示选中的课程信息
    fun setFullScreenVideoInfo(doobyVideoInfoModel: DoobyVideoInfoModel) {
        // Without access, the tip asks the user to unlock the level when the account is
        // sufficient, and to buy the course otherwise; only the purchase tip is clickable. With
        // access, the tip is hidden.
        currentVideo = doobyVideoInfoModel
        if (!doobyVideoInfoModel.access_permission) {
            if (doobyVideoInfoModel.account_enough) {
                // 没有权限，但账户足够，需要解锁
                showLeftTopTips(
                        "观看完整视频请先解锁${doobyVideoInfoModel.level_cn_name}的课程吧~",
                        false
                )
            } else {
                // 账户不足，需要购买课程，可点击
                showLeftTopTips(
                        "观看完整视频请 <font color=\"#F4C231\">购买课程</font>哦~",
                        true
                )
            }
        } else {
            hideLeftTopTips()
        }
        // Title joins the position and the name with a dash: position 3 and name Intro give
        // 3-Intro.
        fullScreenVideoNameTv.text =
                "${doobyVideoInfoModel.mCustomPosition}-${doobyVideoInfoModel.name}"
    }

    private fun onSeekEnd() {
    }

    private fun toggleControls() {
        if (controlsShown) {
            hideControls()
        } else {
            showControls()
        }
    }

    // Slides the panel from panelHeight to 0, the back button from minus panelHeight to 0 and the
    // language button from languageOffset to 0. It does nothing if the controls are already shown
    // or mid-animation.
    fun showControls() {
        if (controlsShown || animating) {
            return
        }

        prepareShow()
        removeCallbacks(hideRunnable)
        val top = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
                fullScreenOperatePanel, "translationY",
                *floatArrayOf(panelHeight, 0f)
        )
        val bottom = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
                fullScreenBackBtn, "translationY",
                *floatArrayOf(-panelHeight, 0f)
        )
        val language = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
            fullScreenSwichLanguageBtn, "translationX",
            *floatArrayOf(languageOffset, 0f)
        )
        val set = com.nineoldandroids.animation.AnimatorSet()
        set.play(top).with(bottom).with(language)
        set.addListener(object : com.nineoldandroids.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: com.nineoldandroids.animation.Animator?) {
                super.onAnimationStart(animation)
                animating = true
                fullScreenBackBtn.visibility = View.VISIBLE
                fullScreenOperatePanel.visibility = View.VISIBLE
                // Visibility is set when the animation starts rather than before it, so the views
                // first appear at their offset positions.
                fullScreenSwichLanguageBtn.visibility = if (!languageSwitchEnabled) View.GONE else View.VISIBLE
            }

            override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator?) {
                super.onAnimationEnd(animation)
                animating = false
                controlsShown = true
                // Auto-hide is armed only after the show animation completes, never while it is
                // still running.
                scheduleAutoHide()
            }
        })
        set.setDuration(animationDuration)
        set.start()
    }

    private fun scheduleAutoHide() {
        // A new Runnable replaces the reference each time, so later removeCallbacks calls target
        // only the newest task.
        hideRunnable = Runnable { this.hideControls() }
        this.postDelayed(hideRunnable, autoHideDelay)
    }

    // Slides every control back to its offset; the views keep their visibility and rest outside
    // their normal positions until the next showControls.
    fun hideControls() {
        if (!controlsShown) {
            return
        }

        if (animating) {
            return
        }
        removeCallbacks(hideRunnable)
        val bottom = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
                fullScreenBackBtn, "translationY",
                *floatArrayOf(0f, -panelHeight)
        )
        val top = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
                fullScreenOperatePanel, "translationY",
                *floatArrayOf(0f, panelHeight)
        )
        val language = com.nineoldandroids.animation.ObjectAnimator.ofFloat(
                fullScreenSwichLanguageBtn, "translationX",
                *floatArrayOf(0f, languageOffset)
        )
        val set = com.nineoldandroids.animation.AnimatorSet()
        set.play(top).with(bottom).with(language)

        set.addListener(object : com.nineoldandroids.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: com.nineoldandroids.animation.Animator?) {
                super.onAnimationStart(animation)
                animating = true
                // Cancels again at animation start, so a hide that was posted for later cannot
                // fire during this animation.
                removeCallbacks(hideRunnable)
            }

            override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator?) {
                super.onAnimationEnd(animation)
                animating = false
                controlsShown = false
            }
        })
        set.setDuration(animationDuration)
        set.start()
    }

    fun setmIDoobyVideoPlayFullScreenView(callback: Callback) {
        this.callback = callback
    }

    // The seek bar maximum equals the duration, so the progress passed to onSeek uses the same
    // units as d.
    override fun setDuration(d: Int) {
        duration = d
        fullScreenSeekBar.max = d
        fullScreenTotalTimeTv.text = "/${AppUtils2.formatTime(duration)}"
    }

    override fun setSeekBarProgress(progress: Int) {
        fullScreenSeekBar.progress = progress
    }

    override fun setSeekBarTime(time: String) {
        // 只展示当前播放到的时间信息
        fullScreenTimeTv.text = "$time"
    }

    // The parameter shadows the animating field; true shows the stop icon and false shows the play
    // icon.
    override fun setPlayBtnStatus(animating: Boolean) {
        if (animating) {
            doobyFullscreenPlayBtn.setImageResource(R.drawable.museum_icon_stop)
        } else {
            doobyFullscreenPlayBtn.setImageResource(R.drawable.museum_icon_play)
        }
    }

    // Receives every user action from the overlay; only one callback is kept, and setting a new
    // one replaces the old.
    interface Callback {
        fun onSeek(progress: Int)
        fun onPlayClick()
        fun onBackClick()
        fun onItemSelected(position: Int, model: DoobyVideoInfoModel)
        fun onTipsClick()
        fun onLanguageSwitch(enabled: Boolean)
    }

    /**
     * 控制器顶部 返回键监听事件
     */
    class BackClickListener(private val actionBlock: ((v: View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            actionBlock?.invoke(v)
        }
    }

    /**
     * 控制器中 播放|暂停 键监听事件
     */
    class PlayClickListener(private val actionBlock: ((v: View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            actionBlock?.invoke(v)
        }
    }

    class LanguageClickListener(private val actionBlock: ((v: View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            actionBlock?.invoke(v)
        }
    }

    /**
     * 控制器左上角tips点击 监听事件
     */
    class TipsClickListener(private val actionBlock: ((v: View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            actionBlock?.invoke(v)
        }
    }
}
