/*
 * Shows a view as a sheet that slides up from the bottom of an Activity's content area over a
 * dimming mask, and slides it back down on hide() or on a tap outside it. The constructor builds
 * an overlay holding the mask and the content, measures the content, then creates four animators
 * that use the measured height as the slide distance. show() and hide() play the matching
 * translate and mask animators together. The state field, also updated by the animator listeners,
 * decides which calls start anything and which end callbacks still apply.
 */
package com.evrilin.android.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 从底部弹出视图助手类
 */

public class BottomSheetPopup {

    /**
     * The states cycle SHOWING, SHOWN, HIDING, HIDDEN: show() and hide() set the -ING states, and
     * the translate animators' end listeners set the settled ones.
     */
    private static final int STATE_SHOWING = 1;
    private static final int STATE_SHOWN = 2;
    private static final int STATE_HIDING = 3;
    private static final int STATE_HIDDEN = 4;

    /**
     * 上下文
     */
    Context context;

    /**
     * 视图容器
     */
    ViewGroup contentContainer; // 根布局的容器
    ViewGroup overlayContainer;// 浮层容器

    /**
     * 被添加的视图
     */
    View contentView;


    /**
     * 添加的视图的布局参数
     */
    private final FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    /**
     * 显隐的回调
     */
    ShowHideCallback callback;

    /**
     * 遮罩层视图
     */
    View maskView;


    /**
     * 显示的动画集合
     */
    ObjectAnimator showTranslateAnimator; // 平移动画
    ObjectAnimator hideTranslateAnimator;
    ObjectAnimator showMaskAnimator; // 遮罩渐变动画
    ObjectAnimator hideMaskAnimator;

    /**
     * 当前状态
     */
    int state = STATE_HIDDEN;

    /**
     * 显示以及隐藏的监控回调
     */
    public interface ShowHideCallback {

        /**
         * 展示后的回调
         */
        void onShow();

        /**
         * 隐藏后的回调
         */
        void onHide();

    }

    /**
     * 点击区域外的监听器
     */
    public class OutsideClickListener implements View.OnClickListener {

        /**
         * The mask view has no click listener, so taps on the mask reach this listener on the
         * overlay, while taps on the clickable content do not.
         */
        @Override
        public void onClick(View view) {
            hide(); //隐藏
        }
    }

    /**
     * Overwritten by the constructor; when true, each completed hide detaches the overlay from the
     * Activity.
     */
    boolean showOnce = true;

    /**
     * BottomSheetPopup 构造器
     *
     * @param context  上下文
     * @param view     要添加的视图
     * @param showOnce 是否只显示一次
     */
    public BottomSheetPopup(Context context, View view, boolean showOnce) {

        this.showOnce = showOnce;

        this.context = context;
        this.contentView = view;

        // setupViews must run first, because createAnimators reads the height it measures and
        // animates the maskView it creates.
        setupViews();
        createAnimators();
    }

    public void setCallback(ShowHideCallback callback) {
        this.callback = callback;
    }

    /**
     * 显示弹窗显示
     */
    public void show() {
        // With showOnce true, a finished hide removes contentView from the overlay, so a second
        // show() on the same instance reaches this log.
        if (contentView.getParent() == null) {
            Log.e(BottomSheetPopup.class.getSimpleName(), "wrong state here, please check if you use the correct param showOnce=" + showOnce);
        }

        // Calls while showing or shown do nothing. A show() during a hide cancels the hide and
        // restarts the slide from the full measured height.
        if (state != STATE_SHOWN && state != STATE_SHOWING) { // 不在显示中和已显示时
            // The state changes before the cancels, so any end callback from the cancelled hide
            // animators sees SHOWING and returns without hiding or detaching anything.
            state = STATE_SHOWING;
            hideTranslateAnimator.cancel();
            hideMaskAnimator.cancel();
            // 执行显示动画
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(showTranslateAnimator, showMaskAnimator);
            animatorSet.start();
        }
    }


    /**
     * 隐藏弹窗
     */
    public void hide() {
        // Mirrors show(): setting HIDING first makes the cancelled show animator's end listener
        // return early, so it cannot set SHOWN.
        if (state != STATE_HIDDEN && state != STATE_HIDING) {
            state = STATE_HIDING; // 隐藏中
            showTranslateAnimator.cancel();
            showMaskAnimator.cancel();
            overlayContainer.clearFocus(); // 清除焦点
            // 执行隐藏时的动画
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(hideTranslateAnimator, hideMaskAnimator);
            animatorSet.start();
        }
    }

