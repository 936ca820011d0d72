/*
 * A FrameLayout that remembers where its parent first placed it. onLayout stores left and top from
 * the first layout pass only, and the getters expose them so DragLinearLayout can slide a released
 * child back there.
 */
package com.valratec.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DragFrameLayout extends FrameLayout {

    private int left;
    private int top;
    private boolean laidOut = false;


    public DragFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    public int getmLeft() {
        return left;
    }

    public int getmTop() {
        return top;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Later passes, including those after a drag has moved the view, leave the recorded origin
        // untouched.
        if (!laidOut) {
            laidOut = true;
            this.left = l;
            this.top = t;
        }
    }
}
