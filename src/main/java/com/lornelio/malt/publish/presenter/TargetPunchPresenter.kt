/*
 * Handles the goal check-in screen. It routes open and share actions through an AppService and
 * plays cue audio through the shared AudioPlayer singleton. It also shows the animated result
 * dialogs, which end by finishing the host activity with RESULT_OK. For the finish and unfinish
 * dialogs, onStarted starts the voice and installs an interceptor that closes the activity, and
 * onFinished arms an 8000 ms fallback on a Handler local to that dialog call; whichever path runs
 * clears that handler first. The more-menu path inflates a layout, then showPopup hides items
 * according to finish and punch state and forwards each tap to a MoreActionListener.
 */
package com.lornelio.malt.publish.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.lornelio.base.GifAnimationDialog
import com.lornelio.malt.api.constants.ShareQueryEnum
import com.lornelio.malt.api.model.QueryShareInfo
import com.lornelio.malt.api.model.SmallTargetMO
import com.lornelio.malt.api.model.TargetPunchResultMO
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean
import com.lornelio.malt.biz.base.EditConfirmDialog
import com.lornelio.malt.biz.utils.hideViews
import com.lornelio.malt.music.AudioPlayer
import com.lornelio.malt.publish.dialog.TargetMedalGifDialog
import com.solnorio.android.common.Logger2
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.support.library.BaseWeActivity
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ClickThrottle
import com.ixderia.small_target_punch.R

/**
 * activity may be null; every dialog method wraps its work in activity?.let, so without an
 * activity it shows nothing.
 */
class TargetPunchPresenter(private val activity: BaseEnjoyActivity?) {

    companion object {
        /**
         * These constants are lookup keys into soundUrls, not audio addresses themselves.
         */
        const val KEY_FINISH = "target_punch_finish"
        const val KEY_FINISH_MADEL= "target_punch_finish_madel"
        const val KEY_NO_FINISH = "target_punch_no_finish"
        const val KEY_FINISH_GUIDE = "target_punch_finish_guide"
        const val KEY_NO_FINISH_GUIDE = "target_punch_no_finish_guide"
        const val KEY_FINISH_MUST = "target_punch_finish_must"
        const val KEY_PERFECT = "target_perfect_day"

        /**
         * Both guide keys map to the same audio files as KEY_FINISH and KEY_NO_FINISH, so the
         * guide cues sound identical to the plain result cues.
         */
        private val soundUrls: Map<String, String> = mapOf(
                KEY_FINISH to "https://common-static-resources.oss-cn-beijing.aliyuncs.com/imgs/goal/you_are_great.wav",
                KEY_FINISH_MADEL to "https://common-static-resources.oss-cn-beijing.aliyuncs.com/imgs/goal/congratulation_for_madel.wav",
                KEY_NO_FINISH to "https://common-static-resources.oss-cn-beijing.aliyuncs.com/imgs/goal/cheer_for_next_time.wav",
                KEY_FINISH_GUIDE to "https://common-static-resources.oss-cn-beijing.aliyuncs.com/imgs/goal/you_are_great.wav",
                KEY_NO_FINISH_GUIDE to "https://common-static-resources.oss-cn-beijing.aliyuncs.com/imgs/goal/cheer_for_next_time.wav",
                KEY_FINISH_MUST to "https://common-static-resources.oss-cn-beijing.aliyuncs.com/imgs/goal/publish_feed_to_complete.wav",
                KEY_PERFECT to "https://common-static-resources.oss-cn-beijing.aliyuncs.com/imgs/goal/congratulation_for_perfect.wav",
        )

        /**
         * Returns the same read-only map instance that the dialogs below read.
         */
        fun getSoundUrls(): Map<String, String> {
            return soundUrls
        }
    }

    /**
     * Fixed to true at construction with no setter, so isSoundEnabled() returns true and every
     * sound check in this class passes.
     */
    private val soundEnabled = true


    fun isSoundEnabled() = soundEnabled

    /**
     * Choosing the destination: a null mo or one not joined goes to openRoute (with a null target
     * id when mo is null). A joined goal whose baby target is finished opens its group chat with
     * 0L. Any other joined goal opens its page. Rapid repeat taps are dropped before any of this.
     */
    fun openTarget(service: AppService?, context: Context, mo: SmallTargetMO?) {
        if (ClickThrottle.isRapidClick()) {
            return
        }
        if (mo!=null&&mo.isJoined()) {
            val baby = mo.getBabyTarget()
            if (baby!=null&&baby.isFinished){
                service?.openGroupChat(context, mo.getGroupId(), 0L)
            }else{
                service?.openPage(context, mo.getTargetId(), true)
            }
        } else {
            service?.openRoute(activity, null, null, mo?.getTargetId())
        }
    }

