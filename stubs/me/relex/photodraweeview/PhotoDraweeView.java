// Stand-in for PhotoDraweeView (me.relex.photodraweeview, jcenter only, not served by the registry): a Fresco
// SimpleDraweeView whose picture can be zoomed with two fingers or a double tap and dragged while zoomed.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private float minScale = 1f;
    private float mediumScale = 1.75f;
    private float maxScale = 3f;
    private boolean zoomable = true;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float scale = getScale();
                float factor = Math.max(minScale / scale, Math.min(maxScale / scale, d.getScaleFactor()));
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= minScale) return false;
                // Dragging here moves the picture with no bounds check, so it can be dragged out
                // of the view; the library's attacher keeps the zoomed picture against the view's
                // edges.
                matrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < mediumScale ? mediumScale : scale < maxScale ? maxScale : minScale;
                matrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        setImageURI(uri);
        matrix.reset();
        invalidate();
    }

    public float getScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    public void setScale(float scale) {
        matrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        invalidate();
    }

    /**
     * Any value is stored here with no ordering check, unlike the library, which throws
     * IllegalArgumentException unless the minimum, medium and maximum scales strictly increase.
     */
    public void setMinimumScale(float scale) {
        minScale = scale;
    }

    public void setMediumScale(float scale) {
        mediumScale = scale;
    }

    public void setMaximumScale(float scale) {
        maxScale = scale;
    }

    public void setEnableDraweeMatrix(boolean enable) {
        zoomable = enable;
        if (!enable) {
            matrix.reset();
            invalidate();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (!zoomable) return super.onTouchEvent(event);
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (getScale() > minScale && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return handled || super.onTouchEvent(event);
    }
}
