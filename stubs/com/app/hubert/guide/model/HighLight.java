// Stand-in for NewbieGuide (com.app.hubert.guide, huburt-Hu, JitPack only; this app uses a fork with a shown-label check),
// which the registry does not serve:
// the shape of a highlighted area.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public class HighLight {
    public enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE
    }

    final RectF rect;
    final android.view.View view;
    final Shape shape;
    final int round;
    final int padding;
    final RelativeGuide relativeGuide;
    final HighlightOptions options;

    HighLight(RectF rect, android.view.View view, Shape shape, int round, int padding, RelativeGuide relativeGuide, HighlightOptions options) {
        this.rect = rect;
        this.view = view;
        this.shape = shape == null ? Shape.RECTANGLE : shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
        this.options = options;
    }

    /** the highlighted area in the coordinates of the given parent view */
    public RectF getRectF(android.view.View parent) {
        if (view == null) return new RectF(rect);
        int[] p = new int[2];
        int[] v = new int[2];
        parent.getLocationInWindow(p);
        view.getLocationInWindow(v);
        float left = v[0] - p[0];
        float top = v[1] - p[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide != null ? relativeGuide : options != null ? options.relativeGuide : null;
    }

    public HighlightOptions getOptions() {
        return options;
    }
}
