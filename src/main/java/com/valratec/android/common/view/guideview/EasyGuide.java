/*
 * Holds the settings taken from the Builder and, between show and dismiss, one GuideLayout
 * attached to the window's decor view. That layout paints the dimmed background with transparent
 * holes at the highlighted views' current window positions, and it carries the tip views as
 * children. It handles every touch itself: a release over a highlighted area or over the
 * background is reported to the listener, and can click the view or close the guide as configured.
 */
package com.valratec.android.common.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valratec.android.common.view.guideview.support.OnStateChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide overlay laid over the activity's window: the screen is dimmed except for the highlighted
 * views, and tip views are placed at given window positions. Built with {@link Builder}.
 */
public class EasyGuide {

    private final Activity activity;
    private final List<View> highlightViews;
    /**
     * Same order as highlightViews: index i says whether view i gets a square hole (true) or a
     * rounded one.
     */
    private final List<Boolean> highlightFills;
    private final List<View> tipsViews;
    /**
     * Pairs with tipsViews by index; each entry is {x, y}.
     */
    private final List<int[]> tipsOffsets;
    private final boolean dismissAnyWhere;
    private final boolean performViewClick;
    private final boolean highlightViewClick;
    private final int bgBitmapMoreHeight;
    private OnStateChangedListener listener;
    /**
     * Non-null exactly while the overlay is attached; show and dismiss test it to skip repeated
     * calls.
     */
    private GuideLayout layout;

    private EasyGuide(Builder b) {
        activity = b.activity;
        highlightViews = b.highlightViews;
        highlightFills = b.highlightFills;
        tipsViews = b.tipsViews;
        tipsOffsets = b.tipsOffsets;
        dismissAnyWhere = b.dismissAnyWhere;
        performViewClick = b.performViewClick;
        highlightViewClick = b.highlightViewClick;
        bgBitmapMoreHeight = b.bgBitmapMoreHeight;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return layout != null;
    }

    public void show() {
        if (layout != null) return;
        try {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            layout = new GuideLayout(activity);
            for (int i = 0; i < tipsViews.size(); i++) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = tipsOffsets.get(i)[0];
                lp.topMargin = tipsOffsets.get(i)[1];
                layout.addView(tipsViews.get(i), lp);
            }
            // A full-size child of the decor view, so it sits above the activity's content and
            // receives its touches.
            decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onShow();
        } catch (RuntimeException e) {
            // A runtime failure while building or attaching, such as a tip view that already has a
            // parent, leaves the guide not showing. It then reports onError instead of onShow.
            layout = null;
            if (listener != null) listener.onError();
        }
    }

    public void dismiss() {
        if (layout == null) return;
        ViewGroup parent = (ViewGroup) layout.getParent();
        // Detaching the tip views lets a later show add them to a new layout.
        layout.removeAllViews();
        if (parent != null) parent.removeView(layout);
        // Cleared before onDismiss, so the listener already sees isShowing as false and may call
        // show again.
        layout = null;
        if (listener != null) listener.onDismiss();
    }

    /** The highlighted view whose window area holds the point, or null. */
    private View highlightAt(float x, float y) {
        // Views are checked in the order they were added, so with overlapping areas the first one
        // added wins. The right and bottom edges count as outside.
        int[] loc = new int[2];
        for (View v : highlightViews) {
            v.getLocationInWindow(loc);
            if (x >= loc[0] && x < loc[0] + v.getWidth() && y >= loc[1] && y < loc[1] + v.getHeight()) return v;
        }
        return null;
    }

    private class GuideLayout extends FrameLayout {
        private final Paint shadow = new Paint();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] loc = new int[2];

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            // A software layer gives the overlay its own bitmap, so the CLEAR paint erases the dim
            // there and the window's content shows through.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // Black at alpha 0x99, about 60% opaque.
            shadow.setColor(Color.parseColor("#99000000"));
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Reaches bgBitmapMoreHeight pixels below the layout's own height.
            canvas.drawRect(0, 0, getWidth(), getHeight() + bgBitmapMoreHeight, shadow);
            for (int i = 0; i < highlightViews.size(); i++) {
                View v = highlightViews.get(i);
                // Positions are read on each draw, so a hole matches the view's window position at
                // the time of drawing.
                v.getLocationInWindow(loc);
                RectF r = new RectF(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
                // a filled area clears the whole rectangle; otherwise a rounded hole
                if (highlightFills.get(i)) canvas.drawRect(r, clear);
                else canvas.drawRoundRect(r, 20, 20, clear);
            }
            super.onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event is consumed, so nothing beneath gets touches. Only the release acts;
            // down and move events do nothing else.
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            View hit = highlightAt(event.getX(), event.getY());
            if (hit != null) {
                // Order on a highlight tap: listener first, then the view's click, then dismiss.
                // Each step depends on its own switch.
                if (listener != null) listener.onHeightlightViewClick(hit);
                if (performViewClick) hit.performClick();
                if (highlightViewClick) dismiss();
            } else {
                if (listener != null) listener.onShadowViewClick();
                if (dismissAnyWhere) dismiss();
            }
            return true;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<View> highlightViews = new ArrayList<>();
        private final List<Boolean> highlightFills = new ArrayList<>();
        private final List<View> tipsViews = new ArrayList<>();
        private final List<int[]> tipsOffsets = new ArrayList<>();
        /**
         * By default a background tap closes the guide, and a highlight tap neither clicks the
         * view nor closes the guide.
         */
        private boolean dismissAnyWhere = true;
        private boolean performViewClick;
        private boolean highlightViewClick;
        private int bgBitmapMoreHeight;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Highlights the view's area; fill clears the whole rectangle instead of a rounded hole. */
        public Builder addHightAreaFillBackGround(View view, boolean fill) {
            highlightViews.add(view);
            highlightFills.add(fill);
            return this;
        }

        /** Whether a tap on the dimmed background closes the guide. */
        public Builder dismissAnyWhere(boolean dismissAnyWhere) {
            this.dismissAnyWhere = dismissAnyWhere;
            return this;
        }

        /** Whether a tap on a highlighted area is passed on to the view below as a click. */
        public Builder performViewClick(boolean performViewClick) {
            this.performViewClick = performViewClick;
            return this;
        }

        /** Whether a tap on a highlighted area closes the guide. */
        public Builder highlightViewClick(boolean highlightViewClick) {
            this.highlightViewClick = highlightViewClick;
            return this;
        }

        /** Extra height the dimmed background reaches below the window (behind the status bar). */
        public Builder setBgBitmapMoreHeight(int height) {
            this.bgBitmapMoreHeight = height;
            return this;
        }

        /** Places a tip view with its top-left corner at (x, y) in the window. */
        public Builder addTipsView(View view, int x, int y) {
            tipsViews.add(view);
            tipsOffsets.add(new int[]{x, y});
            return this;
        }

        public EasyGuide build() {
            // The builder's lists are handed over, not copied, so adding to the builder after
            // build also changes that guide.
            return new EasyGuide(this);
        }
    }
}
