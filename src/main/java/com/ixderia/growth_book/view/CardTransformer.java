package com.ixderia.growth_book.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the pages as cards: the one in the middle at full size, its neighbours (peeking in the
 * pager's side padding) smaller by up to maxOffset pixels of height and drawn behind it.
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private final float maxOffset;
    private final ViewPager viewPager;

    public CardTransformer(float maxOffset, ViewPager viewPager) {
        this.maxOffset = maxOffset;
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // the pager's padding shifts the page positions; measure them from the content's left edge
        int contentWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (contentWidth > 0) {
            position = (float) (page.getLeft() - viewPager.getScrollX() - viewPager.getPaddingLeft()) / contentWidth;
        }
        float distance = Math.min(Math.abs(position), 1f);
        float height = page.getHeight();
        float scale = height > 0 ? 1f - distance * maxOffset / height : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationZ(-distance);
    }
}
