/*
 * Relative layout that, when clipBackground is set, trims both its own drawing and its children to
 * a rounded rectangle filling the view. From API 28 it clips the canvas to the path; below that it
 * draws into an offscreen layer and then paints the path with DST_IN, so only the pixels under the
 * shape survive. bounds follows the view size, and cornerRadii holds the radius in pixels for all
 * eight corner values; buildClipPath reads both afresh on each frame.
 */
package com.valratec.android.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.utils.DisplayUtils;

import java.util.Arrays;

public class RoundRectLayout2 extends RelativeLayout {

    private Paint paint;
    private Path clipPath;
    private RectF bounds;

    private boolean clipBackground;

    private float radius;

    private float[] cornerRadii = new float[8];

    public RoundRectLayout2(@NonNull Context context) {
        this(context, null);
    }

    public RoundRectLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs.xml 中的圆角大小只在硬编码初始化时生效，且 xml 中的圆角值是以像素值设置（无单位时默认为像素值），
     * 在动态设置圆角值时应该先将以像素为维度的数值转为 dp
     */
    public RoundRectLayout2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundRectLayout);
        // The default radius is 6 dp, given in pixels.
        radius = array.getDimension(R.styleable.RoundRectLayout_rlRadius, DisplayUtils.dpToPx(getContext(), 6.0F));

        clipBackground = array.getBoolean(R.styleable.RoundRectLayout_rlClipBackground, false);
        array.recycle();
        // This runs before clipPath, paint and bounds exist. radius from xml is already in pixels.
        Arrays.fill(cornerRadii, radius);

        clipPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        // DST_IN keeps what is already drawn only where the painted path covers it; this paint is
        // used only on the layer path.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * 圆角宽度
     *
     * @param r 圆角大小，以 dp 为单位
     */
    public void setRadius(float r) {
        radius = DisplayUtils.dpToPx(getContext(), r);
        // The clip path reads cornerRadii, which holds the pixel value in radius. The eight
        // entries are an x and y radius for each corner.
        Arrays.fill(cornerRadii, radius);
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Local coordinates; until the first size change bounds is all zeros, and so is the clip
        // shape.
        bounds.set(0, 0, w, h);
    }

    /**
     * super.draw is still called, inside each helper, in every branch.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawWithClipPath(canvas);
        } else {
            drawClipLayer(canvas);
        }
    }

    /**
     * Children are wrapped the same way, so they stay clipped even when the framework draws them
     * through dispatchDraw without draw.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDrawWithClipPath(canvas);
        } else {
            dispatchDrawClipLayer(canvas);
        }
    }

    private void drawClipLayer(Canvas canvas) {
        if (clipBackground) {
            // The layer covers the view; content is drawn first so the mask then has something to
            // cut, and restore blends the result back.
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.drawPath(buildClipPath(), paint);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void drawWithClipPath(Canvas canvas) {
        if (clipBackground) {
            canvas.save();
            // The clip is set before drawing and is dropped by restore.
            canvas.clipPath(buildClipPath());
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void dispatchDrawClipLayer(Canvas canvas) {
        if (clipBackground) {
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.drawPath(buildClipPath(), paint);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    private void dispatchDrawWithClipPath(Canvas canvas) {
        if (clipBackground) {
            canvas.save();
            canvas.clipPath(buildClipPath());
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    private Path buildClipPath() {
        // One Path is reused; with 200x100 bounds and a 12-pixel radius it becomes a 200x100 shape
        // with 12-pixel corners.
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        return clipPath;
    }

}
