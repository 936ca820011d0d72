// Stand-in for mylhyl ZxingScanner (com.mylhyl:zxingscanner, not served): only the members the project calls.
// It draws the viewfinder (frame, corners, laser, tip) from its options; no camera is opened here, so no code
// is read.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {

    private ScannerOptions options = new ScannerOptions.Builder().build();
    private OnScannerCompletionListener listener;
    private boolean scanning;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScannerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * The listener is only stored here and this stub never calls it, whereas ZxingScanner calls it
     * with each decoded result.
     */
    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
        invalidate();
    }

    public boolean isScanning() {
        return scanning;
    }

    /** scanning starts */
    public void onResume() {
        scanning = true;
        invalidate();
    }

    /** scanning stops */
    public void onPause() {
        scanning = false;
    }

    /** the centred square the codes are read in, 5/8 of the shorter side */
    public Rect getFramingRect() {
        int side = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getFramingRect();
        if (frame.isEmpty()) {
            return;
        }
        float corner = dp(16);
        float thick = dp(3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(options.frameCornerColor);
        float[][] corners = {{frame.left, frame.top, 1, 1}, {frame.right, frame.top, -1, 1},
                {frame.left, frame.bottom, 1, -1}, {frame.right, frame.bottom, -1, -1}};
        for (float[] c : corners) {
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * corner), Math.min(c[1], c[1] + c[3] * thick),
                    Math.max(c[0], c[0] + c[2] * corner), Math.max(c[1], c[1] + c[3] * thick), paint);
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * thick), Math.min(c[1], c[1] + c[3] * corner),
                    Math.max(c[0], c[0] + c[2] * thick), Math.max(c[1], c[1] + c[3] * corner), paint);
        }
        // The laser is a still line across the middle of the frame and laserStyle with its picture
        // resource is ignored here, while ZxingScanner moves the laser through the frame and can
        // draw the chosen picture.
        if (scanning) {
            paint.setColor(options.laserLineColor);
            float y = frame.centerY();
            canvas.drawRect(frame.left, y, frame.right, y + dp(options.laserLineHeightDp), paint);
        }
        if (options.viewfinderCallback != null) {
            options.viewfinderCallback.onDraw(this, canvas, frame);
        }
        if (!options.tipText.isEmpty()) {
            paint.setColor(options.tipTextColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.tipTextSizeSp,
                    getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(options.tipText, frame.centerX(), frame.bottom + dp(32), paint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
