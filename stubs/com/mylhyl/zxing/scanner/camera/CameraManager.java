// Stand-in for CameraManager of mylhyl ZxingScanner (com.mylhyl:zxingscanner, not served): only the members the project calls.
package com.mylhyl.zxing.scanner.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * Knows how preview frames relate to the screen: whether they must be turned for a portrait screen,
 * and which part of a frame lies in the scanning frame (a centred square, 5/8 of the shorter side).
 */
public final class CameraManager {

    private final Context context;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Camera frames come in landscape; a portrait screen needs them turned. */
    public boolean needsRotation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The scanning frame inside a frame of the given size, or null if the frame is empty. */
    public Rect getFramingRectInPreview(int width, int height) {
        int side = Math.min(width, height) * 5 / 8;
        if (side <= 0) {
            return null;
        }
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview(width, height);
        if (rect == null || data == null || data.length < width * height) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
