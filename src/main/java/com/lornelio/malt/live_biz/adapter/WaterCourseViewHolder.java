/*
 * Fills one water-fall course card from a WaterFallsCourseViewModel's FeedInfo. The title and
 * state come from the feed's live part when it has one, else the title comes from the feed itself
 * and the state is blank. The card's click listener is replaced on every bind, so a recycled card
 * always opens the feed it currently shows.
 */
package com.lornelio.malt.live_biz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.vm.waterfalls.WaterFallsCourseViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.utils.ApngLoader;

/**
 * A live course card of the water-fall feed (layout_water_falls_course_vm): its cover, title,
 * live state and the account that gives it. A tap opens the course's live room. The spacers at
 * its sides are for subclasses that place the card in a column.
 */
public class WaterCourseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used both to build the live badge drawable and to navigate on tap.
     */
    protected final Context mContext;
    /**
     * Protected views are not changed here; they stay as the layout sets them unless a subclass
     * adjusts them.
     */
    protected final View mLlCourseItem;
    protected final ImageView mImageCourseCover;
    protected final View mViewLeft8;
    protected final View mViewLeft4;
    protected final View mViewRight8;
    protected final View mViewRight4;
    private final TextView mTitle;
    private final TextView mState;
    private final ImageView mStateIcon;
    private final ImageView mOrgCover;
    private final TextView mOrgName;

    public WaterCourseViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mLlCourseItem = itemView.findViewById(R.id.ll_water_course);
        mImageCourseCover = itemView.findViewById(R.id.miv_wf_course_img);
        mViewLeft8 = itemView.findViewById(R.id.view_empty_left_8);
        mViewLeft4 = itemView.findViewById(R.id.view_empty_left_4);
        mViewRight8 = itemView.findViewById(R.id.view_empty_right_8);
        mViewRight4 = itemView.findViewById(R.id.view_empty_right_4);
        mTitle = itemView.findViewById(R.id.tv_course_title);
        mState = itemView.findViewById(R.id.tv_live_course_states);
        mStateIcon = itemView.findViewById(R.id.iv_live_course_states);
        mOrgCover = itemView.findViewById(R.id.iv_course_org_cover);
        mOrgName = itemView.findViewById(R.id.tv_course_org_name);
    }

    /**
     * The position is not used. With a null item or null feed the views keep whatever a recycled
     * card showed before.
     */
    public void onBindViewHolder(int position, WaterFallsCourseViewModel item) {
        final FeedInfo feedInfo = item == null ? null : item.getFeedInfo();
        if (feedInfo == null) {
            return;
        }
        ImageBindingUtils.loadImage(mImageCourseCover, feedInfo.getMediaUrlForDisplay());
        // A live course prefers the live's own title over the feed's title.
        mTitle.setText(feedInfo.live != null ? feedInfo.live.getTitle() : feedInfo.getTitle());
        String state = feedInfo.live != null ? feedInfo.live.getStatusLabel() : "";
        mState.setText(state);
        // The animated badge shows only while the course is live.
        if (!TextUtils.isEmpty(state) && state.contains("直播中")) {
            mStateIcon.setVisibility(View.VISIBLE);
            // A new drawable is built on each bind of a live card.
            mStateIcon.setImageDrawable(ApngLoader.createApngDrawable(mContext, "apng/feed_live_loading_white.png"));
        } else {
            mStateIcon.setVisibility(View.GONE);
        }
        ImageBindingUtils.loadImage(mOrgCover, feedInfo.getOwnerAvatar());
        mOrgName.setText(feedInfo.getOwnerName());
        // The lambda captures this bind's feedInfo, so the tap target matches the shown content.
        mLlCourseItem.setOnClickListener(v -> RouteNavigator.openFeedTarget(feedInfo, mContext));
    }
}
