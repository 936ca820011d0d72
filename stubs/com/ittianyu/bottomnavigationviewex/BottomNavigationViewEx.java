// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex, jcenter only, not served by the
// registry): a material BottomNavigationView with switches for its animations and shifting, a label text size and
// access to each item's view.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ViewGroup menuView() {
        View child = getChildAt(0);
        return child instanceof ViewGroup ? (ViewGroup) child : null;
    }

    /** whether an item grows/shrinks its label when selected */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** whether the bar shifts (only the selected item shows its label) */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** whether items move sideways when selected */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** the labels' text size in sp */
    public BottomNavigationViewEx setTextSize(float sp) {
        ViewGroup menu = menuView();
        if (menu == null) return this;
        for (int i = 0; i < menu.getChildCount(); i++) setTextSize(menu.getChildAt(i), sp);
        return this;
    }

    private static void setTextSize(View view, float sp) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        } else if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) setTextSize(g.getChildAt(i), sp);
        }
    }

    public int getItemCount() {
        ViewGroup menu = menuView();
        return menu == null ? 0 : menu.getChildCount();
    }

    /** the view of the item at position, or null */
    public View getBottomNavigationItemView(int position) {
        ViewGroup menu = menuView();
        return menu == null || position < 0 || position >= menu.getChildCount() ? null : menu.getChildAt(position);
    }

    public int getCurrentItem() {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).getItemId() == getSelectedItemId()) return i;
        }
        return -1;
    }

    public void setCurrentItem(int index) {
        if (index >= 0 && index < getMenu().size()) setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