    /**
     * 判断当前的弹窗是否在显示
     */
    public boolean isShowing() {
        return state == STATE_SHOWN || state == STATE_SHOWING;
    }

    /**
     * 初始化一些样式或者布局
     */
    protected void setupViews() {
        // 视图已有父布局时先将其移除，避免重复添加报错
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // 1. 获取根布局容器视图，用于添加弹窗的布局
        contentContainer = (ViewGroup) (((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content));

        // 2. 浮层容器
        overlayContainer = new FrameLayout(context);
        // The cast above requires context to be an Activity. The overlay is added after the
        // content's existing children, so it draws above them.
        contentContainer.addView(overlayContainer);

        // 添加遮罩
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#99000000")); // 设置遮罩样式
        FrameLayout.LayoutParams matchParent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayContainer.addView(maskView, matchParent); // 添加到浮层容器上

        // 添加需要显示的视图
        overlayContainer.addView(contentView, contentLayoutParams);

        overlayContainer.setFocusable(true); // 获取焦点
        overlayContainer.setFocusableInTouchMode(true); // 触摸
        // 设置点击事件
        overlayContainer.setOnClickListener(new OutsideClickListener());

        // 隐藏
        overlayContainer.setVisibility(View.INVISIBLE); // 占位，但不可见
        overlayContainer.clearFocus();
        //测量视图大小
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 使内容视图可点击，不允许点击事件穿透到浮层
        contentView.setClickable(true);

    }

    /**
     * Sets the translate and mask durations to the same value so both parts of the AnimatorSet
     * finish together. All four animators default to 200 ms.
     */
    public void setShowDuration(int duration) {
        showTranslateAnimator.setDuration(duration);
        showMaskAnimator.setDuration(duration);
    }

    public void setHideDuration(int duration) {
        hideTranslateAnimator.setDuration(duration);
        hideMaskAnimator.setDuration(duration);
    }

    /**
     * 创建动画执行的集合
     */
    protected void createAnimators() {
        // 1. 构建弹窗从下向上的平移动画
        showTranslateAnimator = ObjectAnimator.ofFloat(contentView, "translationY", contentView.getMeasuredHeight(), 0f);
        // The start value is the height measured in setupViews, so the sheet begins just below its
        // bottom-aligned spot. A measured height of 0 leaves nothing to slide.
        showTranslateAnimator.setDuration(200L); // 动画持续时间
        showTranslateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());// 设置动画加速器
        showTranslateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The overlay turns visible only here, since setupViews left it INVISIBLE. onShow
                // therefore fires as the slide begins, not when it ends.
                overlayContainer.setVisibility(View.VISIBLE); // 设置可见
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A show cancelled by hide() can still end here, and this check keeps it from
                // overwriting HIDING with SHOWN.
                if (state != STATE_SHOWING) {
                    return;
                }
                overlayContainer.requestFocus(); // 重新获取焦点
                state = STATE_SHOWN; // 更改当前状态
            }

        });

        // 编辑隐藏平移动画，也就是从上向下
        hideTranslateAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0f, contentView.getMeasuredHeight());
        hideTranslateAnimator.setDuration(200L);
        hideTranslateAnimator.setInterpolator(new AccelerateInterpolator()); // 加速器
        hideTranslateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Same guard as the show listener: a hide cancelled by show() must not hide the
                // overlay or detach the views.
                if (state != STATE_HIDING) {
                    return;
                }
                overlayContainer.setVisibility(View.INVISIBLE);//设置为占位不可见
                state = STATE_HIDDEN;//更改当前状态
                // Removal happens before onHide, so with showOnce true the callback runs after the
                // views are already detached.
                removeViews();//从根布局移除视图
                if (callback != null) {
                    callback.onHide();
                }
            }
        });
        // 显示遮罩渐变动画
        showMaskAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        showMaskAnimator.setDuration(200L);

        // 隐藏遮罩渐变动画
        hideMaskAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f);
        hideMaskAnimator.setDuration(200L);
    }

    /**
     * 移除视图
     */
    protected void removeViews() {
        if (overlayContainer == null || contentContainer == null || contentView == null || maskView == null) {
            return;
        }

        // With showOnce false, the overlay stays attached but INVISIBLE, so the same instance can
        // be shown again.
        if (!showOnce) { // 如果不是单次显示的视图，不移除布局
            return;
        }

        overlayContainer.removeView(contentView);
        overlayContainer.removeView(maskView);
        contentContainer.removeView(overlayContainer);
    }

}
