package com.lornelio.malt.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;

/**
 * Frosted background of the publish choosers: the page underneath, drawn small, blurred and dimmed
 * (dark glass: the choosers' words over it are white).
 */
public class BlurUtils {
    private static final int SCALE = 8;
    private static final int RADIUS = 4;
    private static final int DIM = 0x99000000;

    /**
     * A blurred, dimmed copy of the page under the current one (or of the current page when it is the only
     * one); null when no page is drawn yet.
     */
    public static Bitmap getBlurBitmap() {
        Activity below = ActivityAndFragmentStatistics.getPreviousActivity();
        if (below == null) {
            below = ActivityAndFragmentStatistics.getCurrentActivity();
        }
        if (below == null || below.getWindow() == null) {
            return null;
        }
        View decor = below.getWindow().getDecorView();
        int width = decor.getWidth() / SCALE;
        int height = decor.getHeight() / SCALE;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / SCALE, 1f / SCALE);
        decor.draw(canvas);
        Bitmap blurred = boxBlur(small, RADIUS);
        new Canvas(blurred).drawColor(DIM);
        return blurred;
    }

    /** Two passes (rows, then columns) of a box average of the given radius, in place. */
    static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        blurPass(pixels, out, w, h, radius, true);
        blurPass(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    private BlurUtils() {
    }
}
