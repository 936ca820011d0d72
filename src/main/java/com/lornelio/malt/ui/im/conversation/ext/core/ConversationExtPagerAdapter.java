/*
 * Pages the extension list for a ViewPager, eight extensions per page. Each page view is created
 * once, filled with its slice of extensions and cached by position. Later instantiateItem calls
 * re-add the same view, which destroyItem only detached from the container.
 */
package com.lornelio.malt.ui.im.conversation.ext.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ConversationExtPagerAdapter extends PagerAdapter {

    private List<ConversationExt> exts;

    /**
     * Cache of built pages keyed by position; entries are never removed, so a page keeps the
     * contents it was first populated with.
     */
    private SparseArray<ConversationExtPageView> pagers = new SparseArray<>();

    private ConversationExtPageView.OnExtViewClickListener listener;

    public ConversationExtPagerAdapter(List<ConversationExt> exts, ConversationExtPageView.OnExtViewClickListener listener) {
        this.exts = exts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ConversationExtPageView view = pagers.get(position);
        if (view == null) {
            view = new ConversationExtPageView(container.getContext());
            view.setPageIndex(position);
            view.setOnExtViewClickListener(listener);
            // Slice for this page: with 11 extensions, position 1 starts at 8 and its end of 16 is
            // clamped to 11, giving extensions 8 to 10; subList returns a view over exts.
            int startIndex = position * 8;
            int endIndex = startIndex + 8;
            if (endIndex > exts.size()) {
                endIndex = exts.size();
            }
            List<ConversationExt> subExts = exts.subList(startIndex, endIndex);
            view.populate(subExts);
            pagers.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Ceiling of size / 8: 8 extensions make 1 page, 9 make 2, and a null or empty list makes
        // 0.
        return exts == null ? 0 : (exts.size() + 7) / 8;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
