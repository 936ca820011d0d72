package com.lornelio.malt.live_biz.cover;

import android.content.Context;

/**
 * The public-room publishing screen's name for {@link CoverLoader}: clears the cover upload
 * cache when a live that was already created is resumed.
 */
public class LiveCoverHelper extends CoverLoader {

    public LiveCoverHelper(Context context) {
        super(context);
    }
}
