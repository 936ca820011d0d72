// Stand-in for NewbieGuide (com.app.hubert.guide, huburt-Hu, JitPack only; this app uses a fork with a shown-label check),
// which the registry does not serve:
// collects a guide's label, anchor, pages and listener; show() puts it up.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.View;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    View anchor;
    boolean alwaysShow;
    OnGuideChangedListener onGuideChangedListener;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** the view the guide covers; by default the window's decor view */
    public Builder anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** show even when the label was shown before */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        if (page != null) guidePages.add(page);
        return this;
    }

    public Builder addGuidePages(List<GuidePage> pages) {
        if (pages != null) {
            for (GuidePage page : pages) addGuidePage(page);
        }
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        onGuideChangedListener = listener;
        return this;
    }

    public Controller build() {
        if (label == null || label.isEmpty()) throw new IllegalArgumentException("the guide needs a label");
        return new Controller(this);
    }

    public Controller show() {
        Controller controller = build();
        controller.show();
        return controller;
    }
}
