/*
 * Shows a banner of buyer names that slides in from the right, holds, then slides further left
 * while fading out. addMessage queues names and, if no round is running, schedules
 * calculateAndStartAnim two seconds later. That step folds the whole queue into one line of text,
 * and the end of the animation schedules the next queue check after displayDuration. The animating
 * flag, the queue and the handler are shared by these steps, so the queue is synchronized and
 * duplicates are dropped.
 */
package com.lornelio.malt.live_biz.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveBuyMessageView extends FrameLayout {

    private TextView textView;
    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Names waiting for the next banner; a name already waiting is not added again, and each round
     * takes the first name and clears the rest.
     */
    private List<String> pendingMessages = Collections.synchronizedList(new ArrayList<>());
    private Handler handler = new Handler();
    /**
     * True from the moment a round is scheduled until its animation ends; while it is true,
     * addMessage only queues.
     */
    private AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * Pause after an animation ends before the queue is checked again.
     */
    private static int displayDuration = 5000;
    private BaseEnjoyActivity activity;
    private Context context;

    public LiveBuyMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (this.context instanceof BaseEnjoyActivity) {
            // activity stays null when the view is created with a non-activity context.
            this.activity = (BaseEnjoyActivity) context;
        }
        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_buy_message, this).findViewById(R.id.tv_message);
        if (LiveApplication.instance.logEnabled) {
            displayDuration = 5000;
        }
    }

    public void addMessage(String message) {
        if (!pendingMessages.contains(message)) {
            pendingMessages.add(message);
        }
        if (!animating.get()) {
            animating.set(true);
            // Clearing the handler also drops a pending post-animation check, so the new round
            // starts after a fresh two seconds instead.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> calculateAndStartAnim(), 2 * 1000);
        }
    }

    private void calculateAndStartAnim() {
        Log.e("LivBuyMessageView", "calculateAndStartAnim start");
        if (!pendingMessages.isEmpty()) {
            // With three queued names A, B and C, this shows A with a count of 3; B and C are
            // cleared and never shown on their own.
            String message = pendingMessages.get(0);
            int size = pendingMessages.size();
            Log.e("LivBuyMessageView", "calculateAndStartAnim =" + message + "_" + size);
            animating.set(true);
            pendingMessages.clear();
            post(() -> showMessage(size,message));
        }
    }

    private void showMessage(int size,String message) {
        // INVISIBLE keeps the view in layout but hides it while the text changes, so new text is
        // never seen at the old position.
        setVisibility(View.INVISIBLE);
        // A single name uses the plain going-to-buy text; for more, the total count is inserted
        // after the name.
        if (size <= 1) {
            textView.setText(String.format("%s 正在去购买", message));
        } else {
            textView.setText(String.format("%s 等%d人 正在去购买", message, size));
        }
        // Deferring to a later message lets the new text be laid out before startAnimation reads
        // getMeasuredWidth.
        post(() -> startAnimation());
    }
    private void startAnimation() {
        // Alpha and Y offset are reset because the previous round faded the view out.
        setAlpha(1f);
        setTranslationY(0f);
        setVisibility(View.VISIBLE);
        android.view.animation.AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new android.view.animation.AccelerateDecelerateInterpolator();
        Log.e("listen", "ScreenUtils.getScreenWidth(mContext)=" + ScreenUtils2.getScreenWidth(context) +"_"+getMeasuredWidth() +"_"+getWidth());
        // Example with a 1080 px screen, a 400 px view and 12 dp = 36 px: the slide-in moves
        // TranslationX from 400, shifted right by the view's own width, to -1080 + 400 + 36 = -644
        // over one second.
        ObjectAnimator translationXShow = ObjectAnimator.ofFloat(this, "TranslationX", new float[]{1.0F * getMeasuredWidth(), -ScreenUtils2.getScreenWidth(context) + getMeasuredWidth()+ ScreenUtils2.dp2px(context, 12)  });
        translationXShow.setDuration(1000);
        translationXShow.setInterpolator(accelerateDecelerateInterpolator);

        // Slide-out continues from -644 to -1080 + 36 = -1044, a further shift equal to the view's
        // width.
        ObjectAnimator translationXHide = ObjectAnimator.ofFloat(this, "TranslationX", new float[]{-ScreenUtils2.getScreenWidth(context) + getMeasuredWidth() + ScreenUtils2.dp2px(context, 12), -ScreenUtils2.getScreenWidth(context) + ScreenUtils2.dp2px(context, 12)});
        // This delay and the one on alphaHide count from the end of translationXShow, so the
        // banner holds for three seconds and a full round lasts 4.5 seconds.
        translationXHide.setStartDelay(3000);
        translationXHide.setDuration(500);
        translationXHide.setInterpolator(accelerateDecelerateInterpolator);

        ObjectAnimator alphaHide = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.0f});
        alphaHide.setStartDelay(3000);
        alphaHide.setDuration(500);

        // 滑入之后，同时滑出并淡出
        animatorSet = new AnimatorSet();
        // with() binds alphaHide to translationXHide, so both start only after translationXShow
        // ends.
        animatorSet.play(translationXHide).after(translationXShow).with(alphaHide);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the flag before the delayed check lets addMessage start a round sooner;
                // that round's removeCallbacksAndMessages drops this pending check.
                animating.set(false);
                Log.e("LivBuyMessageView", "onAnimationEnd");
                handler.postDelayed(() -> onDelayFinished(), displayDuration);
            }

            private void onDelayFinished() {
                calculateAndStartAnim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 取消所有的handler任务
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        // Listeners are removed first because cancel also reports the end to them, which would
        // clear animating and schedule the next check.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }
}
