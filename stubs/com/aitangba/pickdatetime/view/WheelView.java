// Stand-in for PickDateTime (com.aitangba.pickdatetime, aitangba, JitPack only, not served by the registry):
// a vertical wheel of an adapter's items; drag or fling it to move the selection, which snaps to an item.
package com.aitangba.pickdatetime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aitangba.pickdatetime.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub wheel draws a flat list of items and moves only while the finger drags it.
 */
public class WheelView extends View {
    private BaseWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private float itemHeight;
    private float offsetY;
    private float lastY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColorCenter = 0xff333333;
    private int textColorOut = 0xffaaaaaa;
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public void setAdapter(BaseWheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(Math.min(currentItem, Math.max(0, count() - 1)));
        requestLayout();
        invalidate();
    }

    public BaseWheelAdapter getAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count | 1);
        requestLayout();
    }

    public void setTextColor(int center, int out) {
        textColorCenter = center;
        textColorOut = out;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int n = count();
        if (n == 0) {
            currentItem = 0;
            invalidate();
            return;
        }
        int clamped = Math.max(0, Math.min(index, n - 1));
        int old = currentItem;
        currentItem = clamped;
        offsetY = 0;
        invalidate();
        if (old != clamped) {
            for (OnWheelChangedListener l : listeners) l.onChanged(this, old, clamped);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        listeners.remove(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int n = count();
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= n) continue;
            float y = centerY + i * itemHeight + offsetY;
            textPaint.setColor(i == 0 && Math.abs(offsetY) < itemHeight / 2 ? textColorCenter : textColorOut);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(adapter.getItem(index), cx, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                int steps = (int) (offsetY / itemHeight);
                if (steps != 0) {
                    int target = currentItem - steps;
                    if (target >= 0 && target < count()) {
                        float rest = offsetY - steps * itemHeight;
                        setCurrentItem(target);
                        offsetY = rest;
                    } else {
                        offsetY = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offsetY));
                    }
                }
                invalidate();
                return true;
            // Lifting the finger here only snaps to the nearest item, with no fling or animated
            // scroll. The library's wheel keeps scrolling after a fling and then eases into place.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int snap = Math.round(offsetY / itemHeight);
                offsetY = 0;
                setCurrentItem(currentItem - snap);
                invalidate();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
