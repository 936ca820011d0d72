package com.lornelio.malt.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.listen.b.BabyHolder;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;

/**
 * The feed page of one baby: FeedPagerAdapter hands it "babyId", and that baby owns the feed it lists.
 */
public class BabyFeedsFragment extends FeedsFragmentV2 {

    /** the baby whose feed is shown; the tab host reads it to clear that baby's new-feed flag */
    public static long mBizId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object babyId = getArgumentByKey("babyId");
        mBizId = babyId instanceof Long ? (Long) babyId : 0L;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** A new feed of this baby refreshes the list once; otherwise playback resumes. */
    @Override
    public void onRefreshFeedData() {
        if (AppSdk.hasBabyNewFeed(mBizId)) {
            scrollToTop();
            mRefreshLayout.autoRefresh();
            AppSdk.clearBabyNewFeed(mBizId);
        } else {
            onResumeVideo();
        }
    }

    /** shows the feed of another baby */
    public void changeBaby(long babyId) {
        if (babyId <= 0 || babyId == mBizId) {
            return;
        }
        mBizId = babyId;
        onEvent(new BabyHolder(new BabyMO(babyId)));
        scrollToTop();
        reLoadData();
    }

    @Override
    public String getFeedOwnerId() {
        return mBizId + "";
    }

    @Override
    public int getFeedOwnerType() {
        return FeedQueryInfo.FEED_TYPE_BABY;
    }

    @Override
    public String getFeedTabStr() {
        return "baby";
    }
}
