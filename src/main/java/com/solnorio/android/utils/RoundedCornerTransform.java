/*
 * Defines a Glide bitmap transformation that center-crops an image to the requested size and
 * redraws it with rounded corners, using a radius given in dp at construction. equals, hashCode
 * and updateDiskCacheKey all depend only on that radius. Glide's memory and disk caches therefore
 * treat two instances with the same radius as the same transformation.
 */
package com.solnorio.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RoundedCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Corner radius in pixels, fixed at construction.
     */
    private float radius = 0f;

    private static final byte[] transformIdBytes = "com.bumptech.glide.transformations.GlideRoundTransform".getBytes(Charset.forName("UTF-8"));

    public RoundedCornerTransform(Context context, int dp) {
        // Converted with the system display density. For example, 4 dp at density 2.75 gives 11
        // px.
        this.radius = Resources.getSystem()
                .getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                               Bitmap toTransform,
                               int outWidth,
                               int outHeight) {
        // Cropping first makes the rounded rectangle span the whole output, so every output corner
        // is rounded.
        Bitmap bitmap = com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return toRoundedBitmap(pool, bitmap);
    }

    private Bitmap toRoundedBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap source) {
        if (source == null) return null;
        // A pool bitmap of the same size is reused when one is available; otherwise a new one is
        // made. ARGB_8888 keeps an alpha channel, so the area outside the corners stays
        // transparent.
        Bitmap result =
                bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels at their own coordinates inside the rounded
        // rectangle. CLAMP never takes effect, because the rectangle matches the source size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornerTransform) {
            final RoundedCornerTransform other = (RoundedCornerTransform) o;
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same fixed id string and the radius, so equal instances hash alike.
        return com.bumptech.glide.util.Util.hashCode("com.bumptech.glide.transformations.GlideRoundTransform".hashCode(),
                com.bumptech.glide.util.Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the fixed id bytes followed by the radius as 4 bytes, matching equals, so
        // cached results stay separate for each radius.
        messageDigest.update(transformIdBytes);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
