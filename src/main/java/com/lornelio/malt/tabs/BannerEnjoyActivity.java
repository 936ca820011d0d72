/*
 * Base activity holding a shared Banner, mIvBanner, whose auto-play runs only between onResume and
 * onPause and only while the banner is visible. Subclasses assign mIvBanner and call
 * onUpdateBanner, which shows or hides the banner depending on whether the banner list has
 * entries.
 */
package com.lornelio.malt.tabs;

import android.view.View;
import android.widget.ImageView;

import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.youth.banner.Banner;

import java.util.List;

public abstract class BannerEnjoyActivity extends BaseEnjoyActivity {

    protected Banner mIvBanner;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A banner hidden by onUpdateBanner does not start auto-play.
        if (mIvBanner != null && mIvBanner.getVisibility() == View.VISIBLE) {
            mIvBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIvBanner != null && mIvBanner.getVisibility() == View.VISIBLE) {
            mIvBanner.stopAutoPlay();
        }
    }

    /**
     * A non-empty list shows the banner and hides the optional header image. A null or empty list
     * does the reverse. The banner argument must not be null. It may differ from the field
     * mIvBanner, and only the field is used for auto-play.
     */
    public void onUpdateBanner(Banner mIvBanner, ImageView mIvHeader, List<MineBannerMO> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            if (mIvHeader != null) {
                mIvHeader.setVisibility(View.GONE);
            }
            mIvBanner.setVisibility(View.VISIBLE);
            MyBindingAdapter.initBanner(mIvBanner, bannerList, getAdBannerPadding());
        } else {
            if (mIvHeader != null) {
                mIvHeader.setVisibility(View.VISIBLE);
            }
            mIvBanner.setVisibility(View.GONE);
        }
    }

    public void onUpdateBanner(Banner mIvBanner, List<MineBannerMO> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            mIvBanner.setVisibility(View.VISIBLE);
            MyBindingAdapter.initBanner(mIvBanner, bannerList, getAdBannerPadding());
        } else {
            mIvBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Padding passed to initBanner. It is 0 unless a subclass overrides this method.
     */
    public int getAdBannerPadding() {
        return 0;
    }

}
