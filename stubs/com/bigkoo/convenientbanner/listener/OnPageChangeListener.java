// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, jcenter only, not served by the registry):
// told how the pages scroll and which page is shown.
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