    fun shareGoal(service: AppService?, context: Context, anchorView: View, targetId: String?) {
        // Builds a GOAL-type share query for the target and hands it to the service's share dialog
        // anchored at anchorView.
        val res = QueryShareInfo()
        res.type = ShareQueryEnum.GOAL.code
        res.targetId = targetId
        service?.showShareDialog(context, anchorView, res)
    }

    fun shareMedal(service: AppService?, context: Context, anchorView: View, targetId: String?, s: String?) {
        val res = QueryShareInfo()
        res.type = ShareQueryEnum.MEDAL.code
        // Kotlin templates render null as "null", so s = "GOLD" gives "GOLD_DETAIL" and s = null
        // gives "null_DETAIL".
        res.subType = "${s}_DETAIL"
        res.targetId = targetId
        service?.showShareDialog(context, anchorView, res)
    }

    /**
     * key is the audio address itself: callers pass a voice URL or a soundUrls value, not a map
     * key. Any current playback is paused before the new source is loaded.
     */
    fun playSound(key: String?) {
        if (!soundEnabled) return
        AudioPlayer.getInstance().isPlaying
        AudioPlayer.getInstance().pause()
        AudioPlayer.getInstance().load(key, true)
    }

    /**
     * Same as playSound, then turns off pause-on-complete on the singleton; the flag persists on
     * the player for later calls.
     */
    fun playSoundOnce(key: String?) {
        if (!soundEnabled) return
        playSound(key)
        AudioPlayer.getInstance().setPauseOnComplete(false)
    }

