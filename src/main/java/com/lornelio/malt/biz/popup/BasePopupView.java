/*
 * Base for popups shown in a PopupWindow, with an optional mask view and enter and exit
 * animations. The constructor builds the root view. A subclass must then call initPopup, which
 * creates the window and the content and mask views and makes a mask click trigger an animated
 * dismiss. Show and dismiss pick a view Animation over an Animator when a subclass supplies both,
 * and the exit listeners dismiss the window only when the animation ends. popupWindow stays null
 * until initPopup runs, so isShowing, getPopupWindow use and the dismiss paths depend on that
 * order.
 */
package com.lornelio.malt.biz.popup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.solnorio.android.common.DensityUtils;

/**
 * 封装下基础的popup view
 */
public abstract class BasePopupView {

    //弹出菜单支持动画
    protected PopupWindow popupWindow;
    /**
     * When true, initPopup ignores the height argument and uses the screen height from
     * DensityUtils.
     */
    protected boolean matchWidth;//是否撑满宽度
    protected Activity activity;
    protected View rootView;
    protected View contentView;
    protected View maskView;
    protected Animation animationIn, animationOut;
    /**
     * Dismisses only when the exit Animation ends, so the window stays until the animation
     * finishes.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            popupWindow.dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    protected Animator animatorIn, animatorOut;
    /**
     * Same role for an exit Animator.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            popupWindow.dismiss();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * createRootView runs inside this constructor, before subclass field initializers run, so its
     * implementation cannot rely on them.
     */
    public BasePopupView(Activity activity) {
        this.activity = activity;
        rootView = createRootView();
        rootView.setFocusableInTouchMode(true);
    }

    /**
     * 请务在在子类调用
     */
    public void initPopup(int width, int height) {
        if (matchWidth) {
            popupWindow = new PopupWindow(rootView,
                    width, DensityUtils.screenHeight);
        } else {
            popupWindow = new PopupWindow(rootView,
                    width, height);
        }
        // A background drawable with focusable and outside-touchable settings lets touches outside
        // the window close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(getAnimationStyle());

        // Content and mask are built after the window exists; maskView may be null, in which case
        // no listeners are set.
        contentView = createContentView();
        maskView = createMaskView();

        if (maskView != null) {
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWithAnimation();
                }
            });
            //这里不要处理点击事件，不然会导致本弹窗点击时弹窗消失（其实本意是点击弹窗上部任一位置就消失）
            if (contentView != null) {
                // The empty listener makes the content view take its own clicks, so they are not
                // treated as mask clicks.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * 布局inflate
     */
    public View inflateView(int resId) {
        // A resource id of 0 returns null; otherwise the view is inflated with no parent.
        if (resId != 0) {
            return LayoutInflater.from(activity).inflate(resId, null);
        }
        return null;
    }

    protected abstract View createContentView();

    protected abstract View createRootView();

    protected abstract View createMaskView();

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 中间ui模块的动画（比如从底部升上去）
     *
     * @return
     */
    public Animation createInAnimation() {
        return null;
    }

    /**
     * Subclasses override these hooks; the default null means no animation of that kind.
     */
    public Animator createInAnimator() {
        return null;
    }

    public Animation createOutAnimation() {
        return null;
    }

    public Animator createOutAnimator() {
        return null;
    }

    /**
     * Out animations are created once and cached. An Animation is preferred over an Animator, and
     * with neither the window is dismissed at once. Any exception, such as a null contentView, is
     * only logged and leaves the window open.
     */
    public void dismissWithAnimation() {
        if (animationOut == null) {
            animationOut = createOutAnimation();
        }
        if (animatorOut == null) {
            animatorOut = createOutAnimator();
        }
        try {
            if (animationOut != null) {
                animationOut.setAnimationListener(animationListener);
                contentView.clearAnimation();
                contentView.startAnimation(animationOut);
            } else if (animatorOut != null) {
                // Removing before adding keeps a single listener on the Animator, even across
                // repeated dismiss calls.
                animatorOut.removeListener(animatorListener);
                animatorOut.addListener(animatorListener);
                animatorOut.start();
            } else {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            // ignore
            Log.d("BasePopupView", "dismiss error");
        }
    }

    /**
     * Dismisses without animation; exceptions are logged and ignored.
     */
    public void dismissImmediately() {
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            // ignore
            Log.d("BasePopupView", "dismiss error");
        }
    }

    /**
     * Only starts the enter animation and does not show the window. The Animator runs only when
     * there is no Animation and contentView exists, and it gets no listener.
     */
    protected void showWithAnimation() {
        if (animationIn == null) {
            animationIn = createInAnimation();
        }
        if (animatorIn == null) {
            animatorIn = createInAnimator();
        }

        if (animationIn != null) {
            if (contentView != null) {
                contentView.clearAnimation();
                contentView.startAnimation(animationIn);
            }
        }

        if (animationIn == null && animatorIn != null) {
            if (contentView != null) {
                animatorIn.start();
            }
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Sets the window alpha. Exactly 1.0f removes the dim flag, and any other value, such as 0.5f,
     * adds it.
     */
    public void setBackgroundAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        if (alpha == 1.0f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//去除半透明
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//半透明
        }
        window.setAttributes(lp);
    }

    /**
     * Passed to setAnimationStyle in initPopup; 0 turns off the PopupWindow's own animations,
     * leaving only the content animations.
     */
    public int getAnimationStyle() {
        return 0;
    }
}
