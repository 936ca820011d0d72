/*
 * TextView that loads the SFNSRounded.ttf font from the app assets and applies it from every
 * constructor.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义的文本显示框
 */
public class SFNSRoundedTextView extends AppCompatTextView {

    public SFNSRoundedTextView(Context context) {
        super(context);
        init(context);
    }

    public SFNSRoundedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SFNSRoundedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Creates a new Typeface from the asset on every instance; if the file is absent from assets,
     * createFromAsset throws and view construction fails.
     */
    private void init(Context context) {
        Typeface tf =
            Typeface.createFromAsset(context.getAssets(), "SFNSRounded.ttf");
        this.setTypeface(tf);
    }
}
