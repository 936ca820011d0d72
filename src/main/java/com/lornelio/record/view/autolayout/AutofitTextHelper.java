/*
 * Refits on three triggers: a text change, a change of the view's width, and any setter call. Each
 * refit searches by halving for the largest size between the minimum and the starting size at
 * which the text, measured as one line, fits the width inside the padding.
 */
package com.lornelio.record.view.autolayout;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps a TextView's text within the view's width by lowering its text size, never below the
 * minimum, and never above the size the view had when the helper was attached. The size is
 * searched to within precision pixels, again whenever the text or the view's bounds change.
 */
public class AutofitTextHelper {

    private final TextView textView;
    /**
     * Captured once, so text sizes set on the view later do not become the new upper bound.
     */
    private final float maxTextSize;
    private float minTextSize;
    private float precision = 0.5f;
    private boolean sizeToFit = true;

    public static AutofitTextHelper create(TextView view) {
        return new AutofitTextHelper(view);
    }

    private AutofitTextHelper(TextView view) {
        textView = view;
        maxTextSize = view.getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                view.getResources().getDisplayMetrics());
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a width change matters, so a change of height or position alone does not
                // refit. The first layout, from zero width, does refit, which fits text that was
                // set before layout.
                if (right - left != oldRight - oldLeft) {
                    refit();
                }
            }
        });
    }

    public AutofitTextHelper setSizeToFit(boolean sizeToFit) {
        this.sizeToFit = sizeToFit;
        refit();
        return this;
    }

    public AutofitTextHelper setPrecision(float precision) {
        this.precision = precision;
        refit();
        return this;
    }

    public AutofitTextHelper setMinTextSize(int unit, float size) {
        minTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        refit();
        return this;
    }

    private void refit() {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before layout the width is 0 or less, so there is nothing to measure against. The layout
        // listener refits once a width exists.
        if (!sizeToFit || width <= 0) {
            return;
        }
        CharSequence text = textView.getText();
        // A copy, so trial sizes never touch the paint the view draws with.
        TextPaint paint = new TextPaint(textView.getPaint());
        // If the minimum is above the starting size, low equals high, so the search is skipped and
        // the starting size is kept.
        float low = Math.min(minTextSize, maxTextSize);
        float high = maxTextSize;
        paint.setTextSize(high);
        if (paint.measureText(text, 0, text.length()) > width) {
            // Low always holds a size that fits, or the minimum. Example with a start of 40 and a
            // minimum of 20: if 30 fits, low becomes 30; if 35 then does not fit, high becomes 35;
            // this repeats until the two are within precision. The 0.01 floor keeps a zero or
            // negative precision from looping without end.
            while (high - low > Math.max(precision, 0.01f)) {
                float mid = (low + high) / 2;
                paint.setTextSize(mid);
                if (paint.measureText(text, 0, text.length()) <= width) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            high = low;
        }
        // Text that fits at the starting size keeps that size, and setting the current size again
        // is skipped.
        if (high != textView.getTextSize()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, high);
        }
    }
}
