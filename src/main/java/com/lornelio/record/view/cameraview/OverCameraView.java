/*
 * Marks a 200-pixel square centred on a touch and asks the camera to focus and meter there. The
 * square is stored and redrawn first. Its view coordinates are then mapped into the camera's area
 * space and set as focus and metering areas where the camera supports them, and autofocus starts.
 * The square stays until disDrawTouchFocusRect clears it.
 */
package com.lornelio.record.view.cameraview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: a square where the user touched, and tap-to-focus on that spot.
 */
public class OverCameraView extends View {

    /**
     * Half the side of the square, in view pixels.
     */
    private static final int HALF_SIZE = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mTouchFocusRect;
    private boolean mFocusing;

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Marks the touched spot and asks the camera to focus and meter there; the callback reports
     * when it is done.
     */
    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback callback, float x, float y) {
        mTouchFocusRect = new Rect((int) x - HALF_SIZE, (int) y - HALF_SIZE, (int) x + HALF_SIZE, (int) y + HALF_SIZE);
        mFocusing = true;
        invalidate();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // At least 1, so the mapping never divides by zero before layout. Example on a view
            // 1080 pixels wide: a touch at x 540 gives a left edge of 440 and a right edge of 640,
            // which map to -186 and 185. A touch at x 50 gives a left edge of -50, which maps to
            // -1092 and is clamped to -1000.
            int width = Math.max(getWidth(), 1);
            int height = Math.max(getHeight(), 1);
            // Camera areas run from -1000 to 1000 on both axes.
            Rect area = new Rect(
                    clamp(mTouchFocusRect.left * 2000 / width - 1000),
                    clamp(mTouchFocusRect.top * 2000 / height - 1000),
                    clamp(mTouchFocusRect.right * 2000 / width - 1000),
                    clamp(mTouchFocusRect.bottom * 2000 / height - 1000));
            // One area with weight 1000 serves as both the focus area and the metering area.
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(area, 1000));
            // A camera that reports no support for focus or metering areas gets no areas, but
            // autofocus is still started.
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            camera.setParameters(parameters);
            // The callback is told when focusing ends. Any runtime error in these camera calls is
            // printed, and the square stays drawn.
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a mapped edge inside the camera's range when the square reaches past the view's edge.
     */
    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    public void setFoucuing(boolean focusing) {
        mFocusing = focusing;
    }

    /** Removes the focus square. */
    public void disDrawTouchFocusRect() {
        mTouchFocusRect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTouchFocusRect != null) {
            canvas.drawRect(mTouchFocusRect, mPaint);
        }
    }
}
