/*
 * Lets a screen be dragged off along one configured edge to finish its activity. attachActivity
 * moves the activity's decor content into this layout and records the previous activity's content
 * child. Touch events go through onInterceptTouchEvent and onTouchEvent into a ViewDragHelper,
 * whose DragCallback clamps the content position, turns the offset into swipeProgress and, on
 * release, settles either fully out or back to rest; computeScroll drives each settle frame.
 * swipeProgress is the shared state: onDraw fades the dim mask with it, drawChild fades the
 * left-edge shadow, and the default listener rescales the previous content and finishes the
 * activity once settling stops at full progress.
 */
package com.lornelio.malt.listen.ui.player.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.gratified.GratifiedListenAct;
import com.lornelio.malt.listen.ui.player.YALockScreenActivity;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.utils.SlideFinishManager;
import com.lornelio.malt.listen.utils.ViewScrollUtils;

import java.lang.ref.WeakReference;

/**
 * 一个拖拽返回布局
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Set only by attachActivity; it is the one child DragCallback agrees to capture.
     */
    private View contentView;           // 内容视图
    private View targetView;            // 内容视图中可滚动的子视图
    private int viewWidth, viewHeight;  // 滑动视图的高度、宽度
    /**
     * Written by the clamp callbacks and read by onLayout, so a relayout in mid-drag keeps the
     * content where the finger put it; onViewReleased zeroes them.
     */
    private int capturedLeft, capturedTop;              // 滑动视图的左边、上边坐标
    private ViewDragHelper dragHelper;  // 拖拽助手

    // 计算对象
    private int directionMode = ViewDragHelper.EDGE_LEFT; // 定义拖拽方向
    private float swipeBackFactor = 0.5f;   // 默认滑动0.5为界限
    private int maskAlpha = 180;            // 透明度为180 阴影

    private float downX, downY;         // 按下的x、y坐标
    /**
     * Stays between 0 and 1 because the clamps keep the offset within one view size; an exact 0 or
     * 1 at rest triggers onSwipeFinish.
     */
    private float swipeProgress;        // 滑动过程
    private boolean swipeFromEdge = false; // 是否从边缘开始拖拽
    private float autoFinishVelocityLimit = 2000.0f;    // 手指滑动速度超过该值时自动返回
    /**
     * INVALID_POINTER (-1) serves as "no edge touched" and never equals an edge flag, so with
     * swipeFromEdge set nothing moves until onEdgeTouched records the matching edge.
     */
    private int trackedEdge = ViewDragHelper.INVALID_POINTER;   // 手指触摸到的边缘

    private int touchSlop;                      // 判断拖拽是否已经产生的一个界限
    private Drawable shadowDrawable;
    private float shadowAlpha = 1.0f;
    private Rect hitRect = new Rect();

    // 扩展功能
    public boolean animationEnabled = true;
    private boolean swipeEnable = true;
    private SwipeBackListener listener; // 拖拽事件控制监听器
    /**
     * tryCaptureView switches the window to translucent only while this is false; the default
     * listener sets it false again after making the window opaque at progress 0.
     */
    public boolean overlayShown = true;   // 当前 Activity 是否为透明
    public boolean dragging = false;      // 是否在拖拽

    // 定义拖拽监听器
    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // The dragging flag and the window switch are set before the child test, so they take
            // effect for whichever child the helper offers.
            if (getSwipeBackEnable()) {
                dragging = true;
                if (activity != null && !overlayShown) {
                    // overlayShown records the switch, so it happens at most once per drag.
                    ViewScrollUtils.makeActivityTranslucent(activity);
                    overlayShown = true;
                }
                return child == contentView;
            } else {
                return false;
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return viewWidth;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return viewHeight;
        }

        /**
         * 定义左右拖拽的范围
         * @param dx 相对上一个偏移的增量
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Starting from the left padding means every disallowed case keeps the content still.
            // With EDGE_LEFT, zero padding and viewWidth 1080, a proposed left of -30 clamps to 0
            // and 1200 clamps to 1080. If the target view can still scroll left at the down point,
            // the result stays 0 and the child keeps the gesture.
            capturedLeft = getPaddingLeft();
            if (isEdgeAllowed()) {
                if (directionMode == ViewDragHelper.EDGE_LEFT && !ViewScrollUtils.canScrollLeft(targetView, downX, downY, false)) {
                    capturedLeft = Math.min(Math.max(left, getPaddingLeft()), viewWidth);
                } else if (directionMode == ViewDragHelper.EDGE_RIGHT && !ViewScrollUtils.canScrollRight(targetView, downX, downY, false)) {
                    // For EDGE_RIGHT the content may move left as far as -viewWidth, and the upper
                    // bound is the right padding.
                    capturedLeft = Math.min(Math.max(left, -viewWidth), getPaddingRight());
                }
            }
            return capturedLeft;
        }

        /**
         * 定义上下拖拽的范围
         * @param dy 相对上一个偏移的增量
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The same scheme applies vertically: with EDGE_TOP and viewHeight 1920, a proposed
            // top of 2000 clamps to 1920.
            capturedTop = getPaddingTop();
            if (isEdgeAllowed()) {
                if (directionMode == ViewDragHelper.EDGE_TOP && !ViewScrollUtils.canScrollUp(targetView, downX, downY, false)) {
                    capturedTop = Math.min(Math.max(top, getPaddingTop()), viewHeight);
                } else if (directionMode == ViewDragHelper.EDGE_BOTTOM && !ViewScrollUtils.canScrollDown(targetView, downX, downY, false)) {
                    capturedTop = Math.min(Math.max(top, -viewHeight), getPaddingBottom());
                }
            }
            return capturedTop;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);

            // Absolute values make leftward and upward drags count up from 0 too; left -540 in a
            // 1080-wide view gives progress 0.5.
            int left_t = Math.abs(left);
            int top_t = Math.abs(top);

            // 判断手指拖拽的位移百分比
            switch (directionMode) {
                case ViewDragHelper.EDGE_TOP:
                case ViewDragHelper.EDGE_BOTTOM:
                    swipeProgress = 1.0f * top_t / viewHeight;
                    break;
                case ViewDragHelper.EDGE_LEFT:
                case ViewDragHelper.EDGE_RIGHT:
                    swipeProgress = 1.0f * left_t / viewWidth;
                    break;
            }
            // The default listener reacts by invalidating, which redraws the mask, and by scaling
            // the previous content.
            if (listener != null) listener.onSwipeProgress(contentView, swipeProgress, swipeBackFactor);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // After this reset onLayout places the content at the padding alone; during the
            // settle, ViewDragHelper offsets the view directly.
            capturedTop = capturedLeft = 0;
            // When the drag was not allowed nothing moved, so there is nothing to settle.
            if (!isEdgeAllowed()) {
                trackedEdge = ViewDragHelper.INVALID_POINTER;
                return;
            }
            trackedEdge = ViewDragHelper.INVALID_POINTER;

            // Either condition ends the swipe. With factor 0.5, progress 0.3 still settles out if
            // the fling passes autoFinishVelocityLimit in the swipe direction, and progress 0.6
            // settles out even with no velocity.
            boolean settleToEnd = isFlingFastEnough(xvel, yvel) || swipeProgress >= swipeBackFactor;
            if (settleToEnd) {
                switch (directionMode) {
                    case ViewDragHelper.EDGE_LEFT:
                        // Settling to a full view size makes progress exactly 1.0, because the
                        // offset divided by the same size is exact.
                        settleHorizontally(viewWidth);
                        break;
                    case ViewDragHelper.EDGE_RIGHT:
                        settleHorizontally(-viewWidth);
                        break;
                    case ViewDragHelper.EDGE_TOP:
                        settleVertically(viewHeight);
                        break;
                    case ViewDragHelper.EDGE_BOTTOM:
                        settleVertically(-viewHeight);
                        break;
                }
            } else {
                // 不消耗，直接回去原来的位置
                switch (directionMode) {
                    case ViewDragHelper.EDGE_LEFT:
                    case ViewDragHelper.EDGE_RIGHT:
                        // Both horizontal modes return to the left padding, with the top held at
                        // the top padding.
                        settleHorizontally(getPaddingLeft());
                        break;
                    case ViewDragHelper.EDGE_TOP:
                    case ViewDragHelper.EDGE_BOTTOM:
                        settleVertically(getPaddingTop());
                        break;
                }
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            /**
             * 处理空闲状态
             * state:
             * STATE_IDLE：没拖动或者已停止
             * STATE_DRAGGING：被拖动
             * STATE_SETTLING：手指抬起后自动滚动
             */
            if (state == ViewDragHelper.STATE_IDLE && listener != null) {
                // Only an exact 0 or 1 triggers a callback; a settle that stops anywhere else
                // reports nothing.
                if (swipeProgress == 0)         listener.onSwipeFinish(contentView, false);
                else if (swipeProgress == 1)    listener.onSwipeFinish(contentView, true);
            }
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
            // Recorded for isEdgeAllowed and cleared again on release.
            trackedEdge = edgeFlags;
        }
    }

    // 扩展自己使用
    public SwipeBackLayout(@NonNull Context context) {
        this(context, null);
    }
    public SwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ViewGroups skip onDraw by default, and the dim mask is drawn in onDraw.
        setWillNotDraw(false);
        // 最后一个是拖拽的回调
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());

        // 重点，设置哪一个边缘可以拖拽
        dragHelper.setEdgeTrackingEnabled(directionMode);

        // 判断拖拽是否产生
        touchSlop = dragHelper.getTouchSlop();

        // 创建一个默认的
        setSwipeBackListener(defaultListener);

        // Runs after the helper is created, because setDirectionMode calls into dragHelper.
        initAttributes(context, attrs);
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Each attribute falls back to the current field value, so a missing attribute keeps
        // defaults such as EDGE_LEFT and 0.5.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeBackLayout);
        setDirectionMode(a.getInt(R.styleable.SwipeBackLayout_directionMode, directionMode));
        setSwipeBackFactor(a.getFloat(R.styleable.SwipeBackLayout_swipeBackFactor, swipeBackFactor));
        setMaskAlpha(a.getInteger(R.styleable.SwipeBackLayout_maskAlpha, maskAlpha));
        setSwipeFromEdge(a.getBoolean(R.styleable.SwipeBackLayout_isSwipeFromEdge, swipeFromEdge));
        // Called after setDirectionMode because setShadow keeps the drawable only when the
        // direction is EDGE_LEFT.
        setShadow(R.drawable.shadow_left);
        a.recycle();
    }

    /**
     * 绑定到 activity，使用此方法
     */
    private Activity activity;
    /**
     * Holds the last value computed by the default listener's scale formula.
     */
    private float scale;
    private View previousChild;
    /**
     * A weak reference does not keep the previous activity from being garbage collected.
     */
    private WeakReference<Activity> activityRef;

    public void attachActivity(Activity activity) {
        // Resolves the theme's windowBackground resource id, or 0 when the theme has none.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);     // 获取窗口背景资源ID
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The content gets the window background as its own, so that background moves with the
        // content during a drag.
        decorChild.setBackgroundResource(background);
        // A view can have only one parent, so the child must leave the decor before addView; this
        // layout then takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);

        this.activity = activity;

        // The previous activity comes from SlideFinishManager; the first child of that activity's
        // layout is what gets scaled.
        Activity pre = SlideFinishManager.getInstance().getPreviousActivity();
        if (null != pre) {  // 说明栈内有值
            activityRef = new WeakReference<>(pre);
            SwipeBackLayout preLayout = null;
            if (pre instanceof YALockScreenActivity) {
                preLayout = ((YALockScreenActivity)pre).getSwipeBackLayout();
            } else if (pre instanceof YAPlayerActivity) {
                preLayout = ((YAPlayerActivity)pre).getSwipeBackLayout();
            } else if (pre instanceof GratifiedListenAct) {

            }
            if (preLayout != null) {
                // For a layout set up through attachActivity, child 0 is that activity's moved
                // content view.
                previousChild = preLayout.getChildAt(0);
            }
        }
    }

    public void startPreviousAnimation() {
        Log.e("zh", "bind  SlideFinishManager.mSlideFinishLayoutList.size:: "+ SlideFinishManager.getInstance().slideFinishLayoutList.size());

        // Scales the previous content down to 96% over 200 ms; the default listener scales it back
        // toward 100% as the drag advances. animationEnabled becomes false once finishActivity
        // runs.
        if (animationEnabled && previousChild != null) {
            Log.e("zh", "bind  mPreviousChild != null ");
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(
                    previousChild, "scaleX", 1f, 0.96f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(
                    previousChild, "scaleY", 1f, 0.96f);
            AnimatorSet s = new AnimatorSet();
            s.playTogether(anim1, anim2);
            s.setDuration(200).start();
        }
    }

    public void setEnableGesture(boolean enable) {
        this.swipeEnable = enable;
    }

    public boolean getSwipeBackEnable() {
        return this.swipeEnable;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            // When swiping is disabled, layout falls back to FrameLayout; the catch does the same
            // if contentView is still null because attachActivity was never called.
            if (!getSwipeBackEnable()) {
                super.onLayout(changed, left, top, right, bottom);
                return;
            }
            // 主要目的是处理pading
            int contentLeft = getPaddingLeft() + capturedLeft;
            int contentTop = getPaddingTop() + capturedTop;
            int contentRight = contentLeft + contentView.getMeasuredWidth();
            int contentBottom = contentTop + contentView.getMeasuredHeight();
            contentView.layout(contentLeft, contentTop, contentRight, contentBottom);

            // The sizes refresh only on a changed layout; they set the drag ranges and the
            // progress denominators.
            if (changed) {
                viewWidth = getWidth();
                viewHeight = getHeight();
            }

            // 为targetView重新赋值
            targetView = ViewScrollUtils.findScrollableChild(this);

        } catch (Exception ex) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getSwipeBackEnable()) {
            int baseAlpha = maskAlpha;
            // 根据拖拽的偏移量，反算出阴影的alpha值
            int alpha = baseAlpha - (int) (baseAlpha * swipeProgress);
            canvas.drawARGB(alpha, 0, 0, 0);
        }
    }

    /**
     * 判断是否该拦截事件 滑动冲突处理
     * 有 滑动冲突的子元素的父元素，需要拦截掉这个事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!getSwipeBackEnable()) {
            return false;
        }

        int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are recorded once per gesture; the clamp callbacks test
                // scrollability at this point.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a move that began over the scrollable child can be left to that child.
                if (targetView != null && ViewScrollUtils.containsPoint(targetView, downX, downY)) {
                    float dx = Math.abs(event.getRawX() - downX);
                    float dy = Math.abs(event.getRawY() - downY);

                    // 与拖拽方向垂直的滑动交给子视图处理
                    switch (directionMode) {
                        case ViewDragHelper.EDGE_LEFT:
                        case ViewDragHelper.EDGE_RIGHT:
                            // Motion across the swipe axis beyond the slop goes to FrameLayout's
                            // default handling, which normally declines, so the child keeps it.
                            // For EDGE_LEFT with slop 16, dx 5 and dy 40 stays with the child.
                            if (dy > touchSlop && dy > dx) {
                                return super.onInterceptTouchEvent(event);
                            }
                            break;
                        case ViewDragHelper.EDGE_TOP:
                        case ViewDragHelper.EDGE_BOTTOM:
                            if (dx > touchSlop && dx > dy) {
                                return super.onInterceptTouchEvent(event);
                            }
                            break;
                    }
                }
                break;
        }
        // In all other cases the helper decides, and it intercepts once a drag is under way.
        boolean handled = dragHelper.shouldInterceptTouchEvent(event);
        if (!handled) {
            handled = super.onInterceptTouchEvent(event);
        }

        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!getSwipeBackEnable()) {
            return false;
        }

        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true;
    }

    // 重要 只用滚动过程触发
    @Override
    public void computeScroll() {
        // Each frame advances the settle, and the invalidation schedules the next frame until the
        // helper stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // -------------------------------- 拖拽布局扩展 -----------------------

    /**
     * 水平滚动
     */
    public void settleHorizontally(int finalLeft) {
        // ViewDragHelper accepts settleCapturedViewAt only during onViewReleased and throws
        // IllegalStateException otherwise, so this method and settleVertically work from that
        // callback.
        if (dragHelper.settleCapturedViewAt(finalLeft, getPaddingTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 垂直滚动
     */
    public void settleVertically(int finalTop) {
        if (dragHelper.settleCapturedViewAt(getPaddingLeft(), finalTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 是否允许拖拽：要求从边缘开始时，触摸的边缘须与拖拽方向一致
     */
    private boolean isEdgeAllowed() {
        // Without swipeFromEdge any touch may drag; an unrecognized direction also allows it.
        if (swipeFromEdge) {
            switch (directionMode) {
                case ViewDragHelper.EDGE_TOP:
                    return trackedEdge == ViewDragHelper.EDGE_TOP;
                case ViewDragHelper.EDGE_BOTTOM:
                    return trackedEdge == ViewDragHelper.EDGE_BOTTOM;
                case ViewDragHelper.EDGE_LEFT:
                    return trackedEdge == ViewDragHelper.EDGE_LEFT;
                case ViewDragHelper.EDGE_RIGHT:
                    return trackedEdge == ViewDragHelper.EDGE_RIGHT;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * 判断速率是否足够，足够就自动返回
     */
    private boolean isFlingFastEnough(float xvel, float yvel) {
        boolean result;
        switch (directionMode) {
            case ViewDragHelper.EDGE_LEFT:
                // The sign follows the exit direction. EDGE_LEFT moves the content rightward, so
                // it needs xvel above the limit; EDGE_RIGHT needs xvel below the negated limit,
                // such as -2500 with limit 2000.
                result = xvel > autoFinishVelocityLimit;
                break;
            case ViewDragHelper.EDGE_RIGHT:
                result = xvel < -autoFinishVelocityLimit;
                break;
            case ViewDragHelper.EDGE_TOP:
                result = yvel > autoFinishVelocityLimit;
                break;
            case ViewDragHelper.EDGE_BOTTOM:
                result = yvel < -autoFinishVelocityLimit;
                break;
            default:
                result = false;
        }

        return result;
    }

    // 拖拽距离 转换成百分比 等于转换成比例
    public void setSwipeBackFactor(@FloatRange(from = 0, to = 1) float factor) {
        // Out-of-range input is clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        if (factor > 1) {
            factor = 1;
        } else if (factor < 0) {
            factor = 0;
        }
        this.swipeBackFactor = factor;
    }

    public float getSwipeBackFactor() {
        return swipeBackFactor;
    }

    public void setMaskAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Clamped the same way, so 300 becomes 255.
        if (alpha > 255) {
            alpha = 255;
        } else if (alpha < 0) {
            alpha = 0;
        }
        this.maskAlpha = alpha;
    }

    public int getMaskAlpha() {
        return maskAlpha;
    }

    public void setDirectionMode(int direction) {
        this.directionMode = direction;
        // Keeps the helper's edge tracking in step with the mode; setShadow uses whatever
        // direction is set when it is called.
        dragHelper.setEdgeTrackingEnabled(directionMode);
    }

    public int getDirectionMode() {
        return directionMode;
    }

    // -------------------------------- 拖拽布局扩展 -----------------------
    public float getAutoFinishedVelocityLimit() {
        return autoFinishVelocityLimit;
    }

    public void setAutoFinishedVelocityLimit(float velocity) {
        // The value is not clamped; a lower limit makes a fling finish the swipe more easily.
        this.autoFinishVelocityLimit = velocity;
    }

    public void setSwipeFromEdge(boolean fromEnge) {
        this.swipeFromEdge = fromEnge;
    }

    public void finishActivity() {
        // Clearing animationEnabled stops startPreviousAnimation from scaling the previous content
        // once finishing starts. The context must be an Activity, or the cast throws
        // ClassCastException.
        animationEnabled = false;
        ((Activity) getContext()).finish();
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }
    // -------------------------------- 拖拽布局扩展 改写拖拽事件 -----------------------

    /**
     * 设置拖拽事件监听器
     */
    public void setSwipeBackListener(SwipeBackListener swipeBackListener) {
        this.listener = swipeBackListener;
    }

    public interface SwipeBackListener {
        /**
         * 根据滑动的百分比 可以做出相应的动画效果
         */
        void onSwipeProgress(View view, float factor, float swipeBackFactor);

        /**
         * 滑动停止时回调，finish 为 true 表示已完全滑出
         */
        void onSwipeFinish(View view, boolean finish);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor installs it.
     */
    private SwipeBackListener defaultListener = new SwipeBackListener() {
        @Override
        public void onSwipeProgress(View view, float factor, float swipeBackFactor) {
            invalidate();   // 改变透明度
            // Maps progress 0 to 1 onto a scale of 0.96 to 1; for example, 0.5 gives 0.98, undoing
            // startPreviousAnimation as the swipe completes.
            scale = 0.96f + factor * (1f - 0.96f);
            if (previousChild != null) {
                previousChild.setScaleX(scale);
                previousChild.setScaleY(scale);
            }
        }

        @Override
        public void onSwipeFinish(View view, boolean finish) {  // 完全打开和完全关闭
            if (finish) {   // 完成
                finishActivity();

            } else {    // swipeProgress  等于0
                // Progress 0 means the content is back at rest: the drag flag clears and the
                // window returns to opaque, ready for the next capture.
                dragging = false;
                // 回到最初的起点
                if (activity != null && overlayShown) {
                    ViewScrollUtils.makeActivityOpaque(activity);
                    overlayShown = false;
                }
            }
        }
    };

    /**
     * 绘制子视图，拖拽时为内容视图绘制阴影
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long ms) {
        if (!getSwipeBackEnable()) {
            return super.drawChild(canvas, child, ms);
        }

        boolean isDrawContentView = child == contentView;
        boolean result = super.drawChild(canvas, child, ms);
        // The shadow is drawn only while dragging or settling, only beside contentView, and after
        // the child so it sits on top.
        if (shadowAlpha > 0.0F && isDrawContentView && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            drawShadow(canvas, child);
        }
        return result;
    }

    public void setShadow(int res) {
        Drawable shadow = getResources().getDrawable(res);
        // Other directions leave shadowDrawable unset, and drawShadow draws only for EDGE_LEFT.
        if (directionMode == ViewDragHelper.EDGE_LEFT) {   // 左
            shadowDrawable = shadow;
        }
        invalidate();
    }

    private void drawShadow(Canvas canvas, View child) {
        Rect childRect = hitRect;
        // hitRect is reused across frames instead of allocating a Rect on every draw.
        child.getHitRect(childRect);

        if (directionMode == ViewDragHelper.EDGE_LEFT) {
            // The shadow strip sits just left of the content and is as wide as the drawable's
            // intrinsic width.
            shadowDrawable.setBounds(childRect.left - shadowDrawable.getIntrinsicWidth(),
                    childRect.top, childRect.left, childRect.bottom);
            // The shadow fades with the drag: progress 0.5 gives (1 - 0.5) * 255 = 127 after
            // truncation.
            shadowDrawable.setAlpha((int) ((1 - swipeProgress) * 0xFF));
            shadowDrawable.draw(canvas);
        }
    }

}
