/*
 * Acts as a pager tab title for the MagicIndicator library, inflating its own layout into this
 * frame and restyling the inner text view when the indicator selects or deselects the tab.
 * Selection makes the text bold at full opacity, and deselection makes it normal weight at 70%
 * opacity. The leave and enter callbacks, which fire during scrolling between tabs, are empty. The
 * style therefore switches at once on selection instead of following the scroll.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornelio.malt.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The title of the "多看" (watch more) feed tab: an animated icon with its text; the text is bold and opaque while
 * the tab is selected, and dimmed otherwise.
 */
public class DuokanAnimTitleView extends FrameLayout implements IPagerTitleView {
    private TextView titleView;

    public DuokanAnimTitleView(Context context) {
        this(context, null);
    }

    public DuokanAnimTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_duokan_title_view, this);
        titleView = findViewById(R.id.tv_duokan_title);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The null check covers a layout without the text view id, where findViewById returned
        // null; the tab then simply keeps its look.
        if (titleView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleView.setAlpha(1f);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            titleView.setAlpha(0.7f);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
