package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The slot of a third-party ("ST") feed ad. The app carries no ad SDK for it, so a request
 * delivers no ad: the slot stays empty and takes no room in the list.
 */
public class StAdDisplayArea extends FrameLayout {

    public StAdDisplayArea(@NonNull Context context) {
        super(context);
    }

    public StAdDisplayArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for the ad of this place (the feed's sign) at this list position; none is delivered. */
    public void loadAd(int adPlaceSign, int position) {
        removeAllViews();
        setVisibility(GONE);
    }
}
