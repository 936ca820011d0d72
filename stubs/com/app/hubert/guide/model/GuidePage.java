// Stand-in for NewbieGuide (com.app.hubert.guide, huburt-Hu, JitPack only; this app uses a fork with a shown-label check),
// which the registry does not serve:
// one page of a guide: its highlights, the tips beside them, its background colour and whether a tap anywhere moves on.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xb2000000;
    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(null, view, shape, round, padding, relativeGuide, null));
        return this;
    }

    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape, int round, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(new RectF(rectF), null, shape, round, 0, relativeGuide, null));
        return this;
    }

    /** a rounded-rectangle highlight on a view with the given corner radius and options */
    public GuidePage addHighLightWithOptions(View view, int round, HighlightOptions options) {
        highLights.add(new HighLight(null, view, HighLight.Shape.ROUND_RECTANGLE, round, 0, null, options));
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}
