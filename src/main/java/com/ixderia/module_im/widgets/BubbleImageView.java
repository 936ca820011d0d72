/*
 * Clips whatever the image view draws to a rounded rectangle, then, inside the same clip, may lay
 * a translucent black sheet and a centred percent label over it. Three fields carry the upload
 * state: showShadow and setProgressVisible switch the sheet and the label on or off, and
 * setPercent sets the number. Each setter calls invalidate, so onDraw repaints with the new state.
 */
package com.ixderia.module_im.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of an image or video message, clipped to a rounded bubble. While the picture is
 * uploading it can be dimmed (showShadow) and show the percent sent (setPercent, when the
 * progress text is visible).
 */
public class BubbleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Corner radius in pixels, fixed at 6dp when the view is built: at density 3 it is 18px.
     */
    private final float radius;
    private boolean shadowShown;
    private boolean progressVisible;
    private int percent;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 6 * context.getResources().getDisplayMetrics().density;
        shadowPaint.setColor(0x66000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Scaled density makes the label follow the user's font size: 14sp.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The upload progress, 0-100; 100 ends the dimming. */
    public void setPercent(int percent) {
        // Out-of-range values are clamped, so 130 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        if (this.percent >= 100) {
            // This only clears the dimming; a later, lower percent does not bring it back, which
            // takes showShadow(true).
            shadowShown = false;
        }
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        invalidate();
    }

    public void showShadow(boolean show) {
        shadowShown = show;
        invalidate();
    }

    public boolean isShadowShown() {
        return shadowShown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on each draw so that a resized view gets a matching clip.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // restoreToCount undoes the clip, so drawing that happens after this view's content is not
        // cut.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (shadowShown) {
            canvas.drawRect(bounds, shadowPaint);
        }
        if (progressVisible) {
            // Puts the text's vertical centre on the view's centre. Ascent is negative, so with
            // ascent -30 and descent 8 the baseline lands 11px below the centre.
            float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(percent + "%", bounds.centerX(), y, textPaint);
        }
        canvas.restoreToCount(save);
    }
}
