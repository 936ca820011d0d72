/*
 * ViewFlipper base that, on construction, sets a 3000 ms flip interval and loads marquee_in and
 * marquee_out as the switch animations; setAnimInterval replaces the interval afterwards. init is
 * public and called from both constructors, so calling it again reloads the animations and resets
 * the interval to 3000 ms.
 */
package com.evrilin.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.evrilin.android.common.ui.R;

public abstract class BaseVerticalMarqueeView<T> extends ViewFlipper {
    protected Context context;
    private final int flipInterval;

    private boolean started;

    public BaseVerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.flipInterval = 3000;
        this.started = false;
        init(context);
    }

    public BaseVerticalMarqueeView(Context context) {
        super(context);
        this.flipInterval = 3000;
        this.started = false;
        init(context);
    }

    /**
     * 初始化.
     */
    public void init(Context context) {
        this.context = context;
        setFlipInterval(flipInterval);
        // 设置Flipper切换时的动画效果.
        Animation in = AnimationUtils.loadAnimation(this.context, R.anim.marquee_in);
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(this.context, R.anim.marquee_out);
        setOutAnimation(out);
    }

    /**
     * 设置切换间隔.
     */
    public void setAnimInterval(int time) {
        setFlipInterval(time);
    }

}
