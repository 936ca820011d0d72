/*
 * A text view that, from each of its three constructors, loads a bold DIN-style font file from the
 * app's assets and sets it as the typeface, so the face is in place before any text is drawn.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DinAlternateBoldTextView extends androidx.appcompat.widget.AppCompatTextView {
    public DinAlternateBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DinAlternateBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public DinAlternateBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // The font file is read again for every new instance, and createFromAsset throws during
        // construction if the asset cannot be found.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "DIN_Alternate_Bold.ttf");
        setTypeface(type);
    }
}
