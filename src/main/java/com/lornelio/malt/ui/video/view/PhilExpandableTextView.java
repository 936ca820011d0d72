/*
 * A TextView that either collapses to a line limit ending in an ellipsis or expands to show all
 * its text, and reports its line count after drawing. The constructor collapses it to MAX lines,
 * which is 2 unless setMaxLine changes it. setExpandalbe switches between that limit and no limit,
 * and it records the state that getExpandableStatus returns. Each onDraw registers a one-shot
 * pre-draw listener that stores getLineCount in currentLins and passes it to the
 * OnDrawLineListener.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

public class PhilExpandableTextView extends AppCompatTextView {

    private int MAX = 2;
    private int currentLins = 0;
    private int lines;

    private boolean expandableStatus = false;

    private PhilExpandableTextView mExpandableTextView = this;

    private OnDrawLineListener onDrawListenerLine;

    public PhilExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Applies the new limit at once, whether or not the view is expanded; expandableStatus is left
     * unchanged.
     */
    public void setMaxLine(int max) {
        MAX = max;
        setMaxLines(MAX);
    }

    public void setOnDrawListenerLine(OnDrawLineListener listener) {
        onDrawListenerLine = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first limits each listener to one call, since onDraw adds a new
                // one on every draw; returning true lets drawing proceed.
                getViewTreeObserver().removeOnPreDrawListener(this);
                currentLins = getLineCount();
                if (onDrawListenerLine != null) {
                    onDrawListenerLine.onLineCountReady(getLineCount());
                }
                return true;
            }
        });
    }

    public int getLins() {
        return this.currentLins;
    }

    private void init() {
        getViewTreeObserver();
        setExpandalbe(false);
    }

    public void setExpandalbe(boolean bool) {


        // Expanding lifts the line limit so that the full text is shown.
        if (bool) {
            // Integer.MAX_VALUE acts as no line limit.
            mExpandableTextView.setMaxLines(Integer.MAX_VALUE);
        } else {
            // 设置为最大行数
            mExpandableTextView.setMaxLines(MAX);
            // 设置以省略号结尾
            super.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

        }

        this.expandableStatus = bool;
    }

    public boolean getExpandableStatus() {
        return this.expandableStatus;
    }

    public interface OnDrawLineListener {
        void onLineCountReady(int count);
    }

}
