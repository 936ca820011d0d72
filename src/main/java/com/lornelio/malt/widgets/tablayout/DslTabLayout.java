package com.lornelio.malt.widgets.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A row of tabs: each child view the layout holds is one tab. A tap on a tab selects it (the
 * selected child is marked selected, the others not) and tells the listener; setCurrentItem
 * selects a tab from code without telling the listener back.
 */
public class DslTabLayout extends LinearLayout {

    /** Told when the user taps a tab. */
    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }

    private int currentItem = -1;
    private OnTabSelectListener listener;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        final View tab = child;
        tab.setOnClickListener(v -> {
            int index = indexOfChild(tab);
            setCurrentItem(index);
            if (listener != null) {
                listener.onTabSelected(index);
            }
        });
        if (currentItem < 0) {
            setCurrentItem(0);
        } else {
            tab.setSelected(indexOfChild(tab) == currentItem);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects tab index (ignored when there is no such tab). */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
