/*
 * Draws a scratch-off cover: a fixed-size image centred in a screen-sized bitmap that finger
 * strokes erase. Each touch event extends one Path and strokes it onto the bitmap with a clearing
 * paint, then redraws. When a finger lifts, a background thread counts cleared pixels in the
 * cover's rectangle and, past the threshold, marks the view completed and posts onScratchComplete
 * to the main thread. Once completed, the view draws nothing and swallows further touches.
 */
package com.valratec.android.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrilin.android.common.utils.DisplayUtils;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.main.R;

/**
 * 刮奖效果
 */
public class ScratchView extends View {

    /**
     * Percentage of the rectangle that must be cleared; the test is strictly greater, so exactly
     * 40 does not complete.
     */
    private int percentThreshold = 40;

    private int widthPx = 0;
    private int heightPx = 0;
    private int widthDp = 0;
    private int heightDp = 0;
    private int coverResId = 0;
    private Paint paint;
    private Path path;
    private Canvas canvas;
    private Bitmap coverBitmap;
    private Bitmap scratchBitmap;

    /**
     * Size in px of the measured, centred rectangle, derived from these dp defaults in init; the
     * scratch_width and scratch_height attributes only size the cover image.
     */
    private float scratchWidthPx, defaultScratchWidthDp = 133.7F;
    private float scratchHeightPx, defaultScratchHeightDp = 180f;

    private int touchX;
    private int touchY;
    /**
     * Bounds of that rectangle in bitmap pixels, set once in init; the scan includes the bounds
     * themselves.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;
    /**
     * Written by the background scan and read by onDraw and onTouchEvent on the UI thread;
     * volatile makes the write visible there.
     */
    private volatile boolean completed = false;

    private Runnable scratchTask = new Runnable() {
        int[] pixels;

        @Override
        public void run() {
            int width = scratchBitmap.getWidth();
            int height = scratchBitmap.getHeight();

            float totalPix = (int) scratchWidthPx * (int) scratchHeightPx;
            float erasePix = 0;
            pixels = new int[width * height];
            scratchBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int x = 0; x < width; x++) {
                if (x < left || x > right) {
                    continue;
                }
                for (int y = 0; y < height; y++) {
                    if (y < top || y > bottom) {
                        continue;
                    }
                    int index = x + y * width;
                    // 0 is a fully transparent pixel, which is what the clearing stroke leaves
                    // behind.
                    if (pixels[index] == 0) {
                        erasePix++;
                    }
                }
            }

            if (erasePix > 0 && totalPix > 0) {
                // For 30,000 cleared pixels in a 72,000-pixel rectangle this gives 41, which
                // passes the threshold.
                int percent = (int) (erasePix * 100 / totalPix);
                Logger2.logWarn("draw percent  " + percent);
                if (percent > percentThreshold) {
                    // Locks on the task object so that if two scan threads pass the threshold
                    // together, only the first flips completed and the callback is posted once.
                    synchronized (this) {
                        if (completed) {
                            return;
                        }
                        //清除掉图片
                        completed = true;
                    }
                    //刷新
                    postInvalidate();

                    // This callback is posted to the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onScratchComplete();
                            }
                        }
                    });
                }
            }
        }
    };
    private ScratchListener listener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setiScratchView(ScratchListener iScratchView) {
        this.listener = iScratchView;
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScratchView);
        // The truncated value becomes the cover image's pixel size in createScaledBitmap, which
        // throws on the default of 0, so both size attributes must be set.
        widthDp = (int) a.getDimension(R.styleable.ScratchView_scratch_width, 0);
        widthPx = DisplayUtils.dpToPx(context, widthDp);
        heightDp = (int) a.getDimension(R.styleable.ScratchView_scratch_height, 0);
        heightPx = DisplayUtils.dpToPx(context, heightDp);
        coverResId = a.getResourceId(R.styleable.ScratchView_scratch_cover_img, R.drawable.img_failure);
        a.recycle();

        this.path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        // Alpha 0 with DST_IN multiplies the bitmap's pixels under the stroke by zero, so each
        // stroke erases a 55 px round-capped line instead of drawing one.
        paint.setAlpha(0);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);  //空心
        paint.setStrokeWidth(55);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        //覆盖层图片
        float extraPadding = DisplayUtils.dpToPxFloat(getContext(), 50);
        // The bitmap spans the full screen width and the screen height minus 50 dp, independent of
        // the view's own size, and is drawn at the view's origin.
        float height = DisplayUtils.getScreenHeight(getContext()) - extraPadding;
        float width = DisplayUtils.getScreenWidth(getContext());
        coverBitmap = BitmapFactory.decodeResource(getResources(), coverResId);
        coverBitmap = Bitmap.createScaledBitmap(coverBitmap, widthDp, heightDp, true);
        scratchBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        scratchWidthPx = DisplayUtils.dpToPxFloat(context, defaultScratchWidthDp);
        scratchHeightPx = DisplayUtils.dpToPxFloat(context, defaultScratchHeightDp);
        //计算居中数据
        float padLeft = (width / 2) - (scratchWidthPx / 2);
        float padTop = (height / 2) - (scratchHeightPx / 2);
        left = (int) padLeft;
        right = (int) (padLeft + scratchWidthPx);
        top = (int) padTop;
        bottom = (int) (padTop + scratchHeightPx);
        canvas = new Canvas(scratchBitmap);
        // The cover is drawn at the same offset, so it matches the measured rectangle only when
        // its scaled size equals scratchWidthPx by scratchHeightPx.
        canvas.drawBitmap(coverBitmap, padLeft, padTop, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!completed) {
            canvas.drawBitmap(scratchBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (completed) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (listener != null) {
                    listener.onScratchStart();
                }
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                path.moveTo(touchX, touchY);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (listener != null) {
                    listener.onScratchEnd();
                }
                Thread thread = new Thread(scratchTask);
                thread.start();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                path.lineTo(touchX, touchY);
                break;
            }
        }
        // Runs for every action and restrokes the whole accumulated path, since the path is never
        // reset.
        canvas.drawPath(path, paint);
        invalidate();
        return true;
    }

    public interface ScratchListener {
        void onScratchStart();

        void onScratchComplete();

        void onScratchEnd();
    }

}
