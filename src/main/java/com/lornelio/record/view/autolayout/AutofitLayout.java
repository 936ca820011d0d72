/*
 * Makes a FrameLayout that attaches an AutofitTextHelper to each child as it is added, passing on
 * sizing options read from the layout's own XML attributes. readAttributes sets defaults first:
 * sizeToFit is true and the minimum size and precision are -1, which addView treats as unset.
 * Helpers are held in a WeakHashMap keyed by the child view, so an entry lasts only as long as its
 * view is reachable elsewhere.
 */
package com.lornelio.record.view.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornelio.record.R;

import java.util.WeakHashMap;

public class AutofitLayout extends FrameLayout {
    private WeakHashMap<View, AutofitTextHelper> textViewMap;
    private boolean sizeToFit;
    private float minTextSize, precision;

    public AutofitLayout(Context context) {
        super(context);
        textViewMap = new WeakHashMap<>();
        readAttributes(context, null, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textViewMap = new WeakHashMap<>();
        readAttributes(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textViewMap = new WeakHashMap<>();
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        sizeToFit = true;
        minTextSize = -1;
        precision = -1;

        if (attrs != null) {
            // Reads the AutofitTextView styleable, so the layout takes the same attribute names as
            // that view.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            sizeToFit = a.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            minTextSize = a.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, -1);
            precision = a.getFloat(R.styleable.AutofitTextView_precision, -1);

            a.recycle();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Each child must be a TextView; any other view fails this cast with a ClassCastException
        // after super.addView has already added it.
        TextView textView = (TextView) child;
        AutofitTextHelper textViewHelper = AutofitTextHelper.create(textView)
                .setSizeToFit(sizeToFit);

        // Only positive values are passed on, so the -1 defaults leave the helper's own precision
        // and minimum in place.
        if (precision > 0) {
            textViewHelper.setPrecision(precision);
        }

        if (minTextSize > 0) {
            // The value came from getDimensionPixelSize and is already in pixels, hence
            // COMPLEX_UNIT_PX.
            textViewHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }
        textViewMap.put(textView, textViewHelper);
    }
}
