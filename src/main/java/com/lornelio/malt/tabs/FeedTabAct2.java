package com.lornelio.malt.tabs;

import android.view.View;

/**
 * The feed tab whose second-row tab bar carries an activity tab: its newbie guide points at that tab. The feed
 * target (sTargetFeedId, sActionType) is the one FeedTabAct reads.
 */
public class FeedTabAct2 extends FeedTabAct {

    /** shows the feed guide anchored on the activity tab, or without an anchor when there is none */
    public void onShowGuide(View activityTab) {
        onShowGuide(activityTab, null);
    }
}
