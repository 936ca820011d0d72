// Stand-in for ShadowView (com.loopeer.shadow, loopeer, jcenter only, not served by the registry):
// a frame that draws a soft shadow round its content (a rounded rectangle with a blurred shadow layer),
// leaving a margin for the shadow around its child.
package com.loopeer.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int shadowColor = 0x33000000;
    private int foregroundColor = Color.WHITE;
    private float shadowRadius;
    private float cornerRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowMargin;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The AttributeSet is passed up but never read, so shadow attributes set in XML have no
        // effect in this stub, unlike the library view, which takes its shadow colour, radii,
        // offsets and margin from its XML attributes; here only the setters change them.
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        shadowRadius = 6 * density;
        cornerRadius = 4 * density;
        shadowMargin = (int) (6 * density);
        shadowPaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        applyMargin();
    }

    private void applyMargin() {
        setPadding(shadowMargin, shadowMargin, shadowMargin, shadowMargin);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowMargin, shadowMargin, getWidth() - shadowMargin, getHeight() - shadowMargin);
        shadowPaint.setColor(foregroundColor);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setShadowDx(float dx) {
        shadowDx = dx;
        invalidate();
    }

    public void setShadowDy(float dy) {
        shadowDy = dy;
        invalidate();
    }

    public void setShadowMargin(int margin) {
        shadowMargin = margin;
        applyMargin();
    }
}
