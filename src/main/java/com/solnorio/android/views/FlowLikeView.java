/*
 * Shows like bubbles that float up from near the bottom-right corner. Each addLike call adds a new
 * ImageView, plays a short fade-and-grow entrance, flies it along a curve to the top while it
 * fades out, and then removes it. init loads the bubble drawable and a single shared LayoutParams.
 * onMeasure sets that params object's margins, and onSizeChanged records the view size; the flight
 * path reads both. addLike needs the view to have been sized already, because the flight's start
 * point, end point and random control points all use the recorded width and height.
 */
package com.solnorio.android.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 飘点赞功能
 */
public class FlowLikeView extends RelativeLayout {

    /**
     * Contains one drawable, and addLike always uses index 0.
     */
    private List<Drawable> drawables;
    /**
     * 气泡的宽度
     */
    private int bubbleWidth;
    /**
     * 气泡的高度
     */
    private int bubbleHeight;
    /**
     * 控件的宽度
     */
    private int viewWidth;
    /**
     * 控件的高度
     */
    private int viewHeight;
    /**
     * 气泡的布局参数
     */
    private LayoutParams bubbleLayoutParams;
    /**
     * 随机数对象
     */
    private Random random;
    /**
     * Kept so that dp values can be converted to pixels during measure and animation.
     */
    private Context context;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        /**
         * 装载气泡图片
         */
        drawables = new ArrayList<>();
        drawables.add(loadDrawable(R.mipmap.flow_like_img_0));

        // Bubbles are drawn at 88% of the drawable's intrinsic size, truncated; for example, a
        // 50x60 image gives 44x52.
        bubbleWidth = (int) (drawables.get(0).getIntrinsicWidth() * .88);
        bubbleHeight = (int) (drawables.get(0).getIntrinsicHeight() * .88);
        //气泡出现的位置为主控件的右下角
        bubbleLayoutParams = new LayoutParams(bubbleWidth, bubbleHeight);
        bubbleLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        bubbleLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        random = new Random();
    }

    private Drawable loadDrawable(int rid) {
        return ContextCompat.getDrawable(getContext(), rid);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Margins are converted from dp to pixels here; createFlightAnimator repeats the same 16dp
        // and 52dp offsets so the flight begins where the bubble was laid out.
        bubbleLayoutParams.bottomMargin = ScreenUtils2.dpToPx(context, 52);
        bubbleLayoutParams.rightMargin = ScreenUtils2.dpToPx(context, 16);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The flight path reads these values; both stay 0 until the first size change.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * 在这里添加气泡
     */
    public void addLike() {
        int index = 0;

        //动画效果执行的对象
        ImageView img = new ImageView(getContext());
        img.setImageDrawable(drawables.get(index));
        // Every bubble shares the same LayoutParams instance, so all bubbles start in the same
        // place.
        img.setLayoutParams(bubbleLayoutParams);
        addView(img);

        //开始动画
        animateView(img);
    }

    private void animateView(View target) {
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.setTarget(target);

        AnimatorSet firstTimeAnim = createEntranceAnimator(target);
        ValueAnimator flowAnim = createFlightAnimator(target);

        // The 100 ms entrance plays first, then the 2500 ms flight, so each bubble lasts about 2.6
        // s before EndListener removes it.
        finalSet.playSequentially(firstTimeAnim, flowAnim);
        finalSet.addListener(new EndListener(target));
        finalSet.start();
    }

    /**
     * 初始化的显示过程动画
     */
    private AnimatorSet createEntranceAnimator(View target) {
        /*
         * 透明度从0.2到1的变化，0.5到1的缩放效果
         */
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1f);

        AnimatorSet inSet = new AnimatorSet();
        inSet.playTogether(alpha, scaleX, scaleY);
        inSet.setDuration(100);
        inSet.setTarget(target);

        return inSet;
    }

    private ValueAnimator createFlightAnimator(View target) {
        PointF pointF1 = randomPoint(1);
        PointF pointF2 = randomPoint(2);
        CurveEvaluator curveEvaluator = new CurveEvaluator(pointF1, pointF2); //CurveEvaluator中保存了控制点坐标
        // Starts at the bubble's laid-out top-left (width minus bubble width minus 16dp, height
        // minus 52dp minus bubble height) and ends at y = 0, with x equal to the view width
        // shifted left or right by 0 to 99 px.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(curveEvaluator, new PointF(viewWidth - bubbleWidth - ScreenUtils2.dpToPx(context, 16), viewHeight - ScreenUtils2.dpToPx(context, 52) - bubbleHeight), new PointF(viewWidth + (random.nextBoolean() ? 1 : -1) * random.nextInt(100), 0));  //属性动画执行后传递给CurveEvaluator的fraction、startValue和endValue
        valueAnimator.setDuration(2500);

        valueAnimator.addUpdateListener(new PositionUpdateListener(target));
        valueAnimator.setTarget(target);

        return valueAnimator;
    }

    //随机生成控制点
    private PointF randomPoint(int index) {
        PointF pointF = new PointF();
        // x is up to 199 px left of the horizontal centre; y is drawn from [0, viewHeight/index),
        // so the second point lies in the upper half. nextInt needs a positive bound, so
        // viewHeight/index must be above 0.
        pointF.x = viewWidth / 2 - random.nextInt(200);
        pointF.y = random.nextInt(viewHeight / index);
        return pointF;
    }

    //属性动画进行时的操作步骤
    private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View view;

        public PositionUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();// CurveEvaluator evaluate方法返回的pointF对象
            ViewCompat.setX(view, pointF.x); //更新X、Y轴坐标
            ViewCompat.setY(view, pointF.y);

            // Alpha drops linearly with progress and replaces the 1.0 left by the entrance, so the
            // bubble has faded out completely by the time it reaches the top.
            ViewCompat.setAlpha(view, 1 - animation.getAnimatedFraction()); //透明度按照动画进度更新
        }
    }

    private class EndListener extends AnimatorListenerAdapter {
        private View view;

        public EndListener(View target) {
            view = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Each finished bubble is removed, so finished bubbles do not pile up as children.
            removeView(view);
        }

    }

    //自定义属性动画Evaluator
    private class CurveEvaluator implements TypeEvaluator {  //属性动画
        //控制点坐标
        private PointF controlPoint1;

        private PointF controlPoint2;

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {  //property动画运行时会调用此方法，传递进来fraction，startValue，endValue
            PointF startPoint = (PointF) startValue;
            PointF endPoint = (PointF) endValue;
            return interpolate(fraction, startPoint, endPoint);
        }

        //构造函数
        public CurveEvaluator(PointF ptf1, PointF ptf2) {
            controlPoint1 = ptf1;
            controlPoint2 = ptf2;
        }

        //返回此次动画执行的即时x、y坐标
        public PointF interpolate(float fraction, PointF startValue, PointF endValue) {
            PointF pointF = new PointF();

            Log.e("CurveEvaluator", "fraction=" + fraction);
            Log.e("CurveEvaluator", "startValue.x=" + startValue.x + ";startValue.y=" + startValue.y);
            Log.e("CurveEvaluator", "endValue.x=" + endValue.x + "endValue.y=" + endValue.y);
            // x moves linearly toward a point 150 px left of the end x; y follows fraction
            // squared, so the rise starts slowly and speeds up. For example, at fraction 0.5 a
            // start y of 1000 and an end y of 0 give 1000 - 0.25 * 1000 = 750.
            pointF.x = startValue.x + (endValue.x - startValue.x - 150) * fraction;
            pointF.y = startValue.y + fraction * fraction * (endValue.y - startValue.y);
            return pointF;

        }

    }

}
