/*
 * A variant of the animation dialog whose content is a fixed layout, and which a tap outside or
 * the back key can't close. Passing null as contentView makes the base show(), run from the
 * constructor, always use createContentView. showPerfectDayDialog repeats that build on a fresh
 * view and adds a window animation style. It shows no loading view, and its failure path only
 * resets the flag, toasts and dismisses.
 */
package com.lornelio.base

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.solnorio.android.common.Logger2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.user.library.R

class PerfectDayGifDialog(context: Context, param: GifAnimationDialog.AnimationParams,
                          callback: GifAnimationDialog.AnimationCallback?)
    : GifAnimationDialog(context, param, null, callback) {

    /**
     * This is called from the base show() during construction and again from showPerfectDayDialog.
     * Each time, it turns off cancellation and calls play() on the dialogView inflated just
     * before.
     */
    override fun createContentView(): View {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_animation_perfect_day, null)
        play()

        return view
    }

    fun showPerfectDayDialog() {
        // Replaces the dialogView built during construction, so play(), cancel and the lookups
        // below all act on this new view.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_animation, null)
        var inserted = false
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
        dialogView.findViewById<LottieAnimationView>(R.id.lottieAnimationView)?.apply {
            repeatCount = 0
            param?.url?.let {
                setAnimationFromUrl(it)
            } ?: run {
                setAnimation(param?.animationName)
                setImageAssetsFolder(param?.imageAssetsFolder ?: null)
            }
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    Logger2.log("BaseGifAnimationDialog", "onAnimationRepeat")
                }

                override fun onAnimationEnd(animation: Animator) {
                    Logger2.log("BaseGifAnimationDialog", "onAnimationEnd")
                    // Same end and cancel handling as the base class: reset the start flag, report
                    // onFinished, then dismiss unless shouldDismissOnEnd returns false.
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
                    if (startedFlag.compareAndSet(false, true)) {
                        Logger2.log("BaseGifAnimationDialog", "onAnimationStart")
                        callback?.onStarted()
                    }
                }
            })
            setFailureListener { error: Throwable? ->
                startedFlag.set(false)
                ToastUtils.showDeduped(this@apply.context, "加载动画失败，请稍后重试~(" + error?.localizedMessage + ")")
                dismiss()
            }
        }

        if ((context as? Activity)?.isFinishing == true || (context as? Activity)?.isDestroyed == true) return
        dialog?.setView(dialogView)
        // The window animation style is set just before show so that it applies to this showing.
        dialog?.window?.setWindowAnimations(R.style.perfectDayDialog)
        dialog?.show()
    }
}
