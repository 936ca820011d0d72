/*
 * Card holder for the more-live list that reuses WaterCourseViewHolder's layout with narrower
 * spacing and a 130dp cover, and routes taps by live status. The spacing and height are set before
 * the base bind. The click listener is set after it, replacing any listener the base put on
 * mLlCourseItem.
 */
package com.lornelio.malt.live_biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.play.LivePlayPublicActivity;
import com.lornelio.malt.ui.vm.waterfalls.WaterFallsCourseViewModel;
import com.solnorio.android.common.DensityUtils;

public class MoreliveViewHolder extends WaterCourseViewHolder {
    public MoreliveViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void onBindViewHolder(int p1, WaterFallsCourseViewModel item) {
        mViewLeft8.setVisibility(View.GONE);
        mViewLeft4.setVisibility(View.VISIBLE);
        mViewRight8.setVisibility(View.GONE);
        mViewRight4.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = mImageCourseCover.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(mContext, 130);
        mImageCourseCover.setLayoutParams(layoutParams);

        super.onBindViewHolder(p1, item);
        mLlCourseItem.setOnClickListener(v -> {
            FeedInfo feedInfo = item.getFeedInfo();
            // Taps on cards without feed info or a live room do nothing.
            if (feedInfo != null && feedInfo.live != null) {
                jumpFormStatus(feedInfo.live);
            }
        });

    }

    private void jumpFormStatus(LiveRoomMO item) {
        // Statuses outside both groups leave the tap with no effect.
        if (item.isLiving() || item.isCreateStatus() || item.isReplaying()) {
            LivePlayPublicActivity.jumpLivePlayPublic(mContext, item.getLiveId());
        } else if (item.isFinish() || item.isSuccess()) {
            // When the current screen is already a public play screen, it is finished before
            // navigating to replay, so it is not left underneath.
            if (mContext instanceof LivePlayPublicActivity) {
                ((LivePlayPublicActivity) mContext).finish();
            }
            ARouter.getInstance().build("/app/live/play/back").withString("live_id", item.getLiveId()).navigation();
        }
    }


}
