// Stand-in for Fresco's zoomable sample (com.facebook.samples.zoomable, never published as an artifact; written here, not
// copied):
// the default taps of a ZoomableDraweeView: a double tap zooms in (to the middle of the range) or back out.
package com.facebook.samples.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomableDraweeView draweeView;

    public DoubleTapGestureListener(ZoomableDraweeView view) {
        draweeView = view;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_UP) return true;
        ZoomableController zc = draweeView.getZoomableController();
        float target = zc.getScaleFactor() < 1.5f ? (1f + zc.getMaxScaleFactor()) / 2f : 1f;
        zc.zoomTo(target, e.getX(), e.getY());
        draweeView.invalidate();
        return true;
    }
}
