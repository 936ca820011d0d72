// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, jcenter only, not served by the registry):
// told which page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
