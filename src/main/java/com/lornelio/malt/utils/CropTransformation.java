/*
 * Glide bitmap transformation that returns a transparent ARGB_8888 bitmap the same size as its
 * input. The whole input image is scaled into the rectangle given to the constructor, and
 * everything outside that rectangle stays transparent.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class CropTransformation extends BitmapTransformation {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public CropTransformation(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * outWidth and outHeight are not used, so the result always matches the input's dimensions.
     */
    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Requires 0 <= left < right <= width and 0 <= top < bottom <= height of the input,
        // because createBitmap throws otherwise.
        Bitmap bitmap = Bitmap.createBitmap(toTransform, left, top, right - left, bottom - top);

        Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        RectF targetRect = new RectF(left, top, right, bottom);
        Canvas canvas = new Canvas(result);
        // A null source rect draws the full input, so a 100x100 input with (10,10,60,60) becomes a
        // 50x50 scaled copy placed at offset (10,10).
        canvas.drawBitmap(toTransform, null, targetRect, null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
