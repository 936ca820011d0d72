/*
 * Shows a centered, full-width dialog that plays one Lottie animation, loaded from a URL or from
 * bundled assets, above an optional content view. Building it inflates the layout and shows the
 * dialog at once, because init calls show(), but playback starts only when play() is called.
 * Animator callbacks drive AnimationCallback: startedFlag lets onStarted fire once per run, and
 * end, cancel or load failure each report onFinished. Subclasses hook in through
 * createContentView, shouldShowLoading and shouldDismissOnEnd, which show() calls from inside the
 * base constructor.
 */
package com.lornelio.base

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.lornelio.malt.api.model.TargetMedalMO
import com.solnorio.android.common.DLLoadingView
import com.solnorio.android.common.Logger2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.user.library.R
import java.util.concurrent.atomic.AtomicBoolean

open class GifAnimationDialog(val context: Context, val param: AnimationParams?, val contentView: View?,
                              protected val callback: AnimationCallback?) {

    /**
     * Read by show(): a non-null url wins, and animationName and imageAssetsFolder are used only
     * when url is null.
     */
    class AnimationParams {
        var url: String? = null
        var animationName: String? = null
        private var repeatCount = -1
        var imageAssetsFolder: String? = null

        var medal: TargetMedalMO? = null
    }

    /**
     * This is declared above init, like dismissOnEnd and startedFlag, so it is already set when
     * init calls show().
     */
    protected val dialog: AlertDialog? = AlertDialog.Builder(context, R.style.dialog_common_theme).create()

    lateinit var dialogView: View

    open val alertDialog: AlertDialog? get() = dialog

    private var dismissOnEnd: Boolean = true
    protected val startedFlag = AtomicBoolean(false)

    init {
        // Centers the window, drops the decor padding and sets full width with wrapped height,
        // then writes the attributes back so they take effect.
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = this
        }

        // Because show() runs here, overrides of createContentView and shouldShowLoading run
        // before any subclass property is initialized.
        show()
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): GifAnimationDialog {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }

    fun setCancelable(cancelable: Boolean): GifAnimationDialog {
        dialog?.setCancelable(cancelable)
        return this
    }

    fun setDismissOnEnd(dismissOnEnd: Boolean): GifAnimationDialog {
        this.dismissOnEnd = dismissOnEnd
        return this
    }

    @SuppressLint("WrongConstant")
    fun show() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_animation, null)
        var inserted = false
        // contentView is added to rl_container as it is; createContentView supplies the content,
        // stretched to fill, only when contentView is null or the container is missing.
        contentView?.let {
            dialogView.findViewById<RelativeLayout>(R.id.rl_container)?.apply {
                addView(it)
                inserted = true
            }
        }

        // 如果无法插入子View，就尝试子类定义的创建方式
        if (!inserted) {
            createContentView()?.let { v ->
                dialogView.findViewById<RelativeLayout>(R.id.rl_container)?.apply {
                    addView(v, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                }
            }
        }

        // The loading view stays visible until the first update frame in which the animation is
        // running, or until failure or dismiss.
        if (shouldShowLoading()) {
            showLoading()
        }
        dialogView.findViewById<LottieAnimationView>(R.id.lottieAnimationView)?.apply {
            repeatCount = 0
            param?.url?.let {
                setAnimationFromUrl(it)
            } ?: run {
                setAnimation(param?.animationName)
                setImageAssetsFolder(param?.imageAssetsFolder ?: null)
            }
            addAnimatorUpdateListener { animation ->
                if (animation.isRunning) {
                    hideLoading()
                }
            }
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    Logger2.log("BaseGifAnimationDialog", "onAnimationRepeat")
                }

                override fun onAnimationEnd(animation: Animator) {
                    Logger2.log("BaseGifAnimationDialog", "onAnimationEnd")
                    // Clearing the flag lets the next start report onStarted again.
                    startedFlag.set(false)
                    callback?.onFinished()
                    if (shouldDismissOnEnd()) {
                        dismiss()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    Logger2.log("BaseGifAnimationDialog", "onAnimationCancel")
                    startedFlag.set(false)
                    callback?.onFinished()
                    if (shouldDismissOnEnd()) {
                        dismiss()
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    // compareAndSet lets only the first start after construction, end, cancel or
                    // failure call onStarted, so calling play() twice with no end between them
                    // reports it once.
                    if (startedFlag.compareAndSet(false, true)) {
                        Logger2.log("BaseGifAnimationDialog", "onAnimationStart")
                        callback?.onStarted()
                    }
                }
            })
            // A load failure shows a toast, reports onFinished and dismisses.
            setFailureListener { error: Throwable? ->
                startedFlag.set(false)
                hideLoading()
                callback?.onFinished()
                ToastUtils.showDeduped(this@apply.context, "加载动画失败，请稍后重试~(" + error?.localizedMessage + ")")
                dismiss()
            }
        }

        // A finishing or destroyed Activity can't host a window, so the dialog is neither given
        // the view nor shown, though dialogView has still been replaced.
        if ((context as? Activity)?.isFinishing == true || (context as? Activity)?.isDestroyed == true) return
        dialog?.setView(dialogView)
        dialog?.show()
    }

    open fun shouldShowLoading() = false

    private fun showLoading() {
        dialogView.findViewById<DLLoadingView>(R.id.dll_loading_view)?.visibility = View.VISIBLE
        dialogView.findViewById<DLLoadingView>(R.id.dll_loading_view)?.start()
    }

    private fun hideLoading() {
        dialogView.findViewById<DLLoadingView>(R.id.dll_loading_view)?.visibility = View.GONE
        dialogView.findViewById<DLLoadingView>(R.id.dll_loading_view)?.stop()
    }

    open fun createContentView(): View? {
        return null
    }

    open fun shouldDismissOnEnd(): Boolean {
        return dismissOnEnd
    }

    fun dismiss() {
        hideLoading()
        dialog?.dismiss()
    }

    /**
     * cancelAnimation fires onAnimationCancel, which reports onFinished and may call dismiss
     * before the dismiss below runs.
     */
    fun cancel() {
        hideLoading()
        dialogView.findViewById<LottieAnimationView>(R.id.lottieAnimationView)?.cancelAnimation()
        dialog?.dismiss()
    }

    /**
     * show() never starts playback; this does, on the current dialogView.
     */
    fun play() {
        dialogView.findViewById<LottieAnimationView>(R.id.lottieAnimationView)?.playAnimation()
    }

    fun setMinFrame(frame: Int) {
        dialogView.findViewById<LottieAnimationView>(R.id.lottieAnimationView)?.setMinFrame(frame)
    }

    fun setRepeatCount(count: Int) {
        dialogView.findViewById<LottieAnimationView>(R.id.lottieAnimationView)?.repeatCount = count
    }

    interface AnimationCallback {
        fun onStarted()
        fun onFinished()
    }
}
