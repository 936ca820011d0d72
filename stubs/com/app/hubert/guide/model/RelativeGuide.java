// Stand-in for NewbieGuide (com.app.hubert.guide, huburt-Hu, JitPack only; this app uses a fork with a shown-label check),
// which the registry does not serve:
// a tip layout placed beside a highlight. gravity: 1 or Gravity.TOP (48) = above it, 2 or Gravity.BOTTOM (80) = below
// it, 3 or Gravity.LEFT = left of it, 4 or Gravity.RIGHT (5) = right of it; padding = the gap in pixels.
package com.app.hubert.guide.model;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;

public class RelativeGuide {
    protected final int layout;
    protected final int gravity;
    protected final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** called with the inflated tip view; override to wire its buttons to the controller */
    protected void onLayoutInflated(View view, Controller controller) {
    }

    /** inflates the tip and places it beside the highlight (given in the coordinates of parent) */
    public final View getGuideLayout(ViewGroup parent, android.graphics.RectF highlight, Controller controller) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (view.getLayoutParams() != null) {
            lp.width = view.getLayoutParams().width;
            lp.height = view.getLayoutParams().height;
        }
        int width = parent.getWidth();
        int height = parent.getHeight();
        switch (gravity) {
            case 1:
            case Gravity.TOP:
                lp.gravity = Gravity.BOTTOM;
                lp.bottomMargin = (int) (height - highlight.top + padding);
                lp.leftMargin = (int) highlight.left;
                break;
            case 3:
                lp.gravity = Gravity.END;
                lp.rightMargin = (int) (width - highlight.left + padding);
                lp.topMargin = (int) highlight.top;
                break;
            case 4:
            case Gravity.RIGHT:
                lp.leftMargin = (int) (highlight.right + padding);
                lp.topMargin = (int) highlight.top;
                break;
            case 2:
            case Gravity.BOTTOM:
            default:
                lp.topMargin = (int) (highlight.bottom + padding);
                lp.leftMargin = (int) highlight.left;
                break;
        }
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) lp.leftMargin = 0;
        view.setLayoutParams(lp);
        onLayoutInflated(view, controller);
        return view;
    }
}
