// Stand-in for Fresco's zoomable sample (com.facebook.samples.zoomable, never published as an artifact; written here, not
// copied):
// a Fresco DraweeView whose picture can be zoomed with two fingers and dragged while zoomed; taps go to a tap
// listener (by default double tap zooms) and a single tap to the click listener.
package com.facebook.samples.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;

public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {
    private final ZoomableController zoomableController = new ZoomableController();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private GestureDetector.SimpleOnGestureListener tapListener;
    private OnImageClickListener onImageClickListener;
    private OnPressListener onPressListener;
    private boolean allowTouchInterceptionWhileZoomed = true;
    private boolean longPressEnabled = true;
    private float lastX;
    private float lastY;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ZoomableDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
        init(context);
    }

    private void init(Context context) {
        // The AttributeSet is never read here, so placeholder, scale type and other fresco: layout
        // attributes have no effect in this stub, whereas Fresco's view inflates them into the
        // hierarchy builder it creates.
        if (!hasHierarchy()) setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomableController.zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                invalidate();
                return true;
            }
        });
        setTapListener(new DoubleTapGestureListener(this));
    }

    public ZoomableController getZoomableController() {
        return zoomableController;
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapListener = listener;
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                boolean handled = tapListener != null && tapListener.onSingleTapConfirmed(e);
                if (onImageClickListener != null) onImageClickListener.onClick();
                return handled || onImageClickListener != null;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return tapListener != null && tapListener.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return tapListener != null && tapListener.onDoubleTapEvent(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressEnabled && tapListener != null) tapListener.onLongPress(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        tapDetector.setIsLongpressEnabled(longPressEnabled);
    }

    public void setIsLongpressEnabled(boolean enabled) {
        longPressEnabled = enabled;
        if (tapDetector != null) tapDetector.setIsLongpressEnabled(enabled);
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        allowTouchInterceptionWhileZoomed = allow;
    }

    /** told of a single tap on the picture */
    public void setOnClick(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    /** told when a finger goes down on the picture and when the last one lifts */
    public void setOnClick(OnPressListener listener) {
        onPressListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the view's own rectangle reaches the controller in this stub, so panning keeps the
        // view covered rather than the picture; Fresco's view also passes the drawn image's bounds
        // taken from the hierarchy, so letterboxed pictures pan differently there.
        zoomableController.setViewBounds(new RectF(0, 0, right - left, bottom - top));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return zoomableController.canScrollHorizontally(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = tapDetector != null && tapDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (onPressListener != null) onPressListener.onPressed();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onPressListener != null) onPressListener.onReleased();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    zoomableController.translateBy(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        if (getParent() != null && zoomableController.getScaleFactor() > 1f && !allowTouchInterceptionWhileZoomed) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** a single tap on the picture */
    public interface OnImageClickListener {
        void onClick();
    }

    /** a press on the picture and its release */
    public interface OnPressListener {
        void onPressed();

        void onReleased();
    }
}
