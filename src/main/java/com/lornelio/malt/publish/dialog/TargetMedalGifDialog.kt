/*
 * Medal award dialog built on GifAnimationDialog. It inflates a data-bound layout for the medal,
 * loads the medal icon as a bitmap with Glide, and once the icon is set plays a scale-in
 * animation. After the animation it reveals the title, rating, description and button row. The
 * dialog cannot be cancelled by the back key or an outside tap, and it stays open after its
 * animation. Only the confirm button closes it, and it then calls the listener's onConfirm. The
 * share button hands the base dialog's view to onShare.
 */
package com.lornelio.malt.publish.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lornelio.base.GifAnimationDialog
import com.lornelio.malt.biz.utils.showViews
import com.solnorio.android.common.ToastUtils
import com.ixderia.small_target_punch.R
import com.ixderia.small_target_punch.databinding.StDialogGifAnimationMedalBinding
import per.wsj.library.AndRatingBar

class TargetMedalGifDialog(
    context: Context,
    params: GifAnimationDialog.AnimationParams?,
    private val listener: ActionListener?,
    callback: GifAnimationDialog.AnimationCallback?
) : GifAnimationDialog(context, params, null, callback) {

    /**
     * Assigned in createContentView. The Glide callback and the button handlers read it, so it
     * must be inflated before they run.
     */
    lateinit var rootView: View
    interface ActionListener {
        fun onConfirm()
        fun onShare(dialogView: View)
    }

    /**
     * Keeps the dialog on screen when the base animation ends, so the user must press the confirm
     * button.
     */
    override fun shouldDismissOnEnd(): Boolean {
        return false
    }

    /**
     * Tells the base dialog to show its loading state.
     */
    override fun shouldShowLoading(): Boolean {
        return true
    }

    override fun createContentView(): View {
        // Both flags are off, so the back key and outside taps cannot close the dialog and skip
        // onConfirm.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        rootView = LayoutInflater.from(context).inflate(R.layout.st_dialog_gif_animation_medal, null)
        // If binding returns null, the medal model is not set on the layout.
        DataBindingUtil.bind<StDialogGifAnimationMedalBinding>(rootView)?.let {
            it.model = param?.medal
        }
        rootView.findViewById<TextView>(R.id.tv_i_know).setOnClickListener {
            // The dialog is dismissed before the listener runs, so onConfirm sees it already
            // closing.
            dismiss()
            listener?.onConfirm()
        }

        rootView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            // Passes dialogView from the base dialog, not rootView. The dialog stays open while
            // sharing.
            listener?.onShare(dialogView)
        }

        // With no icon URL, a deduplicated toast is shown, no animation plays, and the revealed
        // views keep whatever visibility the layout gives them.
        param?.medal?.icon?.let {
            Glide.with(context)
                .asBitmap()
                .load(it)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.e("TargetMedalGifDialog", "onLoadFailed=${e?.localizedMessage}")
                        // Returning true marks the failure as handled, so Glide does not put an
                        // error image into the target. The medal view stays as it was.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // onResourceReady returns true, so Glide will not set the bitmap into the
                        // target itself. It is set by hand here.
                        rootView.findViewById<ImageView>(R.id.iv_medal).setImageBitmap(resource)
                        // Posting waits until the view has been laid out with the new bitmap, so
                        // its width and height are real when the animation reads them for the
                        // pivot.
                        rootView.findViewById<ImageView>(R.id.iv_medal).post {
                            playMedalAnimation(rootView)
                        }

                        return true
                    }

                })
                .into(rootView.findViewById<ImageView>(R.id.iv_medal))
        } ?: ToastUtils.showDeduped(context, "勋章icon不能为空")

        return rootView
    }

    private fun playMedalAnimation(view: View) {
        with(AnimatorSet()) {
            // 以勋章中心为缩放原点
            view.findViewById<ImageView>(R.id.iv_medal).pivotX = view.findViewById<ImageView>(R.id.iv_medal).width / 2f
            view.findViewById<ImageView>(R.id.iv_medal).pivotY = view.findViewById<ImageView>(R.id.iv_medal).height / 2f
            // Both axes grow from 0 to full size together over 500 ms, keeping the medal's aspect
            // ratio during the animation.
            playTogether(
                ObjectAnimator.ofFloat(view.findViewById<ImageView>(R.id.iv_medal), "scaleX", 0f, 1f).apply {
                    duration = 500
                },
                ObjectAnimator.ofFloat(view.findViewById<ImageView>(R.id.iv_medal), "scaleY", 0f, 1f).apply {
                    duration = 500
                }
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // The text, rating and buttons appear only after the scale-in finishes.
                    // Cancelling the animation does not reveal them.
                    showViews(
                        view.findViewById<TextView>(R.id.tv_title),
                        view.findViewById<AndRatingBar>(R.id.rating_level),
                        view.findViewById<TextView>(R.id.tv_desc),
                        view.findViewById<LinearLayout>(R.id.ll_buttons)
                    )

                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            })

            // Starts both scale animations at the same time.
            start()
        }
    }
}
