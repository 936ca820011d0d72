// Stand-in for mylhyl ZxingScanner (com.mylhyl:zxingscanner, not served): only the members the project calls.
package com.mylhyl.zxing.scanner;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.google.zxing.BarcodeFormat;

/** How the scanner view looks (frame, laser, tip text) and which codes it reads. */
public class ScannerOptions {

    public enum LaserStyle {
        /** a line moving down the frame */
        LINE,
        /** a picture (a drawable resource) moving down the frame */
        RES_LINE,
        /** a grid picture */
        RES_GRID
    }

    /** draws extra things into the frame */
    public interface ViewfinderCallback {
        void onDraw(View view, Canvas canvas, Rect framingRect);
    }

    int laserLineColor = 0xFF00FF00;
    float laserLineHeightDp = 1f;
    int frameCornerColor = 0xFF00FF00;
    boolean frameCornerInside;
    LaserStyle laserStyle = LaserStyle.LINE;
    int laserLineResId;
    ViewfinderCallback viewfinderCallback;
    BarcodeFormat[] barcodeFormats = {BarcodeFormat.QR_CODE};
    String tipText = "";
    int tipTextSizeSp = 14;
    int tipTextColor = 0xFFFFFFFF;

    public BarcodeFormat[] getBarcodeFormats() {
        return barcodeFormats;
    }

    public String getTipText() {
        return tipText;
    }

    public static class Builder {
        private final ScannerOptions options = new ScannerOptions();

        /** laser line colour */
        public Builder setLaserLineColor(int color) {
            options.laserLineColor = color;
            return this;
        }

        /** laser line height, dp */
        public Builder setLaserLineHeight(float heightDp) {
            options.laserLineHeightDp = heightDp;
            return this;
        }

        /** frame corner colour */
        public Builder setFrameCornerColor(int color) {
            options.frameCornerColor = color;
            return this;
        }

        /** corners drawn inside the frame */
        public Builder setFrameCornerInside(boolean inside) {
            options.frameCornerInside = inside;
            return this;
        }

        public Builder setLaserStyle(LaserStyle style, int resId) {
            options.laserStyle = style;
            options.laserLineResId = resId;
            return this;
        }

        public Builder setViewfinderCallback(ViewfinderCallback callback) {
            options.viewfinderCallback = callback;
            return this;
        }

        public Builder setScanMode(BarcodeFormat[] formats) {
            options.barcodeFormats = formats;
            return this;
        }

        /** tip text under the frame */
        public Builder setTipText(String text) {
            options.tipText = text == null ? "" : text;
            return this;
        }

        /** tip text colour */
        public Builder setTipTextColor(int color) {
            options.tipTextColor = color;
            return this;
        }

        /** tip text size, sp */
        public Builder setTipTextSize(int sizeSp) {
            options.tipTextSizeSp = sizeSp;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
