/*
 * RelativeLayout that rounds the corners of both its own drawing and its children's when
 * clipBackground is set. On P and later it clips the canvas to a round-rect path; below P it draws
 * into an offscreen layer and then erases the four corners with a DST_OUT paint. Both approaches
 * read bounds, which onSizeChanged keeps equal to the view size, and share one Path that each
 * builder resets. With clipBackground false, it draws as a plain RelativeLayout and the radius has
 * no effect.
 */
package com.evrilin.android.common.ui.view;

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

/**
 * 圆角布局
 */

public class RoundRectLayout extends RelativeLayout {

    /**
     * 默认圆角矩形半径
     */
    private static final float DEFAULT_ROUND_RECT_RADIUS = 6;

    /**
     * The DST_OUT mask clears already drawn pixels where the corner path is painted. Used
     * on the layer path before P.
     */
    private Paint maskPaint;
    private Path clipPath;
    private RectF bounds;

    /**
     * 圆角矩形半径
     */
    private float radius;

    /**
     * 是否裁剪背景
     */
    private boolean clipBackground;

    public RoundRectLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectLayout);
        // The attribute value is used as getDimension returns it. The 6 dp default, like the
        // argument to setRadius, goes through DisplayUtils.dp2px.
        radius = typedArray.getDimension(R.styleable.RoundRectLayout_rlRadius, DisplayUtils.dp2px(getContext(), DEFAULT_ROUND_RECT_RADIUS));
        clipBackground = typedArray.getBoolean(R.styleable.RoundRectLayout_rlClipBackground, false);
        typedArray.recycle();

        clipPath = new Path();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setRadius(float radius) {
        this.radius = DisplayUtils.dp2px(getContext(), radius);
        // postInvalidate requests a redraw with the new radius and may be called from a non-UI
        // thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path builders read bounds, so before the first size change they work on an empty
        // rect.
        bounds.set(0, 0, w, h);
    }

    /**
     * The lint suppression is needed because super.draw is called inside the helper methods, not
     * directly here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        // draw and dispatchDraw branch on the same version check, so the background pass and the
        // children pass are masked the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawMaskedWithClip(canvas);
        } else {
            drawMaskedWithLayer(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDrawMaskedWithClip(canvas);
        } else {
            dispatchDrawMaskedWithLayer(canvas);
        }
    }

    private void drawMaskedWithLayer(Canvas canvas) {
        if (clipBackground) {
            // The offscreen layer limits DST_OUT to this view's own pixels; on the shared canvas
            // it would also erase what the parent drew beneath the corners.
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            // The mask must come after the content. Drawn first, DST_OUT would have nothing to
            // clear.
            canvas.drawPath(buildCornerPath(), maskPaint);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void drawMaskedWithClip(Canvas canvas) {
        if (clipBackground) {
            canvas.save();
            canvas.clipPath(buildRoundRectPath());
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void dispatchDrawMaskedWithLayer(Canvas canvas) {
        if (clipBackground) {
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            // Same order as in drawMaskedWithLayer: the children are drawn first, then the corner
            // mask over them.
            canvas.drawPath(buildCornerPath(), maskPaint);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    private void dispatchDrawMaskedWithClip(Canvas canvas) {
        if (clipBackground) {
            canvas.save();
            canvas.clipPath(buildRoundRectPath());
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Both builders reuse clipPath, so a returned path is only valid until the next build call.
     */
    private Path buildRoundRectPath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return clipPath;
    }

    private Path buildCornerPath() {
        // Even-odd fill of the bounds plus the round rect covers only the corners outside it.
        clipPath.reset();
        // Path.reset does not change the fill type, so EVEN_ODD stays on clipPath afterwards. For
        // the single round rect in buildRoundRectPath, this gives the same shape.
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        clipPath.addRect(bounds, Path.Direction.CW);
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return clipPath;
    }
}