    fun showFinishDialog(spm: String?, mo: TargetPunchResultMO?) {
        activity?.let { activity ->
            val handler = Handler()
            val params = GifAnimationDialog.AnimationParams()
            params.url = "https://files.example/app/goal_finish.zip"
            // The chained setters keep the dialog up after the animation and block outside-touch
            // and back cancellation, so the user cannot dismiss it by hand.
            GifAnimationDialog(activity, params, null, object : GifAnimationDialog.AnimationCallback {
                override fun onStarted() {
                    if (isSoundEnabled()) {
                        // A server-supplied voice URL takes precedence; an empty or null one falls
                        // back to the stock finish cue.
                        if (!TextUtils.isEmpty(mo?.getVoiceUrl())) {
                            playSound(mo?.getVoiceUrl())
                        } else {
                            playSound(soundUrls[KEY_FINISH])
                        }
                        // intercept audio finish action
                        AudioPlayer.getInstance().setInterceptor(object : AudioPlayer.PlaybackInterceptor {
                            override fun intercept(): Boolean {
                                // Clears the pending 8000 ms fallback so the activity is not
                                // finished a second time.
                                handler.removeCallbacksAndMessages(null)
                                AudioPlayer.getInstance().isPlaying
                                AudioPlayer.getInstance().pause()
                                AudioPlayer.getInstance().release()
                                // RESULT_OK is set before finish() so the caller receives it.
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()
                                Logger2.log("BaseGifAnimationDialog", "voice finish")
                                return true
                            }
                        })
                    }
                    // status becomes "" when mo or its status is null; medalId is added only when
                    // present.
                    val properties = HashMap<String, Any>()
                    properties["status"] = mo?.getStatus() ?: ""
                    mo?.getMedalObjectId()?.let { properties["medalId"] = it }
                    TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, spm, "GOAL_INS", "c1goalresult", properties))
                }

                override fun onFinished() {
                    if (!isSoundEnabled()) {
                        handler.removeCallbacksAndMessages(null)
                        AudioPlayer.getInstance().isPlaying
                        AudioPlayer.getInstance().pause()
                        AudioPlayer.getInstance().release()
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                        return
                    }

                    // The fallback is armed only if audio is still playing when the animation
                    // ends; otherwise this callback does nothing, and closing rests on the
                    // interceptor.
                    if (AudioPlayer.getInstance().isPlaying) {
                        // Bounds the wait: if the interceptor has not closed the screen within
                        // 8000 ms, this runnable releases the player and finishes the activity
                        // itself.
                        handler.postDelayed({
                            handler.removeCallbacksAndMessages(null)
                            AudioPlayer.getInstance().isPlaying
                            AudioPlayer.getInstance().pause()
                            AudioPlayer.getInstance().release()
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                            Logger2.log("BaseGifAnimationDialog", "voice delay finish")
                        }, 8000)
                    }
                }

            })
                    .setDismissOnEnd(false)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
        }
    }

    /**
     * Mirrors showFinishDialog except for the animation package, the KEY_NO_FINISH fallback cue
     * and tracking without medalId. Its handler is also cleared after the player is released
     * rather than before.
     */
    fun showUnfinishDialog(spm: String?, mo: TargetPunchResultMO?) {
        activity?.let { activity ->
            val handler = Handler()
            val params = GifAnimationDialog.AnimationParams()
            params.url = "https://files.example/app/goal_unfinish.zip"
            GifAnimationDialog(activity, params, null, object : GifAnimationDialog.AnimationCallback {
                override fun onStarted() {
                    if (isSoundEnabled()) {
                        if (!TextUtils.isEmpty(mo?.getVoiceUrl())) {
                            playSound(mo?.getVoiceUrl())
                        } else {
                            playSound(soundUrls[KEY_NO_FINISH])
                        }
                        // intercept audio finish action
                        AudioPlayer.getInstance().setInterceptor(object : AudioPlayer.PlaybackInterceptor {
                            override fun intercept(): Boolean {
                                AudioPlayer.getInstance().isPlaying
                                AudioPlayer.getInstance().pause()
                                AudioPlayer.getInstance().release()
                                handler.removeCallbacksAndMessages(null)
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()
                                Logger2.log("BaseGifAnimationDialog", "voice finish")
                                return true
                            }
                        })
                    }
                    // Unlike the finish path, no medalId is tracked here.
                    val properties = HashMap<String, Any>()
                    properties["status"] = mo?.getStatus() ?: ""
                    TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, spm, "GOAL_INS", "c1goalresult", properties))
                }

                override fun onFinished() {
                    if (!isSoundEnabled()) {
                        AudioPlayer.getInstance().isPlaying
                        AudioPlayer.getInstance().pause()
                        AudioPlayer.getInstance().release()
                        handler.removeCallbacksAndMessages(null)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                        return
                    }
                    if (AudioPlayer.getInstance().isPlaying) {
                        handler.postDelayed({
                            AudioPlayer.getInstance().isPlaying
                            AudioPlayer.getInstance().pause()
                            AudioPlayer.getInstance().release()
                            handler.removeCallbacksAndMessages(null)
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                            Logger2.log("BaseGifAnimationDialog", "voice delay finish")
                        }, 8000)
                    }
                }

            })
                    .setDismissOnEnd(false)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
        }
    }

    /**
     * Shows the medal dialog built from an asset animation plus the result's medal info. Unlike
     * the other result dialogs, it installs no interceptor or fallback and never finishes the
     * activity; leaving the screen is up to runnable, which runs after the user confirms.
     */
    fun showBigBgDialog(spm: String?, mo: TargetPunchResultMO?, runnable: Runnable?, callback: ViewCallback?) {
        activity?.let { activity ->
            val params = GifAnimationDialog.AnimationParams()
            params.animationName = "targetBigBg.json"
            params.imageAssetsFolder = "targetimages/"
            params.medal = mo?.getMedalInfo()
            TargetMedalGifDialog(activity, params, object : TargetMedalGifDialog.ActionListener {
                override fun onConfirm() {
                    // Stops and releases audio before running the caller's runnable, so the cue
                    // does not continue past confirmation.
                    AudioPlayer.getInstance().isPlaying
                    AudioPlayer.getInstance().pause()
                    AudioPlayer.getInstance().release()
                    runnable?.run()
                }

                override fun onShare(rootView: View) {
                    // Passes the dialog's root view out, letting the caller build a share from it.
                    callback?.onViewReady(rootView)
                }

            }, object : GifAnimationDialog.AnimationCallback {
                override fun onStarted() {
                    // Uses playSoundOnce rather than playSound, so pause-on-complete is turned off
                    // for this cue.
                    if (!TextUtils.isEmpty(mo?.getVoiceUrl())) {
                        playSoundOnce(mo?.getVoiceUrl())
                    } else {
                        playSoundOnce(soundUrls[KEY_FINISH_MADEL])
                    }
                    val properties = HashMap<String, Any>()
                    properties["status"] = mo?.getStatus() ?: ""
                    mo?.getMedalObjectId()?.let { properties["medalId"] = it }
                    TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, spm, "GOAL_INS", "c1goalresult", properties))
                }

                // Left empty: reaching the animation's end triggers nothing; only onConfirm moves
                // on.
                override fun onFinished() {
                }

            })
        }
    }

    /**
     * activity must be a BaseWeActivity; the cast throws ClassCastException otherwise. listener
     * receives the dialog's confirm outcome.
     */
    fun showDeleteConfirm(listener: EditConfirmDialog.ConfirmCallback) {
        activity?.let {
            EditConfirmDialog(it as BaseWeActivity)
                    .setTitle("确认删除目标？")
                    .setContent("删除目标后将不能继续打卡，且不再出现在日历里。")
                    .setConfirmWord("删除目标")
                    .setHint("请输入\"删除目标\"来确认此操作")
                    .setRightText("删除")
                    .setCallback(listener)
                    .show()
        }
    }

    /**
     * Same dialog shape as showDeleteConfirm, differing only in its texts.
     */
    fun showEndConfirm(listener: EditConfirmDialog.ConfirmCallback) {
        activity?.let {
            EditConfirmDialog(it as BaseWeActivity)
                    .setTitle("确认结束目标？")
                    .setContent("结束目标后将不能继续打卡，且不再出现在未来的日历里。")
                    .setConfirmWord("结束目标")
                    .setHint("请输入\"结束目标\"来确认此操作")
                    .setRightText("结束")
                    .setCallback(listener)
                    .show()
        }
    }

    /**
     * Inflates the menu without a parent, so the popup's WRAP_CONTENT size governs layout.
     */
    fun showMoreMenu(view: View, isFinished: Boolean, isPunched: Boolean?, listener: MoreActionListener?) {
        val rootView = LayoutInflater.from(activity)
                .inflate(R.layout.st_popup_target_more_action, null)
        showPopup(view, rootView, isFinished, listener, isPunched)
    }

    /**
     * Menu visibility: when not finished, stop and delete are hidden; when punched, set and stop
     * are hidden. With isFinished=false and isPunched=true only share remains. With
     * isFinished=true and isPunched=null all four items show.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showPopup(view: View, rootView: View, isFinished: Boolean, listener: MoreActionListener?, isPunched: Boolean?) {
        // The last argument makes the popup focusable, so it takes input while shown.
        val window = PopupWindow(rootView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true)
        window.setBackgroundDrawable(BitmapDrawable())
        window.isOutsideTouchable = true
        window.contentView = rootView
        // Items are hidden after the window is shown, so the popup may need to re-measure as they
        // disappear.
        window.showAsDropDown(view)
        if (!isFinished) {
            val views = arrayOf<View>(
                    rootView.findViewById<TextView>(R.id.tv_stop),
                    rootView.findViewById<TextView>(R.id.tv_delete))
            hideViews(*views)
        }
        // isPunched is nullable; only an explicit true hides items, and null counts as not
        // punched.
        if (isPunched == true) {
            val views = arrayOf<View>(
                    rootView.findViewById<TextView>(R.id.tv_set),
                    rootView.findViewById<TextView>(R.id.tv_stop))
            hideViews(*views)
        }
        // Each item dismisses the popup before notifying the listener, so the listener may open
        // another dialog without this popup on top.
        rootView.findViewById<TextView>(R.id.tv_set).setOnClickListener {
            window.dismiss()
            listener?.onSetClick()
        }
        rootView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            window.dismiss()
            listener?.onShareClick()
        }
        rootView.findViewById<TextView>(R.id.tv_stop).setOnClickListener {
            window.dismiss()
            listener?.onStopClick()
        }
        rootView.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            window.dismiss()
            listener?.onDeleteClick()
        }

        // dismiss the popup on touches outside of it
        window.setTouchInterceptor { v, event ->
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Coordinates are relative to the popup view. With width 200 and height 100, a down at
            // x = -5 or x = 200 dismisses, while x = 199, y = 99 falls inside and passes through.
            if (event.action == MotionEvent.ACTION_DOWN
                    && (x < 0 || x >= v.width || y < 0
                            || y >= v.height)) {
                window.dismiss()
                return@setTouchInterceptor true
            }
            // Touches reported outside the window's bounds are also consumed and close it.
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                window.dismiss()
                return@setTouchInterceptor true
            }
            // Every other event goes to the view's normal handling, and its result decides whether
            // it is consumed.
            v.onTouchEvent(event)
        }
    }

    /**
     * One callback per menu item; each fires after the popup has been dismissed.
     */
    interface MoreActionListener {
        fun onSetClick()
        fun onShareClick()
        fun onStopClick()
        fun onDeleteClick()
    }

    /**
     * Receives the medal dialog's root view from its share action.
     */
    interface ViewCallback {
        fun onViewReady(view: View)
    }
}
