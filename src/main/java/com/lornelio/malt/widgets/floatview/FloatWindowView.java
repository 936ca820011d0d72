/*
 * A popup banner that shows one alert either as a single image or as a title, subtitle, icon and
 * action button, anchored to the top or bottom. bindAlert fills the content from an AlertInfoMO,
 * records the edge in position and can schedule an auto-hide. show and hide read position to
 * choose the slide direction. Touches on the content go through a GestureDetector: a tap on the
 * close button or the content is reported to the PopupListener as a "FLOAT" event, and a fling
 * toward the anchored edge starts hide. bindAlert should run before show, because position is 0
 * until it does and 0 takes the bottom path.
 */
package com.lornelio.malt.widgets.floatview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.SupportImageMo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.utils.ScreenUtils2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.views.MultipleTypeDisplayView;

public class FloatWindowView extends FrameLayout implements FloatView {

    private static final String TAG = "FloatWindowView";

    /**
     * Read by getParams for the window position and size.
     */
    private WindowManager.LayoutParams windowParams = null;
    private Context context;
    private FloatViewParams params;
    private View rootView;
    private FrameLayout contentWrap;

    /**
     * 关闭按钮
     */
    private View closeView;
    /**
     * 内容区域宽度
     */
    private int contentWidth;

    public FloatWindowView(Context context, FloatViewParams params) {
        super(context);
        this.params = params;
        init();
    }

    private void init() {
        initParams();
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_promotion_float_window, null);
        contentWrap = rootView.findViewById(R.id.content_wrap);
        // Both content variants share one listener, so taps and flings behave the same whichever
        // variant is visible.
        rootView.findViewById(R.id.image_txt_container).setOnTouchListener(touchListener);
        rootView.findViewById(R.id.iv_only_image).setOnTouchListener(touchListener);
        closeView = rootView.findViewById(R.id.rl_close);
        // Sizes the wrapper from the given params, which the constructor stored before init ran.
        setContentSize(params.contentWidth, params.height);

