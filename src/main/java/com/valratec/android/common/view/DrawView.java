/*
 * Freehand drawing view: a touch-down starts a stroke in path, each move extends it, and lifting
 * the finger paints it into an offscreen bitmap, empties the path and notifies the listener.
 * onDraw shows the bitmap and then the stroke still in progress on top of it. The bitmap, its
 * canvas, path and paint are first created in onMeasure, so touch handling, drawing and
 * getPaintBitmap all expect a measure pass to have run; clear checks bitmap for that reason.
 * getPaintBitmap returns a copy scaled to the last measured size.
 */
package com.valratec.android.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrilin.android.common.utils.DisplayUtils;
import com.evrilin.android.common.utils.Logger2;

public class DrawView extends View {
    /**
     * Stroke in progress; it is emptied once it has been painted into bitmap.
     */
    private Path path;

    private int viewWidth, viewHeight;

    /**
     * Previous touch point, used as the control point of the next curve segment.
     */
    float lastX, lastY;
    public Paint paint = null;
    /**
     * Holds every finished stroke; the canvas field draws into it.
     */
    Bitmap bitmap = null;
    Canvas canvas = null;
    OnDrawCompleteListener listener = null;

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept; passing null stops the callbacks.
     */
    public void setiDrawView(OnDrawCompleteListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽度
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // onMeasure can run more than once; later runs keep path and paint and carry the strokes
        // already drawn over into a bitmap of the new size.
        if (bitmap == null) {
            initCanvas(viewWidth, viewHeight);
        } else if (bitmap.getWidth() != viewWidth || bitmap.getHeight() != viewHeight) {
            Bitmap old = bitmap;
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            canvas.drawBitmap(old, 0, 0, null);
        }
    }

    private void initCanvas(int w, int h) {
        // ARGB_8888 keeps an alpha channel, so unpainted pixels stay transparent and clear can
        // reset them.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        path = new Path();
        canvas.setBitmap(bitmap);
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setColor(0xFF6068EB);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 25 dp, turned into pixels for this screen.
        paint.setStrokeWidth(DisplayUtils.dpToPixels(getContext(), 25.0F));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the current point the end of each
                // segment.
                path.quadTo(lastX, lastY, x, y);

                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_UP:
                // Draws through the canvas field into the bitmap, not onto the screen, so the
                // stroke stays after the path is reset.
                canvas.drawPath(path, paint);
                path.reset();
                if (listener != null) {
                    listener.onDrawComplete();
                }
                break;
        }
        // Every action triggers a redraw, so the growing stroke shows while the finger moves;
        // returning true keeps the later events of the gesture coming here.
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint bmpPaint = new Paint();
        // Here canvas is the screen canvas passed in, which shadows the field.
        canvas.drawBitmap(bitmap, 0, 0, bmpPaint);
        canvas.drawPath(path, paint);
    }

    /**
     * getPaintBitmap 获取绘制的bitmap
     */
    public Bitmap getPaintBitmap() {
        // The scale factors are 1.0 when the bitmap already matches the measured size.
        return scaleBitmap(bitmap, viewWidth, viewHeight);
    }

    /**
     * scaleBitmap 按照要求宽高缩放bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        Logger2.logInfo("缩放比例  width  " + width);
        Logger2.logInfo("缩放比例  height  " + height);

        Logger2.logInfo("缩放比例  originWidth  " + originWidth);
        Logger2.logInfo("缩放比例  originHeight  " + originHeight);
        // Example: a 200x100 bitmap with width 100 and height 100 gives factors 0.5 and 1.0 and a
        // 100x100 result; the final true turns on filtering.
        float scaleWidth = (float) width / originWidth;
        float scaleHeight = (float) height / originHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth,
                originHeight, matrix, true);
        return newBitmap;
    }

    public void clear() {
        if (bitmap != null) {
            path.reset();
            // CLEAR mode sets every pixel of the bitmap to transparent; the listener is not told.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
        }
    }

    public interface OnDrawCompleteListener {
        void onDrawComplete();
    }
}
