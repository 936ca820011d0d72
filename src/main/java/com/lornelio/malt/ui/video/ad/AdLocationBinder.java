/*
 * Binds an ad's location row. The row is shown with location and distance text when
 * feedInfo.shouldHideHeader() is true and hidden otherwise. A tap opens the address screen for the
 * feed's named location when feedInfo.shouldHideFooter() is true. All of this work happens in the
 * constructor.
 */
package com.lornelio.malt.ui.video.ad;

import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.ui.location.YAAddressActivity;

public class AdLocationBinder {

    public AdLocationBinder(View locationView, FeedInfo feedInfo) {
        // With a null view or a null feed, nothing is bound and no click listener is set.
        if (locationView != null && feedInfo != null) {
            TextView tv_ad_location = locationView.findViewById(R.id.tv_ad_location);
            TextView tv_ad_distance = locationView.findViewById(R.id.tv_ad_distance);
            if (feedInfo.shouldHideHeader()) {
                locationView.setVisibility(View.VISIBLE);
                MyBindingAdapter.setAdLocation(tv_ad_location, feedInfo);
                MyBindingAdapter.setAdDistance(tv_ad_distance, feedInfo);
            } else {
                locationView.setVisibility(View.GONE);
            }

            locationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The condition is checked at tap time, so it uses whatever the feed reports
                    // when the row is tapped.
                    if (feedInfo.shouldHideFooter()) {
                        YAAddressActivity.startAct(locationView.getContext(), feedInfo.getNamedLocation());
                    }
                }
            });
        }

    }
}