        addView(rootView);
    }

    private PopupListener listener;

    /**
     * Every touch on the content is fed to the gesture detector and consumed.
     */
    private final OnTouchListener touchListener = (v, event) -> handleTouch(v, event);

    // show 或者 hide 状态的布局定位位置，20：顶部，10：底部
    private int position;
    /**
     * Set by the first hide and not cleared anywhere in this class, so later hide calls, such as
     * an auto-hide after a fling, return at once.
     */
    private boolean animating;

    /**
     * Fades from 0.4 to 1 while sliding from 15 px above (top) or from one real screen height
     * below (bottom) to the current translation, over 250 ms.
     */
    public void show() {

        // 透明度动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "alpha", 0.4f, 1f);
        // 平移动画
        ObjectAnimator animator2;
        if (position == 20) {
            animator2 = ObjectAnimator.ofFloat(rootView,
                    "translationY", -15, rootView.getTranslationY());
        } else {
            animator2 = ObjectAnimator.ofFloat(
                    rootView, "translationY", ScreenUtils2.getRealScreenHeight(context), rootView.getTranslationY());
        }

        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new LinearOutSlowInInterpolator());
        animatorSet.play(animator2).with(animator);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * The position argument chooses the slide direction and is compared like the field; every call
     * in this class passes the field.
     */
    public void hide(int position, boolean notifyClose) {
        if (animating) {
            return;
        }
        animating = true;
        // 透明度动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0.3f);
        // 平移动画
        ObjectAnimator animator2;
        if (position == 20) {
            animator2 = ObjectAnimator.ofFloat(rootView, "translationY", rootView.getTranslationY(), -15);
        } else {
            animator2 = ObjectAnimator.ofFloat(rootView, "translationY", rootView.getTranslationY(),
                    ScreenUtils2.getRealScreenHeight(context));
        }

        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(animator2).with(animator);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            // The listener gets onClose only after the slide-out ends, and notifyClose is passed
            // through: true for auto-hide, false for a fling.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onClose(false, notifyClose, "FLOAT");
                }
                rootView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * Builds the gesture detector before initViews attaches touch listeners that feed it.
     */
    private void initParams() {
        context = getContext();
        contentWidth = params.initialWidth;
        touchSlop = ScreenUtils2.dpToPx(context, ((float) 50));
        gestureDetector = new GestureDetector(context, new GestureHandler());

    }

    /**
     * A null alert is logged and skipped. A non-empty contentImage selects the image-only layout;
     * otherwise the text layout is shown. Either way the content is pinned to the bottom centre
     * with the alert's bottomMargin.
     */
    public void bindAlert(AlertInfoMO alertInfo) {
        if (alertInfo == null) {
            Logger2.log("FloatWindowView", "弹窗数据为空");
            return;
        }

        if (alertInfo != null) {
            contentWrap.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(0, String.valueOf(alertInfo.id), alertInfo.type, "c1popup"));
        }

        View contentView = rootView;

        TextView tvTitle = contentView.findViewById(com.luck.picture.lib.R.id.tv_title);
        TextView tvSubtitle = contentView.findViewById(R.id.tv_subtitle);
        TextView tvAction = contentView.findViewById(R.id.tv_action);
        MultipleTypeDisplayView ivOnlyImage = contentView.findViewById(R.id.iv_only_image);

        if (!alertInfo.canClose) {
            closeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(alertInfo.contentImage)) {
            contentView.findViewById(R.id.image_txt_container).setVisibility(View.GONE);
            contentView.findViewById(R.id.iv_only_image).setVisibility(View.VISIBLE);
            ivOnlyImage.setDataSource(new SupportImageMo().fromAlertInfo(alertInfo));
            ivOnlyImage.setOnLoadListener(result -> setGone(result));
            // The image variant drops the shadow background so only the image shows, and keeps 9dp
            // side margins.
            contentWrap.setBackgroundResource(0);
            LayoutParams layoutParams = (LayoutParams) contentWrap.getLayoutParams();
            layoutParams.rightMargin = ScreenUtils2.dpToPx(context, 9);
            layoutParams.leftMargin = ScreenUtils2.dpToPx(context, 9);
            contentWrap.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = (LayoutParams) contentWrap.getLayoutParams();
            layoutParams.rightMargin = ScreenUtils2.dpToPx(context, 9);
            layoutParams.leftMargin = ScreenUtils2.dpToPx(context, 9);
            contentWrap.setLayoutParams(layoutParams);
            contentWrap.setBackgroundResource(R.drawable.bg_conner_white_shadow);
            contentView.findViewById(R.id.image_txt_container).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_only_image).setVisibility(View.GONE);
            tvTitle.setText(alertInfo.contentTitle);
            tvSubtitle.setText(alertInfo.content);
            // An empty buttonTxt hides the action button instead of showing an empty label.
            tvAction.setVisibility(TextUtils.isEmpty(alertInfo.buttonTxt) ? GONE : VISIBLE);
            tvAction.setText(alertInfo.buttonTxt);
            ImageView ivIconLeft = contentView.findViewById(R.id.iv_punch_theme_icon);
            if (TextUtils.isEmpty(alertInfo.titleLogo)) {
                ivIconLeft.setVisibility(GONE);
            } else {
                ivIconLeft.setVisibility(VISIBLE);
                ImageLoadUtils.loadImageIntoView(ivIconLeft, alertInfo.titleLogo);
            }
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentWrap.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = alertInfo.bottomMargin;
        // Any value other than "TOP", including null, anchors to the bottom (10).
        position = "TOP".equals(alertInfo.position) ? 20 : 10;

        if (alertInfo.showDuration > 0) {
            // showDuration is in seconds; 5 schedules autoHide after 5000 ms. A value of 0 or less
            // never auto-hides.
            rootView.postDelayed(() -> autoHide(), alertInfo.showDuration * 1000);
        }
    }

    /**
     * When the image load reports failure, this hides the whole window view, not only the image.
     */
    private void setGone(boolean result) {
        // Only a true result hides this whole view; false leaves it as it is.
        if (result) {
            setVisibility(View.GONE);
        }
    }


    /**
     * Auto-hide passes notifyClose = true, unlike a fling.
     */
    private void autoHide() {
        hide(position, true);
    }

    private void setContentSize(int w, int h) {
        if (contentWrap != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentWrap.getLayoutParams();
            lp.height = h;
            lp.width = w;
            contentWrap.setLayoutParams(lp);
        }
    }

    public int getContentViewWidth() {
        if (contentWrap != null) {
            return contentWrap.getWidth();
        } else {
            return contentWidth;
        }
    }

    /**
     * 手势识别器
     */
    private GestureDetector gestureDetector;

    private int touchSlop;

    private boolean handleTouch(View view, MotionEvent ev) {
        return dispatchTouch(ev);
    }

    /**
     * 手势分发器
     *
     * @param event motionEvent
     * @return always true, the event is consumed
     */
    public boolean dispatchTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public class GestureHandler implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {}

        /**
         * The close button lies inside rootView, so it is checked first; otherwise a tap on it
         * would also match the content and be reported as a click.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_UP:
                    int rawX = (int) e.getRawX();
                    int rawY = (int) e.getRawY();
                    // 判断是否点击关闭按钮
                    if (isPointInView(closeView, rawX, rawY)
                            && closeView.getVisibility() == View.VISIBLE
                    ) {
                        if (listener != null) {
                            listener.onClose(true, false, "FLOAT");
                        }
                        return true;
                    }

                    // 判断是否点击内容区域
                    if (isPointInView(rootView, rawX, rawY)) {
                        if (listener != null) {
                            listener.onClick("FLOAT");
                        }
                        return true;
                    }
                    break;
            }
            // Even a tap outside both areas reports the event as handled.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {}

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only a fling toward the anchored edge hides, with a vertical travel of more than 50
            // px. Going from y = 300 to y = 200 is 100 px upward, which hides a top banner.
            if (e1.getY() - e2.getY() > 50 && position == 20) {
                hide(position, false);
                return true;
            } else if (e2.getY() - e1.getY() > 50 && position == 10) {
                hide(position, false);
                return true;
            }
            return false;
        }

        /**
         * Tests against the view's measured box on screen, with all four edges counted as inside.
         */
        private boolean isPointInView(View view, int x, int y) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            return y >= top && y <= bottom && x >= left && x <= right;
        }
    }


    /**
     * Returns the shared params object after overwriting its size and position with the current
     * content width and the window's values.
     */
    public FloatViewParams getParams() {
        params.contentWidth = getContentViewWidth();
        params.x = windowParams.x;
        params.y = windowParams.y;
        params.width = windowParams.width;
        params.height = windowParams.height;
        return params;
    }

    public void setFloatViewListener(PopupListener listener) {
        this.listener = listener;
    }
}
