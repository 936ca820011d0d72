// Stand-in for youth Banner 1.4 (com.youth.banner), which the registry does not serve: told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
