package com.ixderia.growth_book.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An image (a tag drawn as a bitmap) in a line of text, its bottom on the text's descent so that
 * it sits level with the letters however tall the line is.
 */
public class BottomAlignedImageSpan extends ImageSpan {

    public BottomAlignedImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, ALIGN_BOTTOM);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + fm.descent - drawable.getBounds().bottom;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
