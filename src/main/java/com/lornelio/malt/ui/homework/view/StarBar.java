package com.lornelio.malt.ui.homework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A row of five stars for a mark from 0 to 5 (a teacher's score of homework, a punch's review):
 * it shows the mark, and when a change listener is set the user can set it by touching the row.
 * In integer mode marks are whole stars.
 */
public class StarBar extends View {

    public interface OnStarChangeListener {
        /** The mark once the finger lifts. */
        void onStarChanged(float mark);

        /** The mark while the finger is down or moving. */
        default void onStarChanging(float mark) {
        }
    }

    private static final int COUNT = 5;
    private int count = COUNT;
    private float starMark;
    private boolean integerMark;
    private Drawable starFill;
    private Drawable starEmpty;
    private OnStarChangeListener listener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starFill = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_on);
        starEmpty = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_off);
    }

    public void setStarMark(float mark) {
        float m = Math.max(0f, Math.min(count, mark));
        starMark = integerMark ? (float) Math.ceil(m) : m;
        invalidate();
    }

    /** Shows mark stars lit out of max (a lesson element's awarded and possible stars). */
    public void setRating(float mark, int max) {
        count = max > 0 ? max : COUNT;
        setStarMark(mark);
        requestLayout();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        setStarMark(starMark);
    }

    public void setStarEmptyDrawable(int resId) {
        starEmpty = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    private int starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int w = (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        return Math.max(0, Math.min(h, w));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = starFill == null ? 48 : starFill.getIntrinsicHeight();
        setMeasuredDimension(resolveSize(size * count + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        for (int i = 0; i < count; i++) {
            int left = getPaddingLeft() + i * size;
            Drawable star = i < Math.round(starMark) ? starFill : starEmpty;
            if (star != null) {
                star.setBounds(left, getPaddingTop(), left + size, getPaddingTop() + size);
                star.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || starSize() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setStarMark((event.getX() - getPaddingLeft()) / starSize());
            listener.onStarChanging(starMark);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setStarMark((event.getX() - getPaddingLeft()) / starSize());
            listener.onStarChanged(starMark);
            return true;
        }
        return true;
    }
}
