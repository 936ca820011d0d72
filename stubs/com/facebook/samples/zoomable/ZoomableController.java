// Stand-in for Fresco's zoomable sample (com.facebook.samples.zoomable, never published as an artifact; written here, not
// copied):
// the zoom state of a ZoomableDraweeView: a transform (scale and translation) kept within limits.
package com.facebook.samples.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ZoomableController {
    private final Matrix transform = new Matrix();
    private final RectF viewBounds = new RectF();
    private float minScale = 1f;
    private float maxScale = 3f;
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) reset();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setViewBounds(RectF bounds) {
        viewBounds.set(bounds);
    }

    public void setMinScaleFactor(float min) {
        minScale = min;
    }

    public void setMaxScaleFactor(float max) {
        maxScale = max;
    }

    public float getMaxScaleFactor() {
        return maxScale;
    }

    /** the current zoom, 1 = not zoomed */
    public float getScaleFactor() {
        float[] v = new float[9];
        transform.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    public boolean isIdentity() {
        return transform.isIdentity();
    }

    public Matrix getTransform() {
        return transform;
    }

    public void reset() {
        transform.reset();
    }

    /** zooms by factor about (px, py), kept between the min and max scale */
    public void zoomBy(float factor, float px, float py) {
        if (!enabled) return;
        float scale = getScaleFactor();
        float f = Math.max(minScale / scale, Math.min(maxScale / scale, factor));
        transform.postScale(f, f, px, py);
        limitTranslation();
    }

    /** zooms to an absolute scale about (px, py) */
    public void zoomTo(float scale, float px, float py) {
        zoomBy(scale / getScaleFactor(), px, py);
    }

    public void translateBy(float dx, float dy) {
        if (!enabled || getScaleFactor() <= minScale) return;
        transform.postTranslate(dx, dy);
        limitTranslation();
    }

    /** whether the zoomed picture can still move in the given horizontal direction */
    public boolean canScrollHorizontally(int direction) {
        if (getScaleFactor() <= minScale) return false;
        RectF r = new RectF(viewBounds);
        transform.mapRect(r);
        return direction < 0 ? r.left < viewBounds.left - 0.5f : r.right > viewBounds.right + 0.5f;
    }

    private void limitTranslation() {
        if (viewBounds.isEmpty()) return;
        RectF r = new RectF(viewBounds);
        transform.mapRect(r);
        float dx = 0;
        float dy = 0;
        if (r.left > viewBounds.left) dx = viewBounds.left - r.left;
        else if (r.right < viewBounds.right) dx = viewBounds.right - r.right;
        if (r.top > viewBounds.top) dy = viewBounds.top - r.top;
        else if (r.bottom < viewBounds.bottom) dy = viewBounds.bottom - r.bottom;
        transform.postTranslate(dx, dy);
    }
}
