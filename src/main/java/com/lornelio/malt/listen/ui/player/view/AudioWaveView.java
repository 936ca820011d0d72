/*
 * Draws a small equalizer animation of four bars whose heights are re-randomized on every draw.
 * The bars are 2dp wide and 3dp apart, aligned to the left and anchored to the bottom edge of the
 * measured size. The animation runs only while refreshTask is posted to the handler: each run
 * invalidates the view and reposts itself 300 ms later, until stopRefresh or detachment removes
 * it. Nothing in the view posts refreshTask first, so a caller must post it to start the
 * animation.
 */
package com.lornelio.malt.listen.ui.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lornelio.malt.listen.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.Random;

public class AudioWaveView extends View {
    private Paint paint;
    private int measuredWidth; // 音频控件摆放的宽度
    private int measuredHeight; // 音频控件摆放的高度

    private int barWidth; // 线条的宽度
    /**
     * This initializer runs after the View constructor has returned, so getContext() is already
     * available here.
     */
    private final int barGap = UIUtil.dip2px(
            getContext(), 3); // 每条线条的间距

    private RectF barRect1; // 矩形
    private RectF barRect2; // 矩形
    private RectF barRect3; // 矩形
    private RectF barRect4; // 矩形


    private int barCount = 4; // 音频线条的数量

    private Random random;
    private int randomY;

    public AudioWaveView(Context context) {
        super(context);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The raw spec sizes become the drawing area, so under an AT_MOST spec the bars use the
        // full size the parent allows.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        barWidth = UIUtil.dip2px(
                getContext(), 2);
    }

    private void init() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(),R.color.color_ffbd29));
        paint.setStyle(Paint.Style.FILL);


        random = new Random();

        initRects();
    }

    private void initRects() {
        barRect1 = new RectF();
        barRect2 = new RectF();
        barRect3 = new RectF();
        barRect4 = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int barX = 0;

        // nextInt needs measuredHeight above zero, and a bound of zero makes it throw
        // IllegalArgumentException, so drawing relies on a measured, non-empty view.
        randomY = random.nextInt(measuredHeight); // 生成0 -(measuredHeight - 1)的随机数
        // barRect初始化的作用是表示柱子的x轴和y轴的坐标;
        barRect1.set(barX + ((barWidth + barGap)* 0), randomY,
                barX + ((barWidth + barGap)* 0) + barWidth, measuredHeight);

        // Bar i spans x from i*(barWidth+barGap) to that plus barWidth; with barWidth 4 px and
        // barGap 6 px, that gives 0–4, 10–14, 20–24 and 30–34, with the top at randomY and the
        // bottom at measuredHeight.
        randomY = random.nextInt(measuredHeight); // 生成0 -(measuredHeight - 1)的随机数
        // barRect初始化的作用是表示柱子的x轴和y轴的坐标;
        barRect2.set(barX + ((barWidth + barGap)* 1), randomY,
                barX + ((barWidth + barGap)* 1) + barWidth, measuredHeight);

        randomY = random.nextInt(measuredHeight); // 生成0 -(measuredHeight - 1)的随机数
        // barRect初始化的作用是表示柱子的x轴和y轴的坐标;
        barRect3.set(barX + ((barWidth + barGap)* 2), randomY,
                barX + ((barWidth + barGap)* 2) + barWidth, measuredHeight);

        randomY = random.nextInt(measuredHeight); // 生成0 -(measuredHeight - 1)的随机数
        // barRect初始化的作用是表示柱子的x轴和y轴的坐标;
        barRect4.set(barX + ((barWidth + barGap)* 3), randomY,
                barX + ((barWidth + barGap)* 3) + barWidth, measuredHeight);

        randomY = random.nextInt(measuredHeight);
        canvas.drawRect(barRect1, paint);
        canvas.drawRect(barRect2, paint);
        canvas.drawRect(barRect3, paint);
        canvas.drawRect(barRect4, paint);
    }


    /**
     * A Handler built without a looper binds to the constructing thread's looper, normally the
     * main thread, so invalidate runs there.
     */
    private Handler handler = new Handler();
    public Runnable refreshTask = new Runnable(){
        public void run() {
            try{
                invalidate();//触发onDraw方法，重新绘制图形
                // Once stopRefresh has nulled the handler, a run already under way invalidates
                // once more and then stops rescheduling.
                if (handler!=null) handler.postDelayed(refreshTask, 300);
            }catch (Exception e){

            }
        }
    };

    /**
     * After this, refreshTask can no longer reschedule itself, so the animation cannot be resumed
     * on this instance.
     */
    public void stopRefresh(){
        if (handler!=null){
            handler.removeCallbacks(refreshTask);
            handler=null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here removes the pending task, so the handler's queue no longer holds the view
        // after it leaves the window.
        stopRefresh();
    }
}
