// Stand-in for the ms Banner library (com.ms.banner, songwenchao, JitPack/jcenter only; its Banner class is in the project):
// told which page was clicked.
package com.ms.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
