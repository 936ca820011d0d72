// Stand-in for WheelView (com.zyyoona7.wheel, zyyoona7, jcenter only, not served by the registry): a vertical wheel
// of data items (shown by toString) that snaps to one item and tells its listener which one is selected.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    private final List<T> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedPosition;
    private int visibleItems = 5;
    private float itemHeight;
    private float offsetY;
    private float lastY;
    private int selectedTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(15f, true);
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        selectedPosition = Math.min(selectedPosition, Math.max(0, data.size() - 1));
        offsetY = 0;
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public void setTextSize(float size, boolean isSp) {
        paint.setTextSize(isSp ? size * getResources().getDisplayMetrics().scaledDensity : size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = (fm.descent - fm.ascent) * 2f;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public T getSelectedItemData() {
        return selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) return;
        int p = Math.max(0, Math.min(position, data.size() - 1));
        boolean changed = p != selectedPosition;
        selectedPosition = p;
        offsetY = 0;
        invalidate();
        if (changed && onItemSelectedListener != null) onItemSelectedListener.onItemSelected(this, data.get(p), p);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedPosition + i;
            if (index < 0 || index >= data.size()) continue;
            paint.setColor(i == 0 ? selectedTextColor : normalTextColor);
            float y = cy + i * itemHeight + offsetY - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(offsetY / itemHeight);
                offsetY = 0;
                setSelectedItemPosition(selectedPosition - steps);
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

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
