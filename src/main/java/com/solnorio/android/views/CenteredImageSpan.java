/*
 * An image span drawn centered on the line's text height instead of sitting on the baseline.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint of baseline plus ascent and baseline plus descent, then subtracts
        // half of bounds.bottom as the image height. With y 100, ascent -40, descent 10 and an
        // image 20 high: (200-30)/2 = 85, then 85-10 = 75. Integer division truncates both halves.
        float transY = (y +y+ fm.ascent + fm.descent) / 2
                - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
