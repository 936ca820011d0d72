/*
 * A text view that applies the face returned by TypefaceUtils.getDefaultTypeface in each of its
 * three constructors, so creating it from code or from layout XML gives the same typeface.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solnorio.android.utils.TypefaceUtils;

public class DinTextView extends androidx.appcompat.widget.AppCompatTextView {
    public DinTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DinTextView(Context context) {
        super(context);
        init(context);
    }

    public DinTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // A later setTypeface call on this view replaces the face set here.
        setTypeface(TypefaceUtils.getDefaultTypeface(context));
    }
}
